/*
 * Serializable settings holding X and Z spawn ranges, each defaulting to 10000.
 */
package net.garnenor.sws.config

import kotlinx.serialization.Serializable

@Serializable
data class RangeSpawn(
    val rangeX: Int = 10000,
    val rangeZ: Int = 10000
)
