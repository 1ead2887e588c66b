// Stand-in for Brigadier: commands of one-word literal and argument nodes.
package com.mojang.brigadier

fun interface ArgumentType<T> { fun parse(word: String): T }

class CommandContext<S>(val source: S, private val arguments: Map<String, Any?>) {
    fun <V> getArgument(name: String, type: Class<V>): V = type.cast(arguments[name])
}

class ArgumentBuilder<S>(val name: String, val type: ArgumentType<*>? = null) {
    val children = mutableListOf<ArgumentBuilder<S>>()
    var command: ((CommandContext<S>) -> Int)? = null
    fun then(child: ArgumentBuilder<S>) = apply { children += child }
    fun executes(command: (CommandContext<S>) -> Int) = apply { this.command = command }
}

class CommandDispatcher<S> {
    private val root = ArgumentBuilder<S>("")

    fun register(node: ArgumentBuilder<S>) = root.then(node)

    fun execute(input: String, source: S): Int {
        val arguments = mutableMapOf<String, Any?>()
        var node = root
        for (word in input.trim().split(" ")) {
            // The first argument or matching literal wins here, whereas Brigadier picks a matching
            // literal over its argument siblings.
            node = node.children.find { it.type != null || it.name == word } ?: error("Unknown command: $input")
            node.type?.let { arguments[node.name] = it.parse(word) }
        }
        return node.command!!(CommandContext(source, arguments))
    }
}
