/*
 * Builds the top app bar for one skin. It uses a shared title lambda, a back button driven by the
 * NavController, and an action slot built from TopBarAction with the preference and boolean state.
 * The container color depends only on the skin name. Everything else comes from TopAppBar and its
 * default colors.
 */
package app.ui2

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.bill.ui2.BackButtonContent
import app.capture.Preferences.StringPreference
import app.data.state.AppSkin

/**
 * Top app bar of the main screen; the "cartoon" skin uses a fixed container color.
 */
class ScreenContent(
    private val style: AppSkin,
    private val navController: NavController,
    private val prefs: StringPreference,
    private val startDestination: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(objekt: Composer, i2: Int) {
        // When the changed bits report no change and the composer allows skipping, the whole bar
        // is skipped and the previous output is kept.
        if ((i2 and 3) == 2 && objekt.skipping) {
            objekt.skipToGroupEnd()
        } else {
            val title = ComposableSingletonsThree.lambda6
            // Both slot lambdas are remembered under fixed keys, so recompositions reuse them
            // instead of rebuilding them each time.
            val navigationIcon = rememberComposableLambda(
                390128650,
                true,
                BackButtonContent(style, navController, 5),
                objekt
            )
            val actions = rememberComposableLambda(
                -2083978431,
                true,
                TopBarAction(style, prefs, startDestination),
                objekt
            )
            // The replace group wraps the color branch so that either path occupies the same group
            // in the slot table.
            objekt.startReplaceGroup(-1576464554)
            // Only the exact name "cartoon" gets the fixed light color. Every other skin reads its
            // color from the current composition.
            val containerColor = if (style.name == "cartoon") {
                Color(0xFFFEFAE9)
            } else {
                (objekt.consume(Z.t0_2.a) as Z.r0_2).b
            }
            objekt.endReplaceGroup()
            TopAppBar(
                title,
                null,
                navigationIcon,
                actions,
                0.0f,
                null,
                TopAppBarDefaults.topAppBarColors(containerColor, 0L, 0L, 0L, objekt, 30),
                objekt,
                3462,
                178
            )
        }
    }
}
