/*
 * Packs many small zero-argument actions into one Function0. The kind picks a branch, and payload
 * is cast to the type that branch expects, so a payload of the wrong type fails with
 * ClassCastException only when invoke runs. Branches that act for their effect, such as stopping
 * scripts, refreshing or cancelling a download, return Unit. Other branches return a computed
 * value, a new object or the payload itself. Kind 7, the largest, decodes an image stream in two
 * passes, a bounds-only read and then a full decode sized from those bounds, and afterwards
 * applies the EXIF flip and rotation.
 */
package app.script

import android.app.ActivityManager
import android.app.RemoteAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.lifecycle.viewModelScope
import app.ui.eltario.MetadataViewModel
import app.coupon.OrderViewModel
import app.capture.ScreenCaptureManager
import app.converter.SerializedPair
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.data.local.UpdateState
import com.valnoto.monkeyai.data.local.UpdateViewModel
import P0.O0_2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.reflect.KType
import okio.buffer

class ThunkDispatcher(val payload: Any?, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                (payload as ScriptViewModel).stopScripts(null)
                Unit
            }
            1 -> {
                (payload as LazyLayoutItemAnimator).j?.let { P0.s_2.h(it) }
                Unit
            }
            2 -> {
                val loader = payload as F3.n_2
                val builder = O3.b_2()
                val context = loader.a
                // Starts with 0.2 as the fraction passed to O3.a_2 and lowers it to 0.15 on a
                // low-RAM device. If asking ActivityManager fails, 0.2 is kept.
                var percent = 0.2
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // 获取失败时保持默认比例
                }
                // The negated form also rejects NaN, because every comparison with NaN is false.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                builder.a = O3.a_2(context, percent)
                val weakCache = O3.i()
                val maxSizeFactory = builder.a ?: throw IllegalStateException("maxSizeBytesFactory == null")
                // The factory's result is read as a Number and widened to Long before it is passed
                // on.
                val maxSize = (maxSizeFactory.invoke() as Number).toLong()
                O3.f_2(O3.g_2(maxSize, weakCache), weakCache)
            }
            3 -> {
                // Kinds 3 and 8 only cast the payload and return it unchanged.
                payload as v0.f_2
            }
            // Turns a 0–100 progress into a fraction, so 45 gives 0.45f.
            4 -> { (payload as UpdateState.Downloading).progress / 100f }
            5 -> {
                (payload as UpdateViewModel).cancelDownload()
                Unit
            }
            6 -> { val toggle = (payload as H.c_2)
                            // Passes the negation of L to the callback M, so an L of true sends
                            // false.
                            toggle.M.invoke(!toggle.L)
                            Unit }
            7 -> {
                val decoder = payload as I3.b_2
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.b
                // The stream is wrapped once. The bounds and EXIF passes read through peek()
                // views, which leave the buffered bytes unconsumed, so the final decode still
                // starts from the image's first byte.
                val exceptionSource = I3.b_2.b_3(decoder.a.source())
                val source = exceptionSource.buffer()

                // 先只读取图片尺寸
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                // A non-null exceptionSource.a is thrown after each read, before anything from
                // that read is used.
                exceptionSource.a?.let { throw it }
                options.inJustDecodeBounds = false

                val exifData = if (decoder.d.a(options.outMimeType)) {
                    val exif = P1.g_2(I3.l_2(source.peek().inputStream()))
                    val orientation = exif.c()
                    // Orientation values 2, 4, 5 and 7 count as flipped, and any other value
                    // leaves the image unflipped.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    I3.k_2(flipped, exif.l())
                } else {
                    // MIME types for which decoder.d.a returns false skip EXIF reading entirely
                    // and use I3.k_2.c.
                    I3.k_2.c
                }
                exceptionSource.a?.let { throw it }

                options.inMutable = false
                val colorSpaceKey = T3.h_2.c
                val colorSpace = F3.k_2.b(decodeOptions, colorSpaceKey) as ColorSpace?
                val context = decodeOptions.a
                if (colorSpace != null) {
                    options.inPreferredColorSpace = F3.k_2.b(decodeOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = F3.k_2.b(decodeOptions, T3.h_2.d) as Boolean

                var config = F3.k_2.b(decodeOptions, T3.h_2.b) as Bitmap.Config?
                val isFlipped = exifData.a
                val rotationDegrees = exifData.b
                // 需要翻转或旋转时不能使用硬件位图
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When the T3.h_2.g option is true, an ARGB_8888 request for a JPEG drops to
                // RGB_565. This halves the bytes per pixel for a format that has no alpha.
                if (F3.k_2.b(decodeOptions, T3.h_2.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // At 90 or 270 degrees the sides swap, so the target is computed for the
                    // upright image. For example, a 4000×3000 source rotated 90 is sized as
                    // 3000×4000.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val size = decodeOptions.b
                    val scale = decodeOptions.c
                    val dstSize = U4.D4_2.a(
                        srcWidth, srcHeight, size, scale,
                        F3.k_2.b(decodeOptions, T3.g_2.b) as U3.h_2
                    )
                    // 目标宽高打包在一个 long 中
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two; a ratio of 3000/1000
                    // = 3 becomes 2.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleMapping = I3.h_2.`$EnumSwitchMapping$0`
                    // Mapping value 1 takes the smaller sample size and later the larger
                    // multiplier, which keeps the decode at least as large as the target on both
                    // sides. Mapping value 2 does the opposite.
                    val sampleSize = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.min(widthSampleSize, heightSampleSize)
                        2 -> Math.max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Example: 3000×2000 to 1000×667 gives integer ratios 3 and 2, both rounding
                    // to 2. The decode is then 1500×1000, and both percents come to about 0.667.
                    options.inSampleSize = sampleSize.coerceAtLeast(1)
                    val inSampleSize = options.inSampleSize.toDouble()
                    val widthPercent = dstWidth / (srcWidth / inSampleSize)
                    val heightPercent = dstHeight / (srcHeight / inSampleSize)
                    var multiplier = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.max(widthPercent, heightPercent)
                        2 -> Math.min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (decodeOptions.d == U3.d_2.INEXACT) {
                        multiplier = RangesKt.c(multiplier)
                    }
                    // A multiplier of exactly 1.0 turns density scaling off. For example,
                    // 4000×3000 to 1000×750 samples by 4 and needs no further scaling.
                    val isExact = multiplier == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity, and fixing one
                            // side at Int.MAX_VALUE keeps that ratio precise. In the 0.667
                            // example, inTargetDensity becomes about 0.667 × Int.MAX_VALUE, which
                            // yields roughly 1000×667.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // Bounds that are zero or negative mean the size is unknown, so the image is
                    // decoded at full size with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the source once this full decode ends.
                var bitmap = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionSource.a?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // After density scaling, BitmapFactory leaves the target density on the bitmap,
                // which here can be as large as Int.MAX_VALUE. The display's densityDpi replaces
                // it before the bitmap is wrapped in a drawable.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // 按 EXIF 信息翻转和旋转
                if (isFlipped || rotationDegrees > 0) {
                    // Both the flip and the rotation pivot on the centre. mapRect then finds where
                    // the bitmap lands, and the translation moves that box back to the origin. A
                    // 400×200 image rotated 90 maps to left 100 and top -100, so it shifts by
                    // (-100, 100) into a 200×400 bitmap.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2f
                    val centerY = bitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val transformedBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformedBitmap).drawBitmap(bitmap, matrix, I3.o_2.a)
                    // The decoded bitmap is recycled once it has been drawn, so only the
                    // transformed copy stays in use.
                    bitmap.recycle()
                    bitmap = transformedBitmap
                }
                val image = U4.d0_2.b(BitmapDrawable(context.resources, bitmap))
                // The flag is true when sampling or density scaling changed the decoded size.
                I3.g_2(image, options.inSampleSize > 1 || options.inScaled)
            }
            8 -> { (payload as SerializedPair) }
            9 -> { (payload as w.c0_2).let { J.I0_2(it) } }
            10 -> { (payload as J.h0_2).d() }
            11 -> {
                m1.o_2((payload as m1.p_2).c())
            }
            12 -> {
                (payload as OrderViewModel).refresh(true)
                Unit
            }
            13 -> { (payload as MetadataViewModel).let { viewModel ->
                    viewModel.viewModelScope.launch { viewModel.renewOrderBatch() }
                        }
                    Unit
            }
            14 -> { (payload as Q.e_2).a0() }
            15 -> {
                (payload as M.g_2).close()
                Unit
            }
            16 -> { (payload as RemoteAction).let {
                            val pendingIntent = it.actionIntent
                            // On Android 14 and later, the intent is sent with a bundle built by
                            // O.p_2.f from ActivityOptions.makeBasic(), and a CanceledException is
                            // only logged. Older versions call send() with no catch, so that
                            // exception reaches the caller.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                try {
                                    val options =
                                        O.p_2.f(android.app.ActivityOptions.makeBasic()).toBundle()

                                    pendingIntent.send(options)
                                } catch (e: android.app.PendingIntent.CanceledException) {
                                    android.util.Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                                }
                            } else {
                                pendingIntent.send()
                            }
                        }
                    Unit }
            17 -> { (payload as O6.c_2).let {
                            val descriptor = U4.v6_2.b(
                                "kotlinx.serialization.Polymorphic", Q6.c_2.a, arrayOf<Q6.o_2>(), A.d0_2(it, 23)
                            )
                            Q6.b_2(descriptor, it.a)
                        } }
            18 -> { @Suppress("UNCHECKED_CAST")
                        (payload as ArrayList<KType>).get(0).classifier }
            19 -> { val node = payload as P.g_2
                    // When node.n is false, the constant M.c_2.c is returned and U4.J5_2.a is not
                    // called.
                    if (node.n) U4.J5_2.a(node) else M.c_2.c
                       }
            20 -> { (payload as F3.r_2).a.e.value }
            21 -> { (payload as Q6.p_2).let {
                        S6.l0_2.d(it, it.k)
                        } }
            22 -> { (payload as S.o_2).a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
            23 -> { BaseInputConnection((payload as S.v_2).a, false) }
            24 -> { (payload as androidx.compose.foundation.text.modifiers.a_2).let {
                            // Kinds 24 and 25 both clear a field, make the same three calls on the
                            // object and return true.
                            it.E = null
                            O0_2.a(it)
                            P0.s_2.i(it)
                            P0.s_2.h(it)
                            true
                        } }
            25 -> { (payload as T.o_2).let {
                            it.z_3 = null
                            O0_2.a(it)
                            P0.s_2.i(it)
                            P0.s_2.h(it)
                            true
                        } }
            26 -> { (payload as d0.g1_2).h() }
            27 -> {
                ScreenCaptureManager.startCapture(payload as AutoBillingService)
                Unit
            }
            28 -> { (payload as Y.a_2).let {
                            // Flips the boolean held in j.value.
                            it.j.value = !it.j.value
                        } }
            else -> {
                // Any kind outside 0 to 28 lands here and expects a Y.b_2 payload.
                P0.s_2.h(payload as Y.b_2)
                Unit
            }
        }
    }
}
