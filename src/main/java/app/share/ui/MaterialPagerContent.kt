/*
 * Renders one page of task image materials as a header with previous and next page controls above
 * a row of thumbnails. The composable keeps no state of its own: page changes are written into the
 * caller's pageState and a tapped image's URI into selectedMaterial, so the caller chooses which
 * materials to pass for the page shown.
 */
package app.share.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * The new page is computed from pageIndex plus or minus one, not read back from pageState, so the
 * caller must pass the index that matches that state.
 */
@Composable
internal fun MaterialPagerContent(themeColors: ShareMediaColors, pageIndex: Int, pageCount: Int, pageState: MutableState<Int>, materials: List<String>, selectedMaterial: MutableState<String?>) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("任务图片素材", modifier = Modifier.weight(1f), color = themeColors.title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // Page controls use the accent colour while enabled and the muted colour at either end
            Text("上一页", modifier = Modifier.clickable(enabled = pageIndex > 0) { pageState.value = pageIndex - 1 }, color = if (pageIndex > 0) themeColors.orange else themeColors.sub, fontSize = 13.sp)
            // Padding of 8 dp on each side puts 16 dp between the two page controls.
            Spacer(Modifier.padding(horizontal = 8.dp))
            // Next is enabled only while pageIndex < pageCount - 1; with pageCount 3, page 2
            // disables it, and with pageCount 0 the test 0 < -1 fails, so it stays disabled.
            Text("下一页", modifier = Modifier.clickable(enabled = pageIndex < pageCount - 1) { pageState.value = pageIndex + 1 }, color = if (pageIndex < pageCount - 1) themeColors.orange else themeColors.sub, fontSize = 13.sp)
        }
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each URI becomes a 72 dp square with rounded corners, cropped to fill it; a tap
            // stores that URI in selectedMaterial, replacing any earlier choice.
            materials.forEach { uri ->
                AsyncImage(model = uri, contentDescription = "任务素材", modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)).clickable { selectedMaterial.value = uri }, contentScale = ContentScale.Crop)
            }
        }
    }
}
