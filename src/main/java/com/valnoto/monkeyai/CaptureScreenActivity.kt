package com.valnoto.monkeyai

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.ui3.AppContextHolder

/**
 * Asks the system for screen capture (MediaProjection) and keeps the grant in AppContextHolder for the
 * screen OCR; a pending request (requestProjection) runs once it is granted. The user must pick the whole
 * screen: a refusal leaves no grant ("请选择“整个屏幕”").
 */
class CaptureScreenActivity : ComponentActivity() {
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            AppContextHolder.resultCode = result.resultCode
            AppContextHolder.resultData = data
            setResult(RESULT_OK)
            pending?.invoke()
        } else {
            Toast.makeText(this, "请选择“整个屏幕”", Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED)
        }
        pending = null
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            launcher.launch(manager.createScreenCaptureIntent())
        }
    }

    companion object {
        private var pending: (() -> Unit)? = null

        /** Asks for screen capture from any context; [onGranted] runs after the user allowed it. */
        fun requestProjection(context: Context, onGranted: () -> Unit) {
            pending = onGranted
            context.startActivity(Intent(context, CaptureScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
