/*
 * Builds the skin selection screen. ThemeOption draws one tappable card: a preview canvas over the
 * skin's background, a check icon when selected, and the skin name below. SkinScreen creates the
 * preferences, the view model and the screen state once through remember. It then passes them to
 * SkinContent inside a Scaffold topped by SkinTopBar.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.SkinViewModel
import app.theme.ThemePreferences
import app.data.state.AppSkin
import androidx.navigation.NavHostController
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

@Composable
fun ThemeOption(
    theme: AppSkin,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the press ripple inside the 8dp rounded corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
                .background(theme.colors.background)
        ) {
            // Preview of the skin, drawn over the skin's background colour
            Canvas(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // The canvas is clipped to 16dp corners over the box's square-cornered background
                // colour.
                drawSkinPreview(theme)
            }
            if (selected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "已选择",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(30.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
        // The name strip uses the theme's onPrimary colour as its background, not the previewed
        // skin's colours.
        Text(
            text = theme.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(8.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun SkinScreen(navController: NavHostController) {
    val context = LocalContext.current
    // remember keeps one preferences object and one view model for as long as this screen stays in
    // composition.
    val prefs = remember { ThemePreferences(context) }
    val viewModel = remember { SkinViewModel(prefs) }
    // This copies the view model's current value once. Later changes to observeTypeState do not
    // update this state by themselves.
    val theme = remember { mutableStateOf(viewModel.observeTypeState.value) }


    val columns = remember { mutableIntStateOf(1) }

    // runBlocking waits for readSkinId before getString runs, and its result becomes the fallback.
    // A stored "skin_id" wins over that fallback, and "cartoon" is used when both give null.
    val currentSkinId = remember {
        mutableStateOf(
            prefs.prefs.getString("skin_id", runBlocking(EmptyCoroutineContext) { prefs.readSkinId() })
                ?: "cartoon"
        )
    }

    // Runs once when the screen enters composition and sets the column count to 1.
    LaunchedEffect(Unit) {
        columns.intValue = 1
    }

    Scaffold(
        topBar = { SkinTopBar(navController) },
        content = { innerPadding ->
            SkinContent(innerPadding, viewModel, context, navController, currentSkinId, columns, theme)
        }
    )
}
