/*
 * Defines three shared color constants and two composables for the membership purchase flow: an
 * outlined secondary button and an agreement dialog. Both read theme colors from buildThemeColors
 * and switch corner radius or padding on its cartoon flag.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.valnoto.monkeyai.data.remote.GrowthContentItem

/**
 * Used as the button's border color below.
 */
val accentColor = Color(0xFFF4D396)
val highlightColor = Color(0xFFFCF1CB)
val mutedColor = Color(0xFFF8E2AE)

@Composable
fun thinkAgainButton(onClick: () -> Unit, modifier: Modifier) {
    val colors = buildThemeColors()
    // Cartoon themes get 24dp corners, others 12dp; the same shape is used for clip and border so
    // they line up.
    val cornerRadius = if (colors.isCartoon) 24.dp else 12.dp
    // The caller's modifier is applied first, so it supplies width and placement while the height
    // stays fixed at 48dp.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.White)
            .border(1.dp, accentColor, RoundedCornerShape(cornerRadius))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "再想想",
            color = colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun agreementDialog(
    displayPrice: String,
    item: GrowthContentItem?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val colors = buildThemeColors()
    val contentPadding = if (colors.isCartoon) 20.dp else 16.dp
    // A missing or blank item title falls back to a fixed default, so the dialog always has a
    // non-null title.
    val title = item?.title?.takeIf { it.isNotBlank() } ?: "终身会员购买协议"
    // Turning off the platform default width lets the content choose its own width; a back press
    // or outside tap calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Rendering, including the confirm and dismiss actions, is delegated with the computed
        // padding and title.
        AgreementDialogContent(contentPadding, colors, title, displayPrice, item, onDismiss, onConfirm)
    }
}
