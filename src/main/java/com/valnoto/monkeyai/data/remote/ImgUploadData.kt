/*
 * Holds one image to upload: filename, channel number and base64-encoded image content.
 */
package com.valnoto.monkeyai.data.remote

data class ImgUploadData(
    val filename: String,
    val channel: Int,
    val imgBase64: String
)
