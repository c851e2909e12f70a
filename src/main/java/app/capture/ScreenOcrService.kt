/*
 * Captures the screen through MediaProjection into an ImageReader and runs text recognition with
 * ML Kit's Chinese recognizer. startCapture first needs a projection result stored in
 * AppContextHolder; without one it launches CaptureScreenActivity with a MultiActionTask and
 * returns. When a result is present it reuses the projection, reader and virtual display held in
 * these fields, creating each one only when it is null. releaseCaptureResources closes the reader
 * and detaches the display surface but keeps the projection and the display, so the next
 * startCapture attaches a new reader's surface.
 */
package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import app.ui2.MultiActionTask
import app.ui3.AppContextHolder
import app.ui3.DisplayUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.valnoto.monkeyai.CaptureScreenActivity
import timber.log.Timber

/**
 * 屏幕截图 OCR 服务
 * 使用 Google ML Kit 进行文本识别
 */
object ScreenOcrService {
    var mediaProjection: MediaProjection? = null
    var imageReader: ImageReader? = null
    var virtualDisplay: VirtualDisplay? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first use and then shared by all recognition calls.
     */
    val textRecognizer: TextRecognizer by lazy { TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build()) }

    /**
     * 识别图片中的文本
     *
     * @param bitmap 要识别的图片
     * @param callback 识别结果回调
     */
    fun recognizeText(
        bitmap: Bitmap,
        callback: (String) -> Unit
    ) {
        // Rotation 0 means the bitmap is read upright, exactly as given.
        val image = InputImage.fromBitmap(bitmap, 0)
        // Timber.tag applies only to the next log call on this thread, so each tagged message sets
        // the tag again.
        Timber.tag("OCRService")
        Timber.i("开始识别")
        // The callback runs once: with the recognized text on success, or with an empty string on
        // failure, so an empty result can also mean recognition failed.
        textRecognizer.process(image)
            .addOnSuccessListener { text -> callback(text.text); Timber.tag("OCRService"); Timber.d("识别成功") }
            .addOnFailureListener { e -> Timber.e(e, "识别失败"); callback("") }
    }

    /**
     * 开始屏幕捕获并执行 OCR
     *
     * @param context 上下文
     * @param onResult 识别完成后的回调
     */
    fun startCapture(context: Context, onResult: (String) -> Unit) {
        if (AppContextHolder.resultData == null) {
            val task = MultiActionTask(context, onResult)
            CaptureScreenActivity.requestProjection(context, task)
            return
        }
        if (mediaProjection == null) {
            val projectionManager =
                context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // Assumes resultCode is set whenever resultData is, because the !! throws otherwise.
            // The projection callback runs on the main-looper handler.
            mediaProjection = projectionManager.getMediaProjection(AppContextHolder.resultCode!!, AppContextHolder.resultData!!)?.apply {
                registerCallback(
                    ProjectionCallback(0),
                    handler
                )
            }
        }
        if (imageReader == null) {
            // Sized to the current screen, in RGBA_8888 format, holding at most one image at a
            // time.
            imageReader = ImageReader.newInstance(
                DisplayUtils.screenWidth(context),
                DisplayUtils.screenHeight(context),
                PixelFormat.RGBA_8888,
                1
            )
        }
        // The listener is replaced on every call, so only the latest onResult receives the
        // captured frame.
        imageReader?.let { reader ->
            reader.setOnImageAvailableListener(
                ImageReaderListener(
                    context,
                    onResult
                ), handler)
        }
        if (virtualDisplay == null) {
            virtualDisplay = mediaProjection?.createVirtualDisplay(
                "OCR_ScreenCapture_${System.currentTimeMillis()}",
                DisplayUtils.screenWidth(context),
                DisplayUtils.screenHeight(context),
                context.resources.displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                imageReader?.surface,
                null,
                handler
            )
        } else {
            // An existing display is kept and pointed at the current reader's surface, which
            // matters after releaseCaptureResources has made the next call create a new reader.
            virtualDisplay?.surface = imageReader?.surface
        }
    }

    /**
     * 释放 capture 相关资源
     */
    fun releaseCaptureResources() {
        try {
            imageReader?.close()
            imageReader = null

            virtualDisplay?.surface = null

            Timber.tag("OCRService")
            Timber.i("All capture resources released")
        } catch (e: Exception) {
            Timber.tag("OCRService")
            Timber.e(e, "Error releasing capture resources")
        }
    }
}
