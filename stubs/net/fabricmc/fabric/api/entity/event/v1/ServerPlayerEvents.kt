// Stand-in for Fabric API's player events.
package net.fabricmc.fabric.api.entity.event.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_3222

object ServerPlayerEvents {
    val AFTER_RESPAWN = Event(AfterRespawn::class.java)

    fun interface AfterRespawn { fun afterRespawn(oldPlayer: class_3222, newPlayer: class_3222, alive: Boolean) }
}
