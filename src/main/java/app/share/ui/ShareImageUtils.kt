/*
 * Turns a content Uri into an uploaded JPEG. compressImage downsamples, rescales and re-encodes
 * the image into bytes. uploadImage then sends those bytes as a multipart file, and falls back to
 * a Base64 JSON upload when that attempt throws or returns unusable data. Every outcome is wrapped
 * in a Result whose success value is the returned data string.
 */
package app.share.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Returns null when the bounds read gives no positive size or the full decode yields no bitmap.
 */
fun compressImage(context: Context, uri: Uri): ByteArray? {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { input ->
        BitmapFactory.decodeStream(input, null, bounds)
    }
    val w = bounds.outWidth
    val h = bounds.outHeight
    if (w <= 0 || h <= 0) return null
    val maxEdge = maxOf(w, h)
    var sample = 1
    // Doubles the sample until the longest edge fits 3200; for example, 8000 px goes 8000, 4000,
    // 2000, giving a sample of 4.
    while (maxEdge / sample > 3200) {
        sample *= 2
    }
    val opts = BitmapFactory.Options().apply {
        inSampleSize = sample
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    val bitmap = resolver.openInputStream(uri)?.use { input ->
        BitmapFactory.decodeStream(input, null, opts)
    } ?: return null
    // For example, a 2000x1500 decode gives a scale of 0.8 and a 1600x1200 result, while images
    // already within 1600 are kept.
    val scale = 1600f / maxOf(bitmap.width, bitmap.height)
    val scaled = if (scale < 1f) {
        Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true,
        ).also { scaledBmp ->
            if (scaledBmp !== bitmap) bitmap.recycle()
        }
    } else {
        bitmap
    }
    var quality = 85
    var bytes: ByteArray
    // Tries quality 85, 75, 65, 55 and 45 while the output exceeds 5 MiB, so the result can still
    // exceed that after the final try.
    do {
        val stream = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        bytes = stream.toByteArray()
        quality -= 10
    } while (bytes.size > 5 * 1024 * 1024 && quality >= 45)
    // When no scaling happened, scaled is the decoded bitmap itself, so this frees it too.
    scaled.recycle()
    return bytes
}

suspend fun uploadImage(context: Context, uri: Uri): Result<String> = withContext(Dispatchers.IO) {
    try {
        val bytes = compressImage(context, uri)
            ?: return@withContext Result.failure(IllegalStateException("图片处理失败"))
        // The temp file only backs the multipart body and is deleted in finally, whether the
        // request succeeded or threw.
        val tempFile = File.createTempFile("sharemedia_", ".jpg", context.cacheDir).apply {
            writeBytes(bytes)
        }
        try {
            val part = MultipartBody.Part.createFormData(
                "file",
                tempFile.name,
                tempFile.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
            val category = "sharemedia".toRequestBody("text/plain".toMediaTypeOrNull())
            val resp = RetrofitManger.shareMediaApi.baseUpload(part, category)
            val body = resp.body()
            // Needs an HTTP success, a body, an accepted code and non-blank data; anything else
            // falls through to the fallback.
            if (resp.isSuccessful && body != null && isShareMediaApiSuccess(body.code) && body.data.isNotBlank()) {
                return@withContext Result.success(body.data)
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed so the fallback upload still runs.
            timber.log.Timber.w(e, "baseUpload failed, fallback to user/upload")
        } finally {
            tempFile.delete()
        }
        // Fall back to the user upload endpoint with a Base64 payload.
        val params = JsonObject().apply {
            addProperty("filename", "sharemedia.jpg")
            addProperty("dir", "sharemedia")
            // NO_WRAP keeps the encoded payload on one line without newlines.
            addProperty("imgBase64", Base64.encodeToString(bytes, Base64.NO_WRAP))
        }
        val resp = RetrofitManger.userApi.upload(params)
        val body = resp.body()
        if (resp.isSuccessful && body != null && isShareMediaApiSuccess(body.code) && body.data.isNotBlank()) {
            Result.success(body.data)
        } else {
            Result.failure(IllegalStateException(body?.message ?: "上传失败"))
        }
    } catch (e: Exception) {
        // Failures from compression, temp file creation or the fallback call become a failed
        // Result.
        timber.log.Timber.e(e, "uploadShareMediaImage")
        Result.failure(e)
    }
}
