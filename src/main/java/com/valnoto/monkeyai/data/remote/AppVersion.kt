/*
 * Holds app version fields, each defaulting to an empty string.
 */
package com.valnoto.monkeyai.data.remote

data class AppVersion(
    val appVersion: String = "",
    val versionUrl: String = "",
    val versionComment: String = "",
)
