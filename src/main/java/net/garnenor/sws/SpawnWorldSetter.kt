/*
 * Fabric mod entry point that steers players to a spawn taken from ConfigManager. On server start
 * it hands the key of each world from method_3738 to WorldHelper.putWorld. On a first join it
 * resolves a block position and a dimension, then teleports the player there. It uses
 * WorldHelper's safe-zone path only when both safeCheck and isRangeSpawn are set. After a respawn
 * it moves the player only when the resolved dimension differs from the old player's.
 */
package net.garnenor.sws

import com.mojang.logging.LogUtils

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.garnenor.sws.commands.WorldsCommands
import net.garnenor.sws.config.ConfigManager
import net.garnenor.sws.event.PlayerFirstJoinCallback
import net.garnenor.sws.helper.WorldHelper
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

import org.slf4j.Logger

object SpawnWorldSetter: ModInitializer {
	const val MOD_ID: String = "sws"
	val LOGGER: Logger = LogUtils.getLogger()

	override fun onInitialize() {
		// Touch the config object so it is loaded on startup
		ConfigManager
		// Filled after startup so WorldHelper sees the world list the running server reports.
		ServerLifecycleEvents.SERVER_STARTED.register { server ->
			server.method_3738().forEach { world ->
				WorldHelper.putWorld(world.method_27983().method_29177())
			}
		}

		PlayerFirstJoinCallback.EVENT.register(object : PlayerFirstJoinCallback.FirstJoin {
			override fun joinServerForFirstTime(player: class_3222, server: MinecraftServer) {
				val spawn = ConfigManager.blockPos()
				// The yaw from method_36454 goes to respawn together with the configured position.
				val dim = ConfigManager.respawn(server, spawn, player.method_36454())
				// A null dimension skips the custom spawn for this player only.
				if (dim == null) {
					return
				}

				// Both flags must be true; otherwise the raw block coordinates are used directly.
				if (ConfigManager.read().safeCheck && ConfigManager.read().isRangeSpawn) {
					WorldHelper.safeCheck(server.method_3847(dim.comp_3683()), spawn)
					WorldHelper.tpSafeZone(player, server.method_3847(dim.comp_3683())!!, spawn)
				} else {
					// The integer block coordinates become doubles with no half-block offset, so
					// x=10 lands at 10.0, not 10.5.
					player.method_26284(dim, false)
					player.method_48105(server.method_3847(dim.comp_3683()), spawn.method_10263().toDouble(), spawn.method_10264().toDouble(), spawn.method_10260().toDouble(), setOf(), player.method_36454(), player.method_36455(), false)
					LOGGER.info("Players spawns: ${dim.comp_3683().method_29177()} at ${spawn.method_10263()} ${spawn.method_10264()} ${spawn.method_10260()}")
				}
			}
		})

		// Move the player to the configured spawn when the respawn point changed
		ServerPlayerEvents.AFTER_RESPAWN.register { old, player, alive ->
			val server = player.field_13995
			val spawnBlock = ConfigManager.blockPos()
			// Prefer the player's own value, fall back to ConfigManager.respawn, and stop the
			// handler if both are null.
			val dim = player.method_67564() ?: ConfigManager.respawn(server, spawnBlock, player.method_36454()) ?: return@register
			val oldDim = old.method_67564() ?: ConfigManager.respawn(server, spawnBlock, old.method_36454()) ?: return@register
			// Equal results leave the respawn position untouched.
			if (dim != oldDim) {
				player.method_26284(dim, false)
				player.method_48105(
					server.method_3847(dim.comp_3683()),
					spawnBlock.method_10263().toDouble(), spawnBlock.method_10264().toDouble(), spawnBlock.method_10260().toDouble(),
					setOf(), player.field_6283, player.method_36455(), false
				)
			}
		}

		// Command setup is left to WorldsCommands.
		CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
			WorldsCommands.register(dispatcher)
		}
	}
}
