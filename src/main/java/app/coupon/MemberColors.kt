/*
 * Groups a palette of colors with an isCartoon flag, so a whole theme can be passed, copied and
 * compared as one value.
 */
package app.coupon

import androidx.compose.ui.graphics.Color

data class MemberColors(
    val isCartoon: Boolean,
    val pageBg: Color,
    val cardBg: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val accentOrange: Color,
    val accentGreen: Color,
    val benefitsBg: Color,
    val benefitsBorder: Color
)
