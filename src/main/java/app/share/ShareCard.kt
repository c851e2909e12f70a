package app.share

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The picture card of the activity share sheet: a spinner with 加载中... while [loading], then the picture, or
 * 加载失败 when there is none.
 */
@Composable
fun ShareCardContent(loading: MutableState<Boolean>, dark: Boolean, bitmap: MutableState<Bitmap?>) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val image = bitmap.value
        if (loading.value) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = if (dark) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.primary)
                Spacer(Modifier.height(12.dp))
                Text("加载中...", color = if (dark) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
            }
        } else if (image != null) {
            Image(image.asImageBitmap(), contentDescription = "分享海报", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Text("加载失败", color = Color.Gray, fontSize = 14.sp)
        }
    }
}
