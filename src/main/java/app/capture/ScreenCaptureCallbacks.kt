package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.media.ImageReader
import android.media.projection.MediaProjection

/** The projection stopped (the user or the system ended it): the capture's reader and display go. */
class ProjectionCallback(private val kind: Int) : MediaProjection.Callback() {
    override fun onStop() {
        ScreenOcrService.releaseCaptureResources()
        ScreenOcrService.virtualDisplay?.release()
        ScreenOcrService.virtualDisplay = null
        ScreenOcrService.mediaProjection = null
    }
}

/**
 * One frame of the captured screen: copied into a bitmap of the screen's size (the row padding cut off),
 * recognised, and its text handed to [onResult]; the capture stops after the frame.
 */
class ImageReaderListener(private val context: Context, private val onResult: (String) -> Unit) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        val image = reader.acquireLatestImage() ?: return
        val bitmap = try {
            val plane = image.planes[0]
            val rowPadding = plane.rowStride - plane.pixelStride * image.width
            val padded = Bitmap.createBitmap(image.width + rowPadding / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
            padded.copyPixelsFromBuffer(plane.buffer)
            Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        } finally {
            image.close()
        }
        ScreenOcrService.releaseCaptureResources()
        ScreenOcrService.recognizeText(bitmap, onResult)
    }
}
