/*
 * A serializable block position for the exact spawn, with a default for each coordinate.
 */
package net.garnenor.sws.config

import kotlinx.serialization.Serializable

@Serializable
data class ExactSpawn(
    val x: Int = 0,
    val y: Int = 70,
    val z: Int = 0
)
