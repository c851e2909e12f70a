package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Source form of the decompiled FeatureIntroDialogs.kt. */
object FeatureIntroDialogs {
    /** Dialog with a feature's description; an omitted title shows "功能介绍". */
    @Composable
    fun showFeatureIntro(content: String, title: String? = "功能介绍", onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("知道了") }
            },
            title = { Text(title ?: "") },
            text = { Text(content) },
            containerColor = Color.White,
        )
    }
}
