/*
 * Shows a screen in a Scaffold whose top bar comes from SectionContent and whose body comes from
 * EltaRioLambdas. On first composition it loads examples into a remembered JsonObject state. The
 * top bar gets showDialog and the intro preference, and while showDialog is true the feature intro
 * is shown from the preference text. Dismissing it sets showDialog back to false.
 */
package accounting

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.capture.Preferences
import app.theme.LocalTheme
import app.ui3.FeatureIntroDialogs
import com.google.gson.JsonObject

@Composable
fun IntroScreen(mainNav: j3.I_2) {
    val showDialog = remember { mutableStateOf(false) }
    val ctx = LocalContext.current
    var examples = remember { mutableStateOf(JsonObject()) }
    val introPrefName = Preferences.StringPreference(key = "funDesc_1", "")
    val introContent by introPrefName

    if (showDialog.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent) {
            showDialog.value = false
        }
    }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        FetchBarrierFreeExamples(ctx, examples)
    }

    val theme = LocalTheme.current
    // Only the theme id "cartoon" sets this. Both the top bar and the content receive it.
    val isCartoon = theme.id == "cartoon"

    Scaffold(
        topBar = SectionContent(isCartoon, theme, mainNav, introPrefName, showDialog),
        content = EltaRioLambdas(ctx, isCartoon, examples, theme, 1)
    )
}
