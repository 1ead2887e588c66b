/*
 * Stores a Config as pretty-printed JSON under config/spawn_dimension_setter and turns its
 * settings into respawn targets and block positions. Each method calls read(), so every value
 * reflects the file as it is on disk at that moment.
 */
package net.garnenor.sws.config

import java.io.File
import java.nio.file.Paths
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.garnenor.sws.helper.WorldHelper
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object ConfigManager {
    /**
     * With encodeDefaults and ignoreUnknownKeys, a decode-then-encode pass fills missing keys with
     * their defaults and drops keys Config does not know.
     */
    private val json = Json { encodeDefaults = true; prettyPrint = true; ignoreUnknownKeys = true }

    private val configDir = Paths.get("", "config", "spawn_dimension_setter").toFile()
    private val configFile = File(configDir, "config.json")


    init {
        //create or write config file
        if (!configFile.exists()) {
            if (!configDir.exists()) {
                configDir.mkdirs()
            }
            configFile.createNewFile()
            configFile.writeText(json.encodeToString(Config()))
        } else {
            // Rewriting an existing file normalises it in place through that decode-then-encode
            // pass.
            configFile.writeText(json.encodeToString(read()))
        }
    }

    fun read(): Config {
        return json.decodeFromString(configFile.readText())
    }

    fun write(config: Config) {
        if (!configDir.exists()) {
            configDir.mkdirs()
        }
        configFile.writeText(json.encodeToString(config))

    }

	fun respawn(
        server: MinecraftServer, blockPos: class_2338, angle: Float
    ): class_3222.class_10766? {
        var respawnWorld: class_3218? = null
        // The dimension string must contain a colon, otherwise dimension[1] throws.
        val dimension = read().dimension.split(":")
		for (serverWorld in server.method_3738()) {
            if (serverWorld.method_27983().method_29177() == class_2960.method_60655(
                    dimension[0], dimension[1]
                )
            ) {
                respawnWorld = serverWorld
                break
            }
        }
        // Returns null when no element's identifier matches the configured one.
        return if (respawnWorld == null) {
            null
        } else class_3222.class_10766(
            respawnWorld.method_27983(), blockPos, angle, true
        )
    }

	fun respawn(world: class_3218, angle: Float): class_3222.class_10766 {
        // read() re-parses the file on each of these three calls.
        val blockPos = class_2338(read().exactSpawn.x, read().exactSpawn.y, read().exactSpawn.z)
        return class_3222.class_10766(
            world.method_27983(), blockPos, angle, true
        )
    }

	fun blockPos(): class_2338.class_2339 {
		var x = 0; var y = 70; var z = 0
		// Range spawn wins when both flags are set, and it leaves y at 70. With neither flag set,
		// the result is 0, 70, 0.
		if (read().isRangeSpawn) {
            x = WorldHelper.getRandInt(read().rangeSpawn.rangeX)
            z = WorldHelper.getRandInt(read().rangeSpawn.rangeZ)
        } else if (read().isExactSpawn) {
            x = read().exactSpawn.x
            y = read().exactSpawn.y
            z = read().exactSpawn.z
        }
        return class_2338.class_2339(x, y, z)
    }

}
