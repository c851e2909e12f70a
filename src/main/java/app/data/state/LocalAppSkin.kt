package app.data.state

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The current skin, provided by ThemePalettes.ProvideTheme around the whole app.
 */
val LocalAppSkin = staticCompositionLocalOf<AppSkin> {
    error("No AppSkin provided! Please wrap your content with AppTheme or provide AppSkin via CompositionLocalProvider.")
}
