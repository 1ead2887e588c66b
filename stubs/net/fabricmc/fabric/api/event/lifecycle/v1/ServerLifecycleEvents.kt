// Stand-in for Fabric API's server lifecycle events.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvents {
    val SERVER_STARTED = Event(ServerStarted::class.java)

    fun interface ServerStarted { fun onServerStarted(server: MinecraftServer) }
}
