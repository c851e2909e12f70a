/*
 * Draws a rounded, elevated card over a full-screen tap area and fills it with
 * ScriptResultContent, handing it the title, the message and both callbacks.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.script.ScriptResultContent

@Composable internal fun drawSection(title: String, message: String, onConfirm: ()->Unit, onCancel: ()->Unit)
{
  // Remembered, so the card's scroll position is kept across recompositions.
  val scrollState = rememberScrollState()
  // The outer box fills the screen, so a tap outside the card calls onConfirm, not onCancel.
  Box(modifier = Modifier.fillMaxSize().clickable { onConfirm() }) {
    Surface(
      modifier = Modifier.fillMaxWidth().padding(16.dp).clickable(enabled = false) {},
      shape    = RoundedCornerShape(16.dp),
      color    = MaterialTheme.colorScheme.surface,
      shadowElevation = 8.dp,
    ) {
      // The message is passed in as the language argument, and the title as the result text.
      ScriptResultContent(
        resultText  = title,
        language    = message,
        scrollState = scrollState,
        onConfirm   = onConfirm,
        onCancel    = onCancel,
      )
    }
  }
}
