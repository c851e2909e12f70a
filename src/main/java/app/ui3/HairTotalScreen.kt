/*
 * Shows hair total data in an info card under a skin-themed top bar. The data starts as an empty
 * HairTotalData and is loaded once on first composition. Three remembered states link the parts:
 * detail feeds both the card and the dialog text, errorMsg is shown by the card, and showLoading
 * opens the loading dialog when the card's refresh action sets it.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.HairTotalData
import androidx.navigation.NavHostController

@Composable
fun HairTotalScreen(navController: NavHostController) {
    val context = LocalContext.current
    val skin = LocalAppSkin.current

    val detail = remember { mutableStateOf(HairTotalData()) }
    val errorMsg = remember { mutableStateOf("") }
    val showLoading = remember { mutableStateOf(false) }

    // Keyed on Unit, the load runs once when the screen enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) { loadHairTotal(detail) }

    if (showLoading.value) {
        // Dismissing only clears showLoading; the button receives showLoading and errorMsg as
        // mutable state.
        AlertDialog(
            onDismissRequest = { showLoading.value = false },
            confirmButton = { HairTotalDialogButton(context, navController, showLoading, errorMsg) },
            title = { Text("加载中...") },
            text = { HairTotalDialogText(detail.value) },
            containerColor = Color.White
        )
    }

    // Only the "cartoon" skin gets a fixed cream background; every other skin uses the theme
    // background.
    val backgroundColor =
        if (skin.id == "cartoon") Color(0xFFFEFAE9)
        else MaterialTheme.colorScheme.background

    Scaffold(
        topBar = { HairTotalTopBar(skin, navController) },
        containerColor = backgroundColor
    ) {
        HairTotalInfoCard(
            data = detail.value,
            isDarkSkin = skin.id == "dark",
            errorMessage = errorMsg.value,
            onRefresh = { showLoading.value = true }
        )
    }
}
