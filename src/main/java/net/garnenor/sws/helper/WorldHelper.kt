/*
 * Keeps a shared list of world ids with no duplicates, gives random offsets, sets a mutable
 * spawn's y to the ground and places a player at that spawn with a log line.
 */
package net.garnenor.sws.helper

import net.garnenor.sws.SpawnWorldSetter
import net.minecraft.class_2338
import net.minecraft.class_2902
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222

object WorldHelper {
    val worlds = mutableListOf<class_2960>()

    fun putWorld(id: class_2960) {
        // Adding an id twice keeps one entry, and the order of first addition is the order the
        // worlds command prints.
        if (id !in worlds) worlds += id
    }

    /**
     * Both ends are inclusive, so range 9 yields one of the 19 values from -9 to 9, and range 0
     * always gives 0.
     */
    fun getRandInt(range: Int): Int = (-range..range).random()

    // Lifts spawn onto the ground
    fun safeCheck(world: class_3218?, spawn: class_2338.class_2339) {
        world ?: return
        spawn.method_10099(world.method_8624(class_2902.class_2903.field_13203, spawn.method_10263(), spawn.method_10260()))
    }

    fun tpSafeZone(player: class_3222, world: class_3218, spawn: class_2338.class_2339) {
        player.method_26284(class_3222.class_10766(world.method_27983(), spawn, player.method_36454(), true), false)
        player.method_48105(world, spawn.method_10263().toDouble(), spawn.method_10264().toDouble(), spawn.method_10260().toDouble(), setOf(), player.method_36454(), player.method_36455(), false)
        SpawnWorldSetter.LOGGER.info("Players spawns: ${world.method_27983().method_29177()} at ${spawn.method_10263()} ${spawn.method_10264()} ${spawn.method_10260()}")
    }
}
