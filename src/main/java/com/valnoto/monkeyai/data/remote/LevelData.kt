/*
 * Immutable record of one level: name, integer condition, reward, image and description.
 */
package com.valnoto.monkeyai.data.remote

data class LevelData(
    val levelName: String,
    val condition: Int,
    val reward: String,
    val levelImg: String,
    val description: String,
)
