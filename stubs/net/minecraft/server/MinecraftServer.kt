// Stand-in for Minecraft's dedicated server with a console; main() does Fabric Loader's part.
package net.minecraft.server

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.garnenor.sws.SpawnWorldSetter
import net.garnenor.sws.mixin.PlayerManagerMixin
import net.minecraft.*

class MinecraftServer(mixins: List<Class<*>>) {
    // Three fixed worlds with fixed ground heights, unlike Minecraft, which loads its worlds from
    // the save and the registered dimensions.
    val worlds = listOf("overworld" to 64, "the_nether" to 32, "the_end" to 50)
        .map { class_3218(class_5321(class_2960.method_60655("minecraft", it.first)), it.second) }
    val playerManager = class_3324(this, mixins)
    val dispatcher = CommandDispatcher<class_2168>()

    fun method_3738() = worlds
    fun method_3847(key: class_5321) = worlds.find { it.method_27983() == key }

    fun start() = apply {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null)
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this)
    }
}

// Lines: join, leave, respawn or sleep (sets a bed spawn point) NAME, or a command
fun console(server: MinecraftServer, lines: Sequence<String>, output: (String) -> Unit) {
    val source = class_2168 { output("$it") }
    val manager = server.playerManager
    for (line in lines) {
        val name = line.substringAfter(' ')
        try {
            val player = manager.players[name]
            when (line.substringBefore(' ')) {
                "join" -> manager.join(name)
                "leave" -> player!!.also(manager::method_14611)
                "respawn" -> manager.method_14556(player!!, false)
                "sleep" -> player!!.apply { method_26284(class_3222.class_10766(world.method_27983(), pos, method_36454(), false), false) }
                else -> null.also { server.dispatcher.execute(line, source) }
            }?.let { output("$it") }
        } catch (e: Exception) {
            output("Error: $e")
        }
    }
}

fun main() {
    SpawnWorldSetter.onInitialize()
    console(MinecraftServer(listOf(PlayerManagerMixin::class.java)).start(), generateSequence(::readLine), ::println)
}
