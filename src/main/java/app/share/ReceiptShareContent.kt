package app.share

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/** Body of an image share panel: a spinner while the image is made, its error, or the image (tap to enlarge). */
@Composable
fun ShareContent(isLoading: Boolean, error: String, image: Bitmap?, onPreview: () -> Unit, isCartoon: Boolean) {
    Box(modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp), contentAlignment = Alignment.Center) {
        when {
            isLoading -> CircularProgressIndicator()
            image != null -> Image(
                bitmap = image.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().clickable { onPreview() },
                contentScale = ContentScale.FillWidth,
            )
            else -> Text(error.ifEmpty { "生成失败" }, color = if (isCartoon) Color(0xFF333333) else Color.Gray)
        }
    }
}
