// Stand-in for the Minecraft classes that the mod and the stand-in server use.
package net.minecraft

import com.mojang.brigadier.*
import java.util.function.Supplier
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents
import net.minecraft.server.MinecraftServer
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"
    companion object { fun method_60655(namespace: String, path: String) = class_2960(namespace, path) }
}

data class class_5321(val value: class_2960) { fun method_29177() = value }

open class class_2338(var x: Int, var y: Int, var z: Int) {
    fun method_10263() = x; fun method_10264() = y; fun method_10260() = z
    override fun equals(other: Any?) = other is class_2338 && other.x == x && other.y == y && other.z == z
    override fun toString() = "$x $y $z"
    class class_2339(x: Int, y: Int, z: Int) : class_2338(x, y, z) { fun method_10099(y: Int) = apply { this.y = y } }
}

enum class class_2709
class class_2902 { enum class class_2903 { field_13203 } }

// A flat world: the heightmap top is its ground level everywhere
class class_3218(val key: class_5321, val ground: Int) {
    fun method_27983() = key
    fun method_8624(type: class_2902.class_2903, x: Int, z: Int) = ground
}

class class_3222(val field_13995: MinecraftServer, val name: String, private val stats: class_3442 = class_3442()) {
    var field_6283 = 0f
    var world = field_13995.worlds[0] // a new player stands at world spawn
    var pos = class_2338(0, world.method_8624(class_2902.class_2903.field_13203, 0, 0), 0)
    var yaw = 0f; var pitch = 0f; private var respawn: class_10766? = null
    fun method_36454() = yaw; fun method_36455() = pitch; fun method_5682() = field_13995
    fun method_14248() = stats; fun method_67564() = respawn
    fun method_26284(respawn: class_10766?, sendMessage: Boolean) { this.respawn = respawn }

    fun method_48105(world: class_3218?, x: Double, y: Double, z: Double, flags: Set<class_2709>, yaw: Float, pitch: Float, resetCamera: Boolean): Boolean {
        this.world = world ?: return false
        pos = class_2338(x.toInt(), y.toInt(), z.toInt())
        this.yaw = yaw; this.pitch = pitch
        return true
    }

    override fun toString() = "$name is in ${world.method_27983().method_29177()} at $pos"

    data class class_10766(val dimension: class_5321, val pos: class_2338, val angle: Float, val forced: Boolean) { fun comp_3683() = dimension }
}

class class_2535; class class_8792
data class class_3445(val value: Any?)
class class_3448<T> { fun method_14956(value: T) = class_3445(value) }

class class_3442 {
    val counts = mutableMapOf<class_3445, Int>()
    fun method_15025(stat: class_3445) = counts[stat] ?: 0
}

object class_3468 {
    @JvmField val field_15419 = class_3448<class_2960>()
    @JvmField val field_15389 = class_2960.method_60655("minecraft", "leave_game")
}

// Runs the TAIL @Inject handlers of onPlayerConnect in the mixins it is handed
class class_3324(private val server: MinecraftServer, private val mixins: List<Class<*>>) {
    val players = mutableMapOf<String, class_3222>()

    fun join(name: String) = players.getOrPut(name) { class_3222(server, name) }.also { method_14570(class_2535(), it, class_8792()) }

    fun method_14570(connection: class_2535, player: class_3222, clientData: class_8792) {
        for (mixin in mixins) for (handler in mixin.declaredMethods) {
            val inject = handler.getAnnotation(Inject::class.java)
            if (inject == null || "onPlayerConnect" !in inject.method || inject.at[0].value != "TAIL") continue
            handler.isAccessible = true
            handler.invoke(mixin.getDeclaredConstructor().newInstance(), connection, player, clientData, CallbackInfo("onPlayerConnect", false))
        }
    }

    fun method_14611(player: class_3222) {
        // Only counts leave_game and keeps the player in players, so a later join gets the same
        // player and stats, unlike Minecraft, which also removes the leaving player from its list.
        player.method_14248().counts.merge(class_3468.field_15419.method_14956(class_3468.field_15389), 1, Int::plus)
    }

    // Keeps a forced spawn point, loses a bed one (no beds here)
    fun method_14556(player: class_3222, alive: Boolean): class_3222 {
        val next = class_3222(server, player.name, player.method_14248())
        player.method_67564()?.takeIf { it.forced }?.let {
            next.method_26284(it, false)
            next.world = server.method_3847(it.dimension)!!
            next.pos = it.pos
        }
        players[player.name] = next
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, next, alive)
        return next
    }
}

class class_2168(private val output: (Any) -> Unit) {
    fun method_9226(feedback: Supplier<class_2561>, broadcastToOps: Boolean) = output(feedback.get())
    fun method_9213(message: class_2561) = output(message)
}

interface class_2561 { companion object { fun method_43470(text: String) = class_5250(text) } }

class class_5250(private val text: String) : class_2561 { override fun toString() = text }

object class_2170 {
    fun method_9247(name: String) = ArgumentBuilder<class_2168>(name)
    fun method_9244(name: String, type: ArgumentType<*>) = ArgumentBuilder<class_2168>(name, type)
}

object class_2232 {
    /**
     * Any text is accepted here, unlike Minecraft's identifier argument, which rejects invalid
     * characters such as upper case; a word with no colon gets the minecraft namespace in both.
     */
    fun method_9441() = ArgumentType { class_2960.method_60655(it.substringBefore(':', "minecraft"), it.substringAfter(':')) }
    fun method_9443(context: CommandContext<class_2168>, name: String) = context.getArgument(name, class_2960::class.java)
}
