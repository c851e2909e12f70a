package app.ui2

import android.content.Context
import app.capture.ScreenOcrService

/** Runs once screen capture is granted: starts the capture and OCR that was waiting for the grant. */
class MultiActionTask(private val context: Context, private val onResult: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        ScreenOcrService.startCapture(context, onResult)
    }
}
