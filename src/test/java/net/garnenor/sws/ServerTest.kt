/*
 * Runs the mod against the console server: the companion writes a partial config and initializes
 * the mod once, then each test writes a Config, starts a new server and compares the lines the
 * console prints.
 */
package net.garnenor.sws

import java.io.File
import kotlin.math.abs
import kotlin.test.*
import kotlinx.serialization.json.Json
import net.garnenor.sws.config.*
import net.garnenor.sws.event.*
import net.garnenor.sws.mixin.PlayerManagerMixin
import net.minecraft.server.*

class ServerTest {
    // Companion initializers run once, when the class loads, so onInitialize runs a single time
    // for all tests.
    companion object {
        // The config on start lacks fields and holds an unknown key
        val rewritten = File("config/spawn_dimension_setter/config.json").run {
            parentFile.mkdirs()
            writeText("""{"isExactSpawn": true, "junk": 1}""")
            SpawnWorldSetter.onInitialize()
            readText()
        }
    }

    fun play(config: Config, vararg lines: String) = mutableListOf<String>().also {
        ConfigManager.write(config)
        console(MinecraftServer(listOf(PlayerManagerMixin::class.java)).start(), lines.asSequence(), it::add)
    }

    @Test fun startFillsDefaultsAndDropsUnknownKeys() {
        // Decoding with the default Json would throw on a leftover junk key, so this equality
        // proves the key was dropped and the missing fields got their defaults.
        assertEquals(Config(isExactSpawn = true), Json.decodeFromString<Config>(rewritten))
        assertContains(rewritten, "rangeX")
    }

    @Test fun exactSpawnCommandsAndRespawn() {
        val at = "A is in minecraft:the_nether at 5 80 6"
        val end = at.replace("nether", "end")
        // Rejoining after leave keeps A in the nether, though the dimension became the_end; only
        // after sleep replaces the spawn point does respawn land in the_end, and the new player B
        // spawns there directly.
        val lines = play(Config("minecraft:the_nether", true, ExactSpawn(5, 80, 6)), "join A", "leave A", "sws dimension the_end", "sws dimension x",
            "sws worlds", "join A", "respawn A", "sleep A", "respawn A", "join B")
        assertEquals(listOf(at, at, "Spawn dimension set to minecraft:the_end", "Unknown world: minecraft:x",
            "Worlds: minecraft:overworld, minecraft:the_nether, minecraft:the_end", at, at, at, end, end.replace("A", "B")), lines)
    }

    @Test fun unknownDimensionSkipsSpawn() =
        assertEquals(listOf("C is in minecraft:overworld at 0 64 0", "D is in minecraft:overworld at 0 64 0"), play(Config("minecraft:x"), "join C", "join D"))

    @Test fun rangeSpawn() = listOf(32, 70).forEach { y ->
        val lines = play(Config("minecraft:the_nether", isRangeSpawn = true, rangeSpawn = RangeSpawn(9, 4), safeCheck = y < 70), "join E", "respawn E")
        val (x, landedY, z) = lines[0].substringAfter("the_nether at ").split(" ").map(String::toInt)
        assertTrue(abs(x) <= 9 && abs(z) <= 4 && landedY == y && lines[0] == lines[1])
    }

    @Test fun joinBeforeFirstJoin() {
        val order = mutableListOf<String>()
        PlayerJoinCallback.JOIN.register { _, _ -> order += "join" }
        PlayerFirstJoinCallback.EVENT.register { _, _ -> order += "first" }
        play(Config(), "join F")
        assertEquals(listOf("join", "first"), order)
    }
}
