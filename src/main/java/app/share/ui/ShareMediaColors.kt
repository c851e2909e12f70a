package app.share.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Groups every color with the corner radii and elevation, so swapping styles means passing one
 * different instance.
 */
data class ShareMediaColors(
    val isCartoon: Boolean,
    val pageBg: Color,
    val appBarBg: Color,
    val card: Color,
    val title: Color,
    val sub: Color,
    val primary: Color,
    val onPrimary: Color,
    val success: Color,
    val disabled: Color,
    val orange: Color,
    val reward: Color,
    val border: Color,
    val danger: Color,
    val dangerBg: Color,
    val inputBorder: Color,
    val placeholder: Color,
    val thumb: Color,
    val cardRadius: Dp,
    val buttonRadius: Dp,
    val inputRadius: Dp,
    val cardElevation: Dp,
)
