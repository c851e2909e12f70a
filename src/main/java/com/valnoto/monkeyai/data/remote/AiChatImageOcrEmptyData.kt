/*
 * Pairs an empty flag, false by default, with an optional image path.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatImageOcrEmptyData(
    val empty: Boolean = false,
    val imagePath: String? = null
)
