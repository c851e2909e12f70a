package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Full-screen dimmed layer with a spinner and an optional message; it swallows taps below it. */
@Composable
fun LoadingOverlay(
    modifier: Modifier = Modifier,
    scrimColor: Color = Color(0x66000000),
    cardColor: Color = Color(0xCC000000),
    cornerRadius: Float = 12f,
    message: String? = null
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(scrimColor)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.background(cardColor, RoundedCornerShape(cornerRadius.dp)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircularProgressIndicator(color = Color.White)
            if (message != null) Text(message, color = Color.White, fontSize = 14.sp)
        }
    }
}
