/*
 * Runs one of several unrelated jobs picked by an integer case id, casting the untyped payload to
 * the type that case expects and returning that job's result or Unit. The cases compress an image
 * file for upload, download a bitmap from a URL, trim and rewrite a disk cache journal under a
 * lock, refresh view models, create a text classification session, update red packet state, run a
 * Callable, clear a request, show a dialog, and report collected orders. A payload of the wrong
 * type fails with ClassCastException at the cast. Any id outside 0 to 11 goes to the
 * order-collector branch.
 */
package app.chat.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.capture.BitmapScaler
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import app.compose.runtime.LogFormatter
import app.cache.CacheJournal
import app.coupon.OrderViewModel
import app.gesture.JdOrderCollector
import app.ui.bill.BillViewModel
import coil.disk.DiskLruCache
import coil.request.ViewTargetRequestManager
import com.valnoto.monkeyai.BillingCollectorCallback
import com.valnoto.monkeyai.data.remote.RedPacketHomeData
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.getSafeNeedNotifyYears
import com.valnoto.monkeyai.data.remote.getSafeYears
import logging.AppLogger
import okio.blackholeSink
import okio.buffer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.Callable

/**
 * caseId and payload are fixed at construction, so each call to run repeats the same job on the
 * same payload.
 */
class BackgroundTask(val caseId: Int, val payload: Any?) {
    fun run(): Any? {
        when(caseId) {
            0 -> {
                // A missing or unreadable file is returned unchanged; otherwise the result is
                // either this same file or a new temporary JPEG.
                val origFile = payload as File
                return if (origFile.exists() && origFile.canRead()) {
                    val ext = origFile.extension.lowercase()
                    // Only JPEGs of at most 409600 bytes skip recompression; a 100 KB png or a 2
                    // MB jpg is decoded and re-encoded.
                    if (origFile.length() > 400 * 1024L || ext !in listOf("jpg", "jpeg")) {
                        try {
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels; non-positive sizes mean the file could not be decoded, so
                            // the original is kept.
                            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            BitmapFactory.decodeFile(origFile.absolutePath, opts)
                            if (opts.outWidth <= 0 || opts.outHeight <= 0) return origFile
                            val scale = if (opts.outWidth > 1600 || opts.outHeight > 1600) {
                                var sample = 1
                                val halfH = opts.outHeight / 2
                                val halfW = opts.outWidth / 2
                                // The sample size doubles while both halved sides still reach
                                // 1600. For 8000x6400 the halves are 4000x3200: sample 1 passes, 2
                                // gives 2000x1600 and passes, 4 gives 1000 and stops, so the
                                // decode is done at sample 4. For 4000x3000 the half height of
                                // 1500 stops the loop at once and the sample stays 1.
                                while (halfH / sample >= 1600 && halfW / sample >= 1600) {
                                    sample *= 2
                                }
                                sample
                            } else 1
                            val opts2 = BitmapFactory.Options().apply {
                                inSampleSize = scale
                                // RGB_565 uses two bytes per pixel and has no alpha channel, which
                                // the JPEG output cannot keep anyway.
                                inPreferredConfig = Bitmap.Config.RGB_565
                            }
                            val bitmap = BitmapFactory.decodeFile(origFile.absolutePath, opts2) ?: return origFile
                            // Any EXIF read failure, and every orientation other than the three
                            // plain rotations (including normal and flipped values), yields null,
                            // which means no rotation.
                            val rotation = try {
                                val exif = android.media.ExifInterface(origFile.absolutePath)
                                when (exif.getAttributeInt(
                                    android.media.ExifInterface.TAG_ORIENTATION,
                                    android.media.ExifInterface.ORIENTATION_NORMAL
                                )) {
                                    android.media.ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                                    android.media.ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                                    android.media.ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                                    else -> null
                                }
                            } catch (e: Exception) { null }
                            val rotated = if (rotation != null) {
                                val matrix = android.graphics.Matrix().apply { postRotate(rotation) }
                                val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                // createBitmap may return the same instance, so the source is
                                // recycled only when a new bitmap was made; otherwise the bitmap
                                // still in use would be freed.
                                if (result !== bitmap) bitmap.recycle()
                                result
                            } else bitmap
                            var finalBitmap = BitmapScaler.scaleDown(rotated)
                            // The same identity check applies to the scaler's result, so only a
                            // replaced bitmap is recycled.
                            if (finalBitmap !== rotated) {
                                rotated.recycle()
                            }
                            // The temporary file is not deleted here; whoever receives it is
                            // responsible for it.
                            val outFile = File.createTempFile("ai_chat_img_", ".jpg")
                            FileOutputStream(outFile).use { fos ->
                                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 82, fos)
                            }
                            finalBitmap.recycle()
                            AppLogger.d("compressImageForUpload: ${origFile.name} ${origFile.length()}B -> ${outFile.length()}B (${opts.outWidth}x${opts.outHeight})")
                            outFile
                        } catch (e: Exception) {
                            // Any exception in decoding, rotating, scaling or writing falls back
                            // to the original file.
                            AppLogger.w(e, "compressImageForUpload failed, use original")
                            origFile
                        }
                    } else {
                        AppLogger.d("compressImageForUpload: skip small jpeg ${origFile.length()}B")
                        origFile
                    }
                } else origFile
            }
            1 -> {
                // Returns the decoded bitmap, or null when the URL is malformed, the connection
                // fails or the stream does not decode; use closes the input stream.
                var bitmap: Bitmap? = null
                try {
                    val url = URL(payload as String)
                    val conn = url.openConnection()
                    conn.doInput = true
                    conn.connect()
                    bitmap = conn.getInputStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return bitmap
            }
            2 -> {
                val journal = payload as CacheJournal
                // All journal work happens under journal.lock; an uninitialized or closed journal
                // is left untouched.
                synchronized(journal.lock) {
                    if (!journal.initialized || journal.closed) {
                        return Unit
                    }
                    try {
                        journal.trimToSize()
                    } catch (e: IOException) {
                        // A failed trim is only recorded and does not stop the journal rewrite
                        // check below.
                        journal.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rewritten once 2000 or more operations have been logged
                        // since the last rewrite.
                        if (journal.operationsSinceRewrite >= 2000) {
                            journal.writeJournal()
                            return Unit
                        }
                        return Unit
                    } catch (e: IOException) {
                        journal.mostRecentRebuildFailed = true
                        // After a failed rewrite the writer becomes a blackhole sink, so later
                        // journal writes are discarded instead of failing.
                        journal.journalWriter = blackholeSink().buffer()
                        return Unit
                    }
                }
            }
            3 -> {
                (payload as BillViewModel).loadBooks()
            }
            4 -> {
                (payload as OrderViewModel).refresh(false)
            }
            5 -> {
                val holder = payload as TextClassifierHolder
                val context = holder.context
                val chain = holder.widgetType
                val manager = context.getSystemService(
                    TextClassificationManager::class.java
                )
                // Only the first two widget type ordinals map to a classifier type; any other
                // ordinal throws.
                val classifierType = when (chain.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The !! throws NullPointerException when the system returns no
                // TextClassificationManager; the new session is stored on the holder and also
                // returned.
                holder.session = manager!!.createTextClassificationSession(
                    TextClassificationContext.Builder(
                        context.packageName, classifierType
                    ).build()
                )
                return holder.session
            }
            6 -> {
                val result = payload as RedPacketNewUserData
                RedPacketInviteManager.shareTokenState.updateState(null, result)
            }
            7 -> {
                val homeData = payload as RedPacketHomeData
                // notifyDismissed takes the enabled flag, and pending years are computed only when
                // that flag is true.
                RedPacketNotifyState.notifyDismissed.setValue(homeData.enabled)
                if (homeData.enabled) {
                    RedPacketNotifyState.computePendingYears(
                        getSafeNeedNotifyYears(homeData),
                        getSafeYears(homeData)
                    )
                }
            }
            8 -> {
                // Returns whatever the Callable returns; any exception it throws propagates out of
                // run.
                return (payload as Callable<*>).call()
            }
            9 -> {
                val cache = payload as DiskLruCache
                // Same flow as case 2, but it locks on the cache object itself and asks the cache
                // whether a rewrite is required instead of using a fixed count.
                synchronized(cache) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.mostRecentTrimFailed = true
                    }
                    try {
                        if (cache.journalRewriteRequired()) {
                            cache.writeJournal()
                            return Unit
                        }
                        return Unit
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true
                        cache.journalWriter = blackholeSink().buffer()
                        return Unit
                    }
                }
            }
            10 -> {
                (payload as ViewTargetRequestManager).setRequest(null)
            }
            11 -> {
                (payload as PopupDialog).show()
            }
            else -> {
                val jdOrderCollector = payload as JdOrderCollector
                val orders = jdOrderCollector.orders
                // The count is read once, but the message reads the size again, so the two can
                // differ if the order list changes in between.
                val count = orders.size
                val msg = LogFormatter.wrapCount(jdOrderCollector.orders.size, "已采集 ", " 个订单")
                val listener = jdOrderCollector.listener
                // Without a listener the count and message are built but not delivered; a listener
                // that is not a BillingCollectorCallback fails at the cast.
                if (listener != null) {
                    (listener as BillingCollectorCallback).onOrdersCollected(count, msg)
                }
            }
        }
        // Every case without its own return yields Unit.
        return Unit
    }
}
