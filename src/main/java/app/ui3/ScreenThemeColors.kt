/*
 * Chooses the ShareMediaColors palette for the current composition. The skin from LocalAppSkin
 * selects a fixed cartoon palette; otherwise colors come partly from the MaterialTheme color
 * scheme, so the function must be called inside a composable.
 */
package app.ui3

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.state.LocalAppSkin
import app.share.ui.ShareMediaColors

@Composable
internal fun themeColors(): ShareMediaColors {

    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val cs = MaterialTheme.colorScheme
    // In the cartoon skin every color is fixed and the first flag is true, and the same 999 dp
    // value fills both radius arguments.
    if (isCartoon) {
        val radius = 999.dp
        return ShareMediaColors(
            true,
            Color(0xFFFEFAE9),
            Color(0xFFFEFAE9),
            Color.White,
            Color(0xFF3D3D3D),
            Color(0xFF828282),
            Color(0xFFFFE14D),
            Color(0xFF3D3D3D),
            Color(0xFF86D44A),
            Color(0xFFB0B0B0),
            Color(0xFFFF8F29),
            Color(0xFFEB803E),
            Color(0xFF3D3D3D),
            Color(0xFFF44336),
            Color(0xFFFFF1F0),
            Color(0xFFE5E5E5),
            Color(0xFFE8E8E8),
            Color(0xFFFF9800),
            16.dp,
            radius,
            radius,
            6.dp
        )
    }
    // In the default skin, background, onPrimary, onBackground, primary and secondary track the
    // Material scheme, the flag is false, and 8 dp fills both radius arguments.
    val radius = 8.dp
    return ShareMediaColors(
        false,
        cs.background,
        cs.onPrimary,
        Color.White,
        cs.onBackground,
        Color(0xFF828282),
        cs.primary,
        Color.White,
        Color(0xFF00B93A),
        Color(0xFFCCCCCC),
        cs.primary,
        cs.secondary,
        Color.Blue,
        Color(0xFFFF4D4F),
        Color(0xFFFFF1F0),
        Color(0xFFE5E5E5),
        Color(0xFFE8E8E8),
        Color(0xFFE8E8E8),
        12.dp,
        radius,
        radius,
        4.dp
    )
}
