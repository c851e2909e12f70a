/*
 * Holds a poster image and its QR content as strings, both defaulting empty.
 */
package com.valnoto.monkeyai.data.remote

data class GrowthPosterData(
    val image: String = "",
    val qrContent: String = ""
)
