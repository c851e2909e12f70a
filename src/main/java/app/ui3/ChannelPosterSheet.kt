package app.ui3

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.capture.showMessage
import app.share.BitmapSaver
import app.share.GrowthPosterFetcher
import app.share.channelPoster
import app.share.invitePoster
import app.share2.WeChatShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Keeps a Base64 poster as a file in the cache and answers its file:// URL, the form WeChatShare.shareImage reads. */
fun posterFileUrl(context: android.content.Context, base64: String): String {
    val file = java.io.File(context.cacheDir, "poster_${base64.hashCode()}.png")
    if (!file.exists()) file.writeBytes(android.util.Base64.decode(base64.substringAfter("base64,"), android.util.Base64.DEFAULT))
    return "file://" + file.absolutePath
}

/** The invite rules (HTML) in a dialog. */
@Composable
fun MessageBanner(html: String, title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Text(
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
                modifier = Modifier.verticalScroll(rememberScrollState()),
            )
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
    )
}

/** Loads the poster for [cardInfo]: the partner's channel poster for "拉新奖励", the invite poster otherwise. */
suspend fun loadPosterBitmap(cardInfo: String): Bitmap? {
    val fetch: suspend () -> Any? = if (cardInfo == "拉新奖励") ({ channelPoster() }) else ({ invitePoster() })
    val image = GrowthPosterFetcher(fetch, 0).fetchGrowthPosterBase64() as String? ?: return null
    return withContext(Dispatchers.Default) { decodeBase64Bitmap(image) }
}

/**
 * The poster sheet of the partner page: the poster with its QR code, save to album, and share to WeChat friends
 * or Moments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EltaRioScreen(isActive: Boolean, cardInfo: String, onDismiss: () -> Unit, buttonAction: () -> Unit) {
    if (!isActive) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val poster = remember { mutableStateOf<Bitmap?>(null) }
    val image = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(true) }
    LaunchedEffect(cardInfo) {
        val fetch: suspend () -> Any? = if (cardInfo == "拉新奖励") ({ channelPoster() }) else ({ invitePoster() })
        image.value = GrowthPosterFetcher(fetch, 0).fetchGrowthPosterBase64() as String? ?: ""
        poster.value = withContext(Dispatchers.Default) { decodeBase64Bitmap(image.value) }
        loading.value = false
        if (poster.value == null) context.showMessage("加载海报失败")
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(cardInfo)
            Box(modifier = Modifier.fillMaxWidth().height(360.dp), contentAlignment = Alignment.Center) {
                val bitmap = poster.value
                if (loading.value) CircularProgressIndicator()
                else if (bitmap != null) Image(bitmap.asImageBitmap(), contentDescription = "海报")
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(enabled = poster.value != null, onClick = {
                    val saved = poster.value?.let { BitmapSaver.saveBitmapToGallery(it, context) }
                    context.showMessage(if (saved != null) "图片已保存到相册" else "保存图片失败")
                }) { Text("保存图片") }
                for ((label, scene) in listOf("微信好友" to 0, "朋友圈" to 1)) {
                    TextButton(enabled = image.value.isNotBlank(), onClick = {
                        scope.launch {
                            runCatching { WeChatShare.shareImage(scene, posterFileUrl(context, image.value)) }
                                .onSuccess { buttonAction() }
                                .onFailure { context.showMessage(it.message ?: "分享失败") }
                        }
                    }) { Text(label) }
                }
            }
        }
    }
}
