/*
 * Supplies the app's Material theme from the currently selected skin. ProvideTheme builds theme
 * preferences and a skin view model for its call site, subscribes to the theme type and the
 * current skin, then exposes the skin through LocalAppSkin and turns the skin's colors into a
 * light Material color scheme for the content. The private palettes hold fixed light schemes that
 * share neutral background and surface colors and differ in their accents.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.data.state.LocalAppSkin

object ThemePalettes {

    /**
     * Each palette keeps white on-primary and on-secondary colors, the same light gray background
     * and surface, and a dark gray on-background, and varies only the primary, container and
     * secondary accents.
     */
    private val BlueColors = lightColorScheme(
        primary = Color(0xFF4299FF),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFEBF2FF),
        onPrimaryContainer = Color(0xFF3B8BFA),
        secondary = Color(0xFF66ADFF),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val PurpleColors = lightColorScheme(
        primary = Color(0xFF7442FF),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFEDE6FA),
        onPrimaryContainer = Color(0xFF7442FF),
        secondary = Color(0xFFAC77FF),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val OrangeColors = lightColorScheme(
        primary = Color(0xFFEC7A24),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFFCF1E8),
        onPrimaryContainer = Color(0xFFE46404),
        secondary = Color(0xFFFFA968),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val GreenColors = lightColorScheme(
        primary = Color(0xFF00B93A),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFECFCF1),
        onPrimaryContainer = Color(0xFF00B93A),
        secondary = Color(0xFF00C93F),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val AmberColors = lightColorScheme(
        primary = Color(0xFFF4A913),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFFAF4E7),
        onPrimaryContainer = Color(0xFFFC8305),
        secondary = Color(0xFFFFB602),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val TealColors = lightColorScheme(
        primary = Color(0xFF008C77),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFE9FAF7),
        onPrimaryContainer = Color(0xFF00806C),
        secondary = Color(0xFF00967F),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val IndigoColors = lightColorScheme(
        primary = Color(0xFF537DF5),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFE7ECF8),
        onPrimaryContainer = Color(0xFF0344CD),
        secondary = Color(0xFF507BF0),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    private val PinkColors = lightColorScheme(
        primary = Color(0xFFE2478C),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFFAE8EF),
        onPrimaryContainer = Color(0xFFC51169),
        secondary = Color(0xFFFF7BAD),
        onSecondary = Color(0xFFFFFFFF),
        background = Color(0xFFF4F4F4),
        onBackground = Color(0xFF444444),
        surface = Color(0xFFF4F4F4),
    )

    /**
     * Wraps content in a MaterialTheme driven by the current skin, so descendants recompose with
     * new colors and a new LocalAppSkin whenever the skin state emits.
     */
    @Composable
    fun ProvideTheme(content: @Composable () -> Unit) {
        val context = LocalContext.current
        // remember keeps one ThemePreferences for this call site across recompositions; without
        // it, every recomposition would rebuild the preferences object and its flows.
        val preferences = remember {
            ThemePreferences(context)
        }
        // The view model is also created once and reused, so its skin state survives
        // recomposition; it is rebuilt only if ProvideTheme leaves and re-enters the composition.
        val viewModel = remember {
            SkinViewModel(preferences)
        }
        // Reading the theme type subscribes this composition to its changes.
        val observeTypeState = viewModel.observeTypeState.value
        // collectAsState turns the skin state flow into Compose state, so each new skin value
        // recomposes this provider.
        val skin by viewModel.currentSkin.collectAsState()
        // Descendants read the active skin from LocalAppSkin instead of receiving it as a
        // parameter.
        CompositionLocalProvider(LocalAppSkin provides skin) {
            MaterialTheme(
                colorScheme = skin.colors.let {
                    // Only nine color roles are copied from the skin; every other Material role
                    // keeps its lightColorScheme default, so a skin cannot change those roles
                    // here.
                    lightColorScheme(
                        primary = it.primary, onPrimary = it.onPrimary, primaryContainer = it.primaryContainer,
                        onPrimaryContainer = it.onPrimaryContainer, secondary = it.secondary, onSecondary = it.onSecondary,
                        background = it.background, onBackground = it.onBackground, surface = it.surface,
                    )
                },
                content = content,
            )
        }
    }
}
