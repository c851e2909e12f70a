/*
 * Builds the body of a share bottom sheet: a title, a 3:4 card with the picture, a save button and
 * two share targets, one for WeChat chats and one for Moments. ShareSheetContent remembers one
 * ShareBottomSheet and draws its content lambda. That lambda reads the shared MutableState
 * holders, so the save and share controls turn on once imageBitmap holds a bitmap. Saving runs
 * saveSheetImage on the IO dispatcher and reports back on the main thread. Sharing runs
 * shareSheetImage, which needs a non-empty imagePath and closes the sheet by setting show to false
 * after WeChatShare returns.
 */
package app.ui.bill

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.capture.showMessage
import app.share.ShareCardContent
import app.share2.WeChatShare
import app.ui3.posterFileUrl
import app.ui3.saveBitmapToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * content is handed to a ModalBottomSheet and runs on every recomposition. The MutableState values
 * it reads, such as imageBitmap, are therefore current each time.
 */
class ShareBottomSheet(
    private val isCartoon: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isSaving: MutableState<Boolean>,
    private val imageBitmap: MutableState<Bitmap?>,
    private val imagePath: MutableState<String>,
    private val show: MutableState<Boolean>
) {
    // Content of the ModalBottomSheet
    val content: @Composable ColumnScope.() -> Unit = {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // With isCartoon the title uses a fixed brown; otherwise it takes the
                            // theme's onSurface color, so it follows light and dark themes.
                            Text("活动分享", color = if (isCartoon) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(16.dp))
                            // aspectRatio(0.75f) makes the height equal to width / 0.75, so a
                            // 300dp-wide card is 400dp tall, a 3:4 portrait frame.
                            Card(
                                modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
                                shape = RoundedCornerShape(12.dp),
                                colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.surfaceVariant),
                                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                            ) {
                                // The holders are passed rather than their values, so
                                // ShareCardContent reads the current state itself.
                                ShareCardContent(isSaving, isCartoon, imageBitmap)
                            }
                            Spacer(Modifier.height(20.dp))
                            // 保存按钮
                            val saveAction: Function0<Unit> = remember(scope, context) { { if (imageBitmap.value != null) scope.launch(Dispatchers.IO) { saveSheetImage(context, imageBitmap) } } }
                            // saveAction survives recompositions and checks imageBitmap.value only
                            // at click time, while enabled is recomputed on each recomposition, so
                            // the button stays gray until a bitmap exists. The 25dp corner radius
                            // is half the 50dp height, which gives fully round ends.
                            Button(
                                onClick = saveAction,
                                modifier = Modifier.fillMaxWidth().height(50.dp),
                                enabled = imageBitmap.value != null,
                                shape = RoundedCornerShape(25.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = if (isCartoon) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.primary, disabledContainerColor = Color.Gray),
                                content = { Text("保存图片") }
                            )
                            Spacer(Modifier.height(16.dp))
                            // Both dividers take weight(1f), so the width left after the text is
                            // split equally between them and the text sits centered.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // 分隔线
                                val dividerColor = if (isCartoon) Color(0xFFD4A574) else Color.LightGray
                                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 0.dp, color = dividerColor)
                                
                                // 提示文字
                                Text(
                                    text = "  分享到微信 下滑关闭 ",
                                    fontSize = 14.sp,
                                    color = if (isCartoon) Color(0xFF8B4513) else Color.Gray
                                )
                                
                                // 分隔线
                                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 0.dp, color = dividerColor)
                            }
                            Spacer(Modifier.height(5.dp))
                            // SpaceEvenly leaves equal gaps before, between and after the two
                            // targets.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // 微信好友
                                val friendAction: Function0<Unit> = remember(scope, context) { { shareSheetImage(0, scope, context, imagePath, show) } }
                                // clip comes before clickable so the press ripple is cut to the
                                // rounded corners, and padding comes after it so the 16dp border
                                // counts as touch area. Clicks are enabled by imageBitmap alone,
                                // but shareSheetImage still does nothing while imagePath is empty.
                                Column(
                                    modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable(enabled = imageBitmap.value != null, onClick = friendAction).padding(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Box(
                                        modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(if (isCartoon) Color(0xFFFFF8E1) else Color(0xFFE8F5E9)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The 36dp icon inside the 56dp box leaves 10dp on each
                                        // side.
                                        Image(painter = painterResource(2131231112), contentDescription = null, modifier = Modifier.size(36.dp))
                                    }
                                    Spacer(Modifier.height(2.dp))
                                    Text("微信好友", color = if (isCartoon) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
                                }
                                // 朋友圈
                                val momentsAction: Function0<Unit> = remember(scope, context) { { shareSheetImage(1, scope, context, imagePath, show) } }
                                // Same layout as the chat target; only scene 1, the background
                                // color and the icon resource differ.
                                Column(
                                    modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable(enabled = imageBitmap.value != null, onClick = momentsAction).padding(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Box(
                                        modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(if (isCartoon) Color(0xFFFFF8E1) else Color(0xFFE3F2FD)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(painter = painterResource(2131231113), contentDescription = null, modifier = Modifier.size(36.dp))
                                    }
                                    Spacer(Modifier.height(2.dp))
                                    Text("朋友圈", color = if (isCartoon) Color(0xFF8B4513) else MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
                                }
                            }
                            Spacer(Modifier.height(20.dp))
                        }
    }
}

/**
 * The share sheet of the activity page (its poster, or a red-packet card's mini-program code): the content of
 * [ShareBottomSheet] for these states.
 */
@Composable
fun ColumnScope.ShareSheetContent(isCartoon: Boolean, scope: CoroutineScope, context: Context, isSaving: MutableState<Boolean>,
    imageBitmap: MutableState<Bitmap?>, imagePath: MutableState<String>, show: MutableState<Boolean>) {
    // Only isCartoon, scope and context are keys, so the sheet keeps the holders it was first
    // built with until one of those three changes. Because the holders are read through, changes
    // to their values still show.
    val sheet = remember(isCartoon, scope, context) { ShareBottomSheet(isCartoon, scope, context, isSaving, imageBitmap, imagePath, show) }
    // content is an extension lambda on ColumnScope, so it is invoked with this function's own
    // ColumnScope receiver.
    sheet.content(this)
}

/** Saves the sheet's picture to the album and says how it went. */
private suspend fun saveSheetImage(context: Context, bitmapState: MutableState<Bitmap?>) {
    // saveSheetImage is launched on Dispatchers.IO by saveAction, so the gallery write stays off
    // the main thread.
    try {
        // The !! throws if imageBitmap was cleared between the click and this call; that exception
        // lands in the catch like any other save failure.
        val saved = saveBitmapToGallery(bitmapState.value!!, context)
        // UI feedback is switched to Dispatchers.Main because this function runs on an IO thread.
        withContext(Dispatchers.Main) { saveToAlbumCoroutine(0, saved, context) }
    } catch (e: Exception) {
        Timber.d(e, "保存图片失败")
        // The template prints "null" for an exception without a message.
        withContext(Dispatchers.Main) { showMessage(context, "保存图片失败: ${e.message}") }
    }
}

/** Sends the sheet's picture (Base64 in [imagePath]) to a WeChat chat (scene 0) or Moments (1), then closes the sheet. */
private fun shareSheetImage(scene: Int, scope: CoroutineScope, context: Context, imagePath: MutableState<String>, show: MutableState<Boolean>) {
    // This check returns before anything is launched, so an empty path gives no feedback and
    // leaves the sheet open.
    if (imagePath.value.isEmpty()) return
    scope.launch(Dispatchers.IO) {
        try {
            // imagePath.value is read here on the IO thread, at share time, not when the click
            // happened.
            WeChatShare.shareImage(scene, posterFileUrl(context, imagePath.value))
            // The sheet closes only when shareImage returns without throwing; show drives
            // composition, so it is written on the main thread.
            withContext(Dispatchers.Main) { show.value = false }
        } catch (e: Exception) {
            Timber.d(e, if (scene == 0) "分享到微信好友失败" else "分享到朋友圈失败")
            // On failure the sheet stays open and shows the error text, or an empty message when
            // the exception has none.
            withContext(Dispatchers.Main) { showMessage(context, e.message ?: "") }
        }
    }
}
