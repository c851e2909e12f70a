/*
 * Lays out the share-poster bottom sheet as one centred column: title, poster preview card, save
 * button, a divider caption and two WeChat share options. The caller owns all the state.
 * posterBitmap drives the preview, the save action and the enabled flag of all three actions,
 * while the two share actions are handed sharePoster. Each click handler is built inside remember,
 * keyed on scope and context, and also on onDismiss for the share actions. The MutableState
 * holders are not keys, so the lambdas keep the holders they first captured. They pass those
 * holders, not their values, to the helpers.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ShareOptionItem
import kotlinx.coroutines.CoroutineScope

// 分享海报底部弹窗的内容
@Composable
fun ColumnScope.ShareSheetContent(
    isDarkTheme: Boolean,
    title: String,
    scope: CoroutineScope,
    context: Context,
    loadingState: MutableState<Boolean>,
    posterBitmap: MutableState<Bitmap?>,
    onDismiss: () -> Unit,
    sharePoster: MutableState<Bitmap?>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In dark theme the title, caption and option text use one fixed colour literal instead of
        // the theme colours.
        Text(
            text = title,
            color = if (isDarkTheme) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 海报预览
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isDarkTheme) Color.White else MaterialTheme.colorScheme.surfaceVariant
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // The card's aspectRatio(0.75f) makes its height width / 0.75, so a 320dp-wide card is
            // about 427dp tall; PosterPreview gets the loading flag and the bitmap holder.
            PosterPreview(loadingState, isDarkTheme, posterBitmap)
        }
        Spacer(modifier = Modifier.height(20.dp))

        // 保存图片
        val onSaveClick = remember(scope, context) {
            { savePosterImage(scope, posterBitmap, context) }
        }
        // Save is enabled only while posterBitmap.value is non-null, and its container turns
        // Color.Gray otherwise; onSaveClick passes the holder itself to savePosterImage.
        Button(
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = posterBitmap.value != null,
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isDarkTheme) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.primary,
                disabledContainerColor = Color.Gray
            )
        ) {
            Text("保存图片")
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Both dividers take weight(1f), so they split the width left after the caption equally
        // and the caption sits centred between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 0.dp,
                color = if (isDarkTheme) Color(0xFFD4A574) else Color.LightGray
            )
            Text(
                text = "  分享到微信 下滑关闭 ",
                color = if (isDarkTheme) Color(0xFF8B4513) else Color.Gray,
                fontSize = 14.sp
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 0.dp,
                color = if (isDarkTheme) Color(0xFFD4A574) else Color.LightGray
            )
        }
        Spacer(modifier = Modifier.height(5.dp))

        // 微信好友 / 朋友圈
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The two options share one dark-theme background and differ only in their light-theme
            // background.
            val friendBackground = if (isDarkTheme) Color(0xFFFFF8E1) else Color(0xFFE8F5E9)
            val friendTextColor = if (isDarkTheme) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface
            // Enabled follows posterBitmap, while the click hands sharePoster and onDismiss to
            // shareToWechatFriend.
            val friendEnabled = posterBitmap.value != null
            val onFriendClick = remember(scope, onDismiss, context) {
                { shareToWechatFriend(scope, sharePoster, onDismiss, context) }
            }
            // Arguments are positional: label, the int constant, background, text colour, enabled
            // flag, click handler.
            ShareOptionItem(
                "微信好友",
                2131231112,
                friendBackground,
                friendTextColor,
                friendEnabled,
                onFriendClick
            )

            val momentsBackground = if (isDarkTheme) Color(0xFFFFF8E1) else Color(0xFFE3F2FD)
            val momentsTextColor = if (isDarkTheme) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface
            // This follows the same rule as the friend option: it is enabled by posterBitmap and
            // shares sharePoster through shareToWechatMoments.
            val momentsEnabled = posterBitmap.value != null
            val onMomentsClick = remember(scope, onDismiss, context) {
                { shareToWechatMoments(scope, sharePoster, onDismiss, context) }
            }
            ShareOptionItem(
                "朋友圈",
                2131231113,
                momentsBackground,
                momentsTextColor,
                momentsEnabled,
                onMomentsClick
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
