/*
 * Models the app update flow as a sealed set of states, from Idle and Checking through Available,
 * Downloading and Downloaded, or Error.
 */
package com.valnoto.monkeyai.data.local

import java.io.File

/** 更新状态 */
sealed class UpdateState {
    object Idle : UpdateState()
    object Checking : UpdateState()
    data class Available(
        val downloadUrl: String,
        val changelog: String,
        val forceUpdate: Boolean,
        val appVersion: String = "",
        val filename: String = "",
    ) : UpdateState()
    /**
     * forceUpdate defaults to false, so a caller that omits it loses the flag from Available.
     */
    data class Downloading(val progress: Int, val forceUpdate: Boolean = false) : UpdateState()
    data class Downloaded(val file: File, val forceUpdate: Boolean = false) : UpdateState()
    data class Error(val message: String) : UpdateState()
}
