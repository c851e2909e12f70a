/*
 * Building blocks for a skin picker. SkinPreviewHost creates ThemePreferences and a SkinViewModel
 * from it, collects the view model's current skin, and passes both the view model and the skin to
 * SkinPreviewContent. SkinOptionItem draws one skin as a card that is highlighted when selected,
 * and ColorDot draws a small colour swatch.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.state.AppSkin
import app.ui2.SkinTopBar
import app.theme.SkinViewModel
import app.theme.ThemePreferences

/**
 * An 8dp corner radius on a 16dp box makes the swatch a circle. The faint grey border keeps light
 * colours visible against a light surface.
 */
@Composable
fun ColorDot(color: Color) {
    Box(
        modifier = Modifier
            .size(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .border(0.5.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
    )
}

@Composable
fun SkinOptionItem(
    skin: AppSkin,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // A selected option is marked in two ways: a higher elevation (6dp instead of 2dp) and a 2dp
    // primary-coloured border.
    val elevation = if (isSelected) 6.dp else 2.dp
    // The clip comes before clickable, so the ripple stays inside the rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .then(
                if (isSelected) {
                    Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp))
                } else {
                    Modifier
                }
            ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) { SkinOptionContent(skin, isSelected) }
}

@Composable
fun SkinPreviewHost(navController: NavController) {
    val context = LocalContext.current
    // Both objects are remembered, so they live as long as this host stays in composition and are
    // rebuilt if it leaves and comes back.
    val preferences = remember { ThemePreferences(context) }
    val viewModel: SkinViewModel = remember { SkinViewModel(preferences) }
    // collectAsState recomposes the host whenever currentSkin emits, so the preview follows the
    // view model's skin.
    val currentSkin by viewModel.currentSkin.collectAsState()
    Scaffold(
        topBar = { SkinTopBar(navController) },

        content = { SkinPreviewContent(viewModel, currentSkin) },
    )
}
