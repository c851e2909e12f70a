/*
 * Holds generation settings, defaulting to temperature 0.7 and at most 5000 tokens.
 */
package com.valnoto.monkeyai.data.remote

data class AiConfig(
    val temperature: Float = 0.7f,
    val maxTokens: Int = 5000
)
