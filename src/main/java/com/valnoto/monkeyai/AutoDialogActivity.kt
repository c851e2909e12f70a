package com.valnoto.monkeyai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.theme.ThemePalettes
import com.valnoto.monkeyai.widget.AutoDialog

/**
 * A confirm dialog over other apps, shown by the auto-billing service: cancel only closes it; confirm runs
 * [onConfirm], opens the app (MainActivity) and closes it.
 */
class AutoDialogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: ""
        val text = intent.getStringExtra("text") ?: ""
        setContent {
            ThemePalettes.ProvideTheme { AutoDialogContent(this, title, text) }
        }
    }

    companion object {
        /** What confirming does before the app opens; set by whoever shows the dialog. */
        var onConfirm: () -> Unit = {}

        fun start(context: Context, title: String, text: String, onConfirm: () -> Unit) {
            this.onConfirm = onConfirm
            context.startActivity(
                Intent(context, AutoDialogActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("text", text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

@Composable
fun AutoDialogContent(activity: AutoDialogActivity, title: String, text: String) {
    AutoDialog(
        onDismissRequest = { activity.finish() },
        onConfirmation = {
            AutoDialogActivity.onConfirm()
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        },
        title = title,
        text = text,
    )
}
