package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.ChainAssetItem

/** Labels of the chain-asset card: its channel, its chain state and the four action chips. */
@Composable
fun AssetBadgeContent(asset: ChainAssetItem) {
    Text(
        PlatformType.displayNameForChannel(asset.channel, "其他"),
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 10.sp,
    )
}

@Composable
fun UpChainStatusTag(status: String) {
    val (text, color) = when (status) {
        "SUCCESS" -> "已上链" to Color(0xFF4CAF50)
        "PENDING" -> "待处理" to Color(0xFF2196F3)
        "PROCESSING" -> "处理中" to Color(0xFF2196F3)
        "UP_WAITING" -> "待上链" to Color(0xFFFF9800)
        "FAILED" -> "已失败" to Color(0xFFFF5252)
        else -> (if (status.isEmpty()) "未知" else status) to Color(0xFF9E9E9E)
    }
    Text(text, color = color, fontSize = 12.sp)
}

@Composable
private fun ActionChipText(text: String, color: Color) {
    Text(text, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp), color = color, fontSize = 11.sp)
}

@Composable
fun EditActionContent() = ActionChipText("失效", Color(0xFFFF5252))

@Composable
fun DeleteActionContent() = ActionChipText("转移", Color(0xFF2196F3))

@Composable
fun CopyActionContent() = ActionChipText("授权", Color(0xFF333333))

@Composable
fun LongPressActionContent() = ActionChipText("查看", Color.Black)
