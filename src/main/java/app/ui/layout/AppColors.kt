package app.ui.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Row background, text and divider colours of the bill lists, taken from the current theme. */
data class AppColors(val background: Color, val text: Color, val divider: Color)

@Composable
fun appColors(): AppColors = AppColors(
    background = MaterialTheme.colorScheme.onPrimary,
    text = MaterialTheme.colorScheme.onBackground,
    divider = MaterialTheme.colorScheme.background,
)
