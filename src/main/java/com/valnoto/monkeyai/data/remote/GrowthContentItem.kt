/*
 * Holds one titled piece of growth content; each text field has a default, so every argument is
 * optional.
 */
package com.valnoto.monkeyai.data.remote

data class GrowthContentItem(
    val title: String ="",
    val content: String ="",
    val extra: String ="",
)
