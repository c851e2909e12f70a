/*
 * Prepares images for upload as Base64 JPEG text. loadCompressedImage reads the bounds first,
 * decodes with a power-of-two sample size in RGB_565, and scales the longest side down to
 * MAX_DIMENSION. It rejects results under MIN_DIMENSION, then compressToLimit lowers quality and
 * shrinks until the JPEG fits MAX_BYTES. Results and Chinese error messages go to the two
 * callbacks, and intermediate bitmaps are recycled once the next step has its own copy.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Encodes at fixed quality 80 with no size limit; NO_WRAP keeps the output on one line.
 */
fun Bitmap.toBase64Jpeg(): String {
    val outputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
}

fun loadCompressedImage(
    context: Context,
    uri: Uri,
    onComplete: (String) -> Unit,
    onError: (String) -> Unit
) {
    try {
        val cr = context.contentResolver

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds only outWidth and outHeight are filled and no bitmap is
        // allocated, so the stream is opened again below for the real decode.
        cr.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val origW = bounds.outWidth; val origH = bounds.outHeight
        if (origW <= 0 || origH <= 0) { onError(READ_ERROR); return }

        // Example: 9000x6000 gives halves 4500 and 3000; s = 1 passes since both are at least
        // 2048, s = 2 fails at 1500, so the decode is about 4500x3000. At 5000x4000 the half
        // height 2000 is already under 2048, so s stays 1.
        val sampleSize = run {
            var s = 1
            if (origW > MAX_DIMENSION || origH > MAX_DIMENSION) {
                val halfW = origW / 2
                val halfH = origH / 2
                // Double the sample size while both halved sides stay at or above the limit
                while (halfH / s >= MAX_DIMENSION && halfW / s >= MAX_DIMENSION) s *= 2
            }
            maxOf(1, s)
        }

        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, which JPEG cannot
            // store anyway.
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val decoded = cr.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOpts) }
            ?: run { onError(READ_ERROR); return }

        val resized = decoded.resizeToMaxSide(MAX_DIMENSION)
        // resizeToMaxSide returns the same bitmap when it already fits, so decoded is recycled
        // only when a scaled copy was made.
        if (resized !== decoded) decoded.recycle()
        if (minOf(resized.width, resized.height) < MIN_DIMENSION) {
            resized.recycle(); onError("图片尺寸过小，请重新拍摄"); return
        }

        val compressed = resized.compressToLimit()
        resized.recycle()
        if (compressed == null) {
            onError("图片过大，请重新拍摄或换一张更小的照片")
            return
        }

        onComplete(Base64.encodeToString(compressed, Base64.NO_WRAP))
    } catch (e: Exception) {
        e.printStackTrace()
        onError(IMAGE_ERROR)
    }
}

/**
 * When both sides fit, a same-size copy is made; otherwise the longer side becomes target and the
 * other follows the ratio, e.g. 4000x3000 with target 1000 gives 1000x750.
 */
private fun Bitmap.scaleToFit(target: Int): Bitmap {
    val w = width; val h = height
    if (w <= target && h <= target) return Bitmap.createScaledBitmap(this, w, h, true)
    val ratio = w.toFloat() / h.toFloat()
    val (tw, th) = if (ratio > 1) target to (target / ratio).toInt()
    else (target * ratio).toInt() to target
    return Bitmap.createScaledBitmap(this, tw, th, true)
}

// Lowers the JPEG quality, then shrinks the bitmap, until the encoded size fits MAX_BYTES
private fun Bitmap.compressToLimit(): ByteArray? {
    // The receiver is never recycled here; isCopy marks bitmaps this function made and must free.
    // Quality steps 85, 75, 65, 55, 45; each shrink by 15% (a 2048 side becomes 1741) restarts at
    // 80, stepping 70, 60, 50, 40. Returns null once the next side would fall below MIN_DIMENSION.
    var current = this
    var quality = 85
    var isCopy = false
    while (true) {
        val out = ByteArrayOutputStream()
        current.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        if (bytes.size <= MAX_BYTES) {
            if (isCopy) current.recycle()
            return bytes
        }
        if (quality > 45) {
            quality -= 10
        } else {
            val newMax = (maxOf(current.width, current.height) * 0.85f).roundToInt()
            if (newMax < MIN_DIMENSION) {
                if (isCopy) current.recycle()
                return null
            }
            val next = current.resizeToMaxSide(newMax)
            if (isCopy) current.recycle()
            current = next
            isCopy = true
            quality = 80
        }
    }
}

/**
 * Returns the receiver itself when the longest side fits, otherwise a proportional copy with each
 * side at least MIN_DIMENSION: 4096x1024 with maxSide 2048 gives 2048x512, and 4096x100 gives
 * 2048x64 instead of 2048x50.
 */
private fun Bitmap.resizeToMaxSide(maxSide: Int): Bitmap {
    val w = width; val h = height
    val longest = maxOf(w, h)
    if (longest <= maxSide) return this
    val scale = maxSide.toFloat() / longest
    return Bitmap.createScaledBitmap(
        this,
        max(MIN_DIMENSION, (w * scale).roundToInt()),
        max(MIN_DIMENSION, (h * scale).roundToInt()),
        true
    )
}

private const val MAX_DIMENSION = 2048
private const val MIN_DIMENSION = 64
/**
 * 2,097,152 bytes of encoded JPEG.
 */
private const val MAX_BYTES = 2 * 1024 * 1024
private const val READ_ERROR = "无法读取图片，请重新选择"
private const val IMAGE_ERROR = "图片处理失败，请重试"
