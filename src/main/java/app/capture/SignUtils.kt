package app.capture

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** HMAC-SHA1 of [data] keyed with [key], Base64 without line breaks. */
fun hmacSha1Base64(data: String, key: String): String {
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
    return Base64.encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}

/** Alternates the characters of [value] and [key] (v0 k0 v1 k1 ...); the longer one's rest follows. */
fun interleaveWithKey(value: String, key: String): String {
    val sb = StringBuilder(value.length + key.length)
    for (i in 0 until maxOf(value.length, key.length)) {
        if (i < value.length) sb.append(value[i])
        if (i < key.length) sb.append(key[i])
    }
    return sb.toString()
}

/** SHA-256 of the UTF-8 bytes, as lowercase hex. */
fun String.sha256Hex(): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** A fresh random key of [length] letters and digits (the per-device signing key made at login). */
fun generateRandomCode(length: Int = 16): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val random = java.security.SecureRandom()
    return (1..length).map { chars[random.nextInt(chars.size)] }.joinToString("")
}
