/*
 * Carries two Base64 image strings and a declaration version that defaults to "v1".
 */
package com.valnoto.monkeyai.data.remote

data class TaskIdentitySubmitRequest(
    val faceImageBase64: String,
    val backImageBase64: String,
    val declarationVer: String = "v1",
)
