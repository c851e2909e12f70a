/*
 * Produces the cell content for a lazy grid of picked images. The caller passes the list and a
 * remove callback and gets back a lambda that the grid invokes per index. Each cell shows a
 * square, cropped thumbnail with a close button in the top-right corner.
 */
package app.ui2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * Not composable itself: it returns a composable item lambda that captures this uris list. Each
 * index the grid passes must be within the list's bounds, otherwise the lookup throws.
 */
fun ImagePreviewItem(
    uris: List<Uri>,
    onRemoveImage: (Uri) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val uri = uris[index]
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.LightGray)
    ) {
        // Coil loads the Uri asynchronously. Crop fills the 1:1 tile, cutting off overflow instead
        // of letterboxing.
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // 移除按钮
        Icon(
            Icons.Default.Close,
            contentDescription = "Remove image",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clickable { onRemoveImage(uri) }
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                .padding(2.dp),
            tint = Color.White
        )
    }
}
