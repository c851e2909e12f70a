/*
 * Builds the level screen. IntroContent keeps the user info, the level list, two dialog flags and
 * the level info text in remembered state. It loads data once through loadLevelInfo and hands the
 * state holders to LevelTopBar and LevelContent. Those can set the flags, and each flag, while
 * true, shows a feature intro dialog whose dismiss callback clears it. SkinLevelCard draws one
 * level as a clickable card styled by skin id.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.capture.Preferences.StringPreference
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs
import com.valnoto.monkeyai.data.remote.LevelData
import com.valnoto.monkeyai.data.remote.UserData

@Composable
fun IntroContent(navController: NavController) {
    val skin = LocalAppSkin.current
    val userInfo = remember { mutableStateOf(UserData()) }
    val levels = remember { mutableStateOf<List<LevelData>>(emptyList()) }
    val showInfoDialog = remember { mutableStateOf(false) }
    val showLevelDialog = remember { mutableStateOf(false) }
    // The top-bar dialog text comes from the string preference keyed "funDesc_8", with an empty
    // default.
    val introContent by StringPreference("funDesc_8", "")
    val infoText = remember { mutableStateOf("") }
    if (showInfoDialog.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent) {
            showInfoDialog.value = false
        }
    }
    if (showLevelDialog.value) {
        // infoText is passed to LevelContent along with the flag, so its value is whatever that
        // content stored before opening this dialog.
        FeatureIntroDialogs.showFeatureIntro(infoText.value, "等级说明") {
            showLevelDialog.value = false
        }
    }
    // The Unit key runs the load only once per entry into composition and not on recomposition;
    // loadLevelInfo fills userInfo and levels, and the screen redraws when they change.
    LaunchedEffect(Unit) {
        loadLevelInfo(userInfo, levels)
    }
    Scaffold(
        topBar = { LevelTopBar(skin, navController, introContent, showInfoDialog) }
    ) { padding ->
        LevelContent(padding, skin, userInfo, levels, showLevelDialog, infoText)
    }
}

@Composable
fun SkinLevelCard(skinId: String, index: Int, level: LevelData, onClick: () -> Unit) {
    // Only the exact id "cartoon" switches styles; any other id, including an empty one, gets the
    // uniform corners and the theme's onPrimary container.
    val isCartoon = (skinId == "cartoon")
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { onClick() },
        // The cartoon skin uses a larger top-end corner.
        shape = if (isCartoon) RoundedCornerShape(8.dp, 16.dp, 8.dp, 8.dp) else RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary)
    ) {
        // LevelCardContent returns a function that is applied here to the Card's content receiver,
        // so it lays out inside the card.
        LevelCardContent(level, isCartoon, index)(this)
    }
}
