package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.capture.Preferences
import app.ui3.FeatureIntroDialogs

/** Top bar of "我的资产": back, and the info button when the function description is not blank. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RowContent(
    isCartoon: Boolean,
    mainNav: NavHostController,
    helpPreference: Preferences.StringPreference,
    showHelp: MutableState<Boolean>,
) {
    val helpText by helpPreference
    TopAppBar(
        title = { Text("我的资产") },
        navigationIcon = {
            IconButton(onClick = { mainNav.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            if (helpText.isNotBlank()) {
                IconButton(onClick = { showHelp.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
    if (showHelp.value) {
        FeatureIntroDialogs.showFeatureIntro(helpText, onDismiss = { showHelp.value = false })
    }
}
