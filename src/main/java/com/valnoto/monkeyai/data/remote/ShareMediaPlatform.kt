/*
 * Describes a sharing platform by its id, code, name and icon URL.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaPlatform(
    val id: String = "",
    val code: String = "",
    val name: String = "",
    val iconUrl: String = ""
)
