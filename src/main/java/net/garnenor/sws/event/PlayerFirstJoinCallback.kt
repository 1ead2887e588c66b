/*
 * Declares a Fabric array-backed event whose invoker passes the player and server to each
 * registered FirstJoin listener, one after another.
 */
package net.garnenor.sws.event

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.server.MinecraftServer

object PlayerFirstJoinCallback {
    val EVENT: Event<FirstJoin> = EventFactory.createArrayBacked(
        FirstJoin::class.java
    ) { listeners ->
        object : FirstJoin {
            override fun joinServerForFirstTime(player: net.minecraft.class_3222, server: MinecraftServer) {
                // Listeners run in array order; an exception from one ends the loop, so later
                // listeners are skipped.
                for (listener in listeners) {
                    listener.joinServerForFirstTime(player, server)
                }
            }

        }
    }

    fun interface FirstJoin {
        fun joinServerForFirstTime(player: net.minecraft.class_3222, server: MinecraftServer)
    }
}
