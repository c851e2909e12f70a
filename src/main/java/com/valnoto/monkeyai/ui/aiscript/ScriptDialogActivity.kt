package com.valnoto.monkeyai.ui.aiscript

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.script.ScriptOverlayController
import app.theme.ThemePalettes
import app.ui3.drawSection
import com.valnoto.monkeyai.MainActivity

/** The completion dialog of a script run, shown over whatever app the script left in front. */
class ScriptDialogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        setContent {
            ThemePalettes.ProvideTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f)) {
                    drawSection(title, message, { finishDialog(false) }, { finishDialog(true) })
                }
            }
        }
    }

    /** Both ways clear the error first; going home also brings up MainActivity. */
    private fun finishDialog(goHome: Boolean) {
        ScriptOverlayController.errorState.value = null
        if (goHome) {
            // NEW_TASK allows the start from this activity; CLEAR_TOP removes activities stacked
            // above an existing MainActivity.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
    }
}
