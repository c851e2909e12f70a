/*
 * Wraps growth content items keyed by string; the map defaults to empty.
 */
package com.valnoto.monkeyai.data.remote

data class GrowthContentResponse(
    val contents: Map<String, GrowthContentItem> = emptyMap()
)
