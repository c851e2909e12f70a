package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.layout.DividerComposable
import app.image.Extras
import app.image2.ImageRequestKeys
import app.image2.QrCodeInfo
import app.size.PixelDimension
import app.transition.TransitionFactory
import app.window.DialogPropertiesType

/**
 * Shows imageUrl in a dialog without the platform default width. Tapping the image dismisses it,
 * and message is passed as the empty text.
 */
@Composable
fun showImagePreview(
    imageUrl: String,
    message: String? = null,
    onDismiss: () -> Unit
) {
    val android = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Decode at twice the screen width in pixels
    val screenWidthPx =
        (with(density) { configuration.screenWidthDp.dp.toPx() } * 2).toInt().coerceAtLeast(1)
    // At 360dp and density 3 the width is 1080px, doubled to a square 2160×2160 request.
    // coerceAtLeast(1) keeps the size positive when the width reads 0. The request is rebuilt only
    // when the width or the URL changes, and the NONE transition factory is set on it.
    val request =
        remember(screenWidthPx, imageUrl) {
            QrCodeInfo.Builder(android)
                .data(imageUrl)
                .size(PixelDimension(screenWidthPx), PixelDimension(screenWidthPx))
                .apply { extras[ImageRequestKeys.transitionFactory] = TransitionFactory.NONE }
                .build()
        }
    // Created once, so the same instance survives recomposition.
    val continuation = remember { CancelActionRunner() }

    DividerComposable(
        onDismissRequest = onDismiss,
        properties = DialogPropertiesType(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        Extras.show(
                request =
                        request,
                imageResult = continuation,
                clickable = onDismiss,
                emptyText = message,
        )
    }
}
