/*
 * Defines a Fabric array-backed join event whose invoker hands the player and server to every
 * registered JoinEvent listener in sequence.
 */
package net.garnenor.sws.event

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.server.MinecraftServer

object PlayerJoinCallback {
    val JOIN: Event<JoinEvent> = EventFactory.createArrayBacked(
        JoinEvent::class.java
    ) { listeners ->
        object : JoinEvent {
            override fun joinServer(player: net.minecraft.class_3222, server: MinecraftServer) {
                for (listener in listeners) listener.joinServer(player, server)
            }
        }
    }

    /**
     * As a fun interface, listeners can be registered as Kotlin lambdas through JOIN.register.
     */
    fun interface JoinEvent {
        fun joinServer(player: net.minecraft.class_3222, server: MinecraftServer)
    }
}
