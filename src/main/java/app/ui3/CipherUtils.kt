package app.ui3

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Encrypts what the client sends the server sealed (the device info at login). */
object CipherUtils {
    /** AES of [text] under a 128-bit key derived from [secret] (its MD5), Base64 without line breaks. */
    fun encrypt(text: String, secret: String): String {
        val key = MessageDigest.getInstance("MD5").digest(secret.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
