/*
 * Registers a command tree under the mod id: worlds prints the ids in WorldHelper.worlds, and
 * dimension saves a world id from that list as the spawn dimension through ConfigManager, so both
 * branches depend on the list being filled first.
 */
package net.garnenor.sws.commands

import com.mojang.brigadier.CommandDispatcher
import net.garnenor.sws.SpawnWorldSetter
import net.garnenor.sws.config.ConfigManager
import net.garnenor.sws.helper.WorldHelper
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2232
import net.minecraft.class_2561

object WorldsCommands {
    fun register(dispatcher: CommandDispatcher<class_2168>) {
        dispatcher.register(
            class_2170.method_9247(SpawnWorldSetter.MOD_ID)
                .then(class_2170.method_9247("worlds").executes { context ->
                    context.source.method_9226({ class_2561.method_43470("Worlds: ${WorldHelper.worlds.joinToString()}") }, false)
                    // The result is the world count, which is zero when no world is known.
                    WorldHelper.worlds.size
                })
                .then(class_2170.method_9247("dimension").then(class_2170.method_9244("world", class_2232.method_9441()).executes { context ->
                    val world = class_2232.method_9443(context, "world")
                    // An id that parses but was never added, such as minecraft:x, returns 0 and
                    // leaves the config as it was.
                    if (world !in WorldHelper.worlds) {
                        context.source.method_9213(class_2561.method_43470("Unknown world: $world"))
                        return@executes 0
                    }
                    ConfigManager.write(ConfigManager.read().copy(dimension = world.toString()))
                    context.source.method_9226({ class_2561.method_43470("Spawn dimension set to $world") }, false)
                    1
                }))
        )
    }
}
