/*
 * Serializable spawn settings with a default for every field, so JSON that lacks any key still
 * decodes.
 */
package net.garnenor.sws.config

import kotlinx.serialization.Serializable

@Serializable
data class Config(
    val dimension: String = "minecraft:overworld",
    val isExactSpawn: Boolean = false,
    val exactSpawn: ExactSpawn = ExactSpawn(),
    val isRangeSpawn: Boolean = false,
    val rangeSpawn: RangeSpawn = RangeSpawn(),
    val safeCheck: Boolean = true
)
