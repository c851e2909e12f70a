package app.capture

import java.net.URLDecoder
import java.net.URLEncoder

/** Encodes a value for one route segment or query value (UTF-8, as URLEncoder does). */
fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

@JvmName("urlEncoded")
fun String.urlEncode(): String = urlEncode(this)

/** Decodes what [urlEncode] produced. */
fun urlDecode(value: String): String = URLDecoder.decode(value, "UTF-8")

@JvmName("urlDecoded")
fun String.urlDecode(): String = urlDecode(this)
