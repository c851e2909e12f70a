/*
 * Describes app context, where both the current app and the screen state map are optional.
 */
package com.valnoto.monkeyai.data.remote

data class AiContext(
    val currentApp: String? = null,
    val screenState: Map<String, Any>? = null
)
