/*
 * Holds poster and icon UI pieces. A bottom-sheet dialog shows a spinner while it fetches a poster
 * bitmap, then shows the image under its title. An icon tile with a caption can ask for a
 * permission. A helper turns a Base64 string, with or without a data URI prefix, into a Bitmap.
 * The sheet keeps its bitmap and loading flag in remembered state and clears the bitmap on dismiss
 * before calling the caller's onDismiss.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.LocalAppSkin
import timber.log.Timber

/**
 * 海报展示弹窗（底部弹层）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPosterDialog(
    visible: Boolean,
    title: String,
    subtitle: String? = "",
    onDismiss: () -> Unit,
    onConfirm: ((String) -> Unit)? = {},
    onSelect: ((String) -> Unit)?
) {
    // Returning before any remember call means hiding the sheet drops its state, so the next show
    // starts with a null bitmap and loads again.
    if (!visible) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    var posterBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var posterShareUrl by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    // 弹窗显示或副标题变化时重新加载海报
    LaunchedEffect(visible, subtitle) {
        // The loading flag is raised first so the spinner replaces any earlier bitmap. onSelect
        // then gets the subtitle, or an empty string when it is null, before the poster for title
        // is fetched.
        loading = true
        onSelect?.invoke(subtitle.orEmpty())
        // If subtitle changes while this load is pending, the effect is cancelled and restarted,
        // and the new run sets loading again.
        posterBitmap = loadPosterBitmap(title)
        loading = false
    }
    val containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface
    // The sheet opens fully expanded, and since every state change is accepted, dragging it shut
    // ends in onDismissRequest.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    ModalBottomSheet(
        onDismissRequest = {
            posterBitmap = null
            posterShareUrl = ""
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title)
            // Once loading ends, a null result draws nothing below the title.
            if (loading) {
                CircularProgressIndicator()
            } else {
                posterBitmap?.let {
                    Image(bitmap = it.asImageBitmap(), contentDescription = null)
                }
            }
        }
    }
}

/** 圆角色块图标 + 下方文字的可点击项。 */
@Composable
fun showIconLabel(
    iconText: String,
    placeholderIcon: Int,
    backgroundColor: Color,
    textColor: Color,
    hasPermission: Boolean,
    onRequestPermission: () -> Unit,
) {
    // clip comes before clickable so the press ripple stays inside the rounded corners. Taps reach
    // onRequestPermission only while hasPermission is false.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = !hasPermission, onClick = onRequestPermission)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tile is clipped to 12dp corners before its background is painted, so the colour
        // follows the rounded shape, and the 36dp icon leaves 10dp around it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(placeholderIcon),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = iconText, color = textColor, fontSize = 14.sp)
    }
}

/**
 * Returns null for blank input, for text that is not valid Base64 (the exception is logged and
 * swallowed), or when BitmapFactory cannot read the bytes as an image.
 */
fun decodeBase64Bitmap(base64Image: String): Bitmap? {
    if (base64Image.isBlank()) return null
    return try {
        // 去掉 data URI 前缀（如 "data:image/png;base64,"）
        val normalized = if (base64Image.contains(",")) base64Image.substring(base64Image.indexOf(",") + 1) else base64Image
        val bytes = Base64.decode(normalized, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: Exception) {
        Timber.d(e, "decodePosterBase64 failed")
        null
    }
}
