/*
 * Shows an image from a URL in a full-width dialog, with the optional message used as its content
 * description. The Coil request is sized from the screen width, has no transition, and is kept
 * across recompositions; either a dismiss request or a tap on the image calls onDismiss.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import coil.transition.Transition
import coil.request.ImageRequest
import coil.size.Dimension.Pixels
import androidx.compose.ui.window.DialogProperties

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
    // Remembered per width and URL, the request asks for the same bound on both axes: a 360 dp
    // screen at density 3 gives 1080 px, so the target is 2160 by 2160, and coerceAtLeast keeps it
    // at 1 or more.
    val request =
        remember(screenWidthPx, imageUrl) {
            ImageRequest.Builder(android)
                .data(imageUrl)
                .size(Pixels(screenWidthPx), Pixels(screenWidthPx))
                .transitionFactory(Transition.Factory.NONE)
                .build()
        }
    // With the platform default width turned off, the dialog can span the whole screen width, and
    // decorFitsSystemWindows false lets its window draw behind the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        AsyncImage(
                model =
                        request,
                contentDescription = message,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onDismiss),
        )
    }
}
