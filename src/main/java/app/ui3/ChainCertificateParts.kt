package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.provider.MediaStore
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Title of the certificate page and of its image dialog. */
@Composable
fun ReceiptDialogTitle() {
    Text("链上凭证", fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillScreen(isCartoon: Boolean, mainNav: NavHostController) {
    TopAppBar(
        title = { ReceiptDialogTitle() },
        navigationIcon = {
            IconButton(onClick = { mainNav.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/** The chain record of one bill (chain/getAssetDetail by billId); null when it cannot be had. */
suspend fun loadChainAssetDetail(context: Context, billId: Long): ChainAssetDetailResponse? =
    try {
        val response = withContext(Dispatchers.IO) { RetrofitManger.chainApi.getAssetDetail(mapOf("billId" to billId)) }
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0) {
            body.data
        } else {
            showMessage(context, body?.message ?: "获取凭证失败")
            null
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d(e, "getAssetDetail error")
        showMessage(context, "网络错误，请稍后重试")
        null
    }

private fun copyText(context: Context, label: String, text: String, toast: String) {
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(label, text))
    showMessage(context, toast)
}

/**
 * The certificate: the bill card, the voucher button that opens the image panel, then the chain
 * facts. The asset id and the transaction hash copy themselves when tapped.
 */
@Composable
fun CardBody(
    paddingValues: PaddingValues,
    isCartoon: Boolean,
    isLoading: Boolean,
    response: ChainAssetDetailResponse?,
    context: Context,
    onShowSheet: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            return@Box
        }
        if (response == null) {
            Text("暂无凭证", modifier = Modifier.align(Alignment.Center), color = Color(0xFF999999))
            return@Box
        }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AssetDetailCard(response, isCartoon, onShowSheet)
            Box(modifier = Modifier.clickable { onShowSheet() }) { AssetStatusRow(response, isCartoon) }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    StatusChip(response.upChainDataStatus, isCartoon)
                    AssetIdRow(response.assetId.toString(), {
                        copyText(context, "assetId", response.assetId.toString(), "资产ID已复制")
                    }, isCartoon)
                    TxHashRow(response.txId, { copyText(context, "txId", response.txId, "已复制") }, isCartoon)
                    LabeledValueText("内容哈希", response.contentHash.take(16) + "…", isCartoon)
                    LabeledValueText("上链时间", response.completedAt, isCartoon)
                    LabeledValueText("存证平台", response.chainPlatform, isCartoon)
                    LabeledValueText("所有者", response.ownerName.ifEmpty { response.ownerPhone }, isCartoon)
                }
            }
        }
    }
}

/**
 * Draws the certificate image of the bill's chain record: white page, title, and one line per
 * fact. Throws when the record cannot be loaded, so the caller can show the message.
 */
suspend fun loadReceiptBitmap(billId: Long): Bitmap = withContext(Dispatchers.IO) {
    val response = RetrofitManger.chainApi.getAssetDetail(mapOf("billId" to billId))
    val detail = response.body()?.takeIf { it.code == 0 }?.data
        ?: throw IllegalStateException(response.body()?.message ?: "获取凭证失败")
    val lines = listOf(
        "账单：" + detail.comment.ifEmpty { "账单" },
        "金额：" + String.format("%.2f", detail.amount),
        "时间：" + detail.billTime,
        "资产ID：" + detail.assetId,
        "交易哈希：" + detail.txId,
        "内容哈希：" + detail.contentHash,
        "上链时间：" + detail.completedAt,
        "存证平台：" + detail.chainPlatform,
    )
    val bitmap = Bitmap.createBitmap(720, 160 + lines.size * 56, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    val title = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 44f; isFakeBoldText = true; color = android.graphics.Color.BLACK }
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 26f; color = 0xFF333333.toInt() }
    canvas.drawText("链上凭证", 40f, 90f, title)
    lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 160f + i * 56, text) }
    bitmap
}

/** Saves the certificate image to the gallery, then closes the panel; nothing to save keeps it open. */
@Composable
fun SaveReceiptButton(scope: CoroutineScope, context: Context, onDismiss: () -> Unit, image: Bitmap?) {
    Row {
        if (image != null) {
            TextButton(onClick = {
                scope.launch {
                    val saved = withContext(Dispatchers.IO) {
                        runCatching {
                            val values = ContentValues().apply {
                                put(MediaStore.Images.Media.DISPLAY_NAME, "chain_certificate_${System.currentTimeMillis()}.png")
                                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                            }
                            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                            context.contentResolver.openOutputStream(uri)!!.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        }.isSuccess
                    }
                    showMessage(context, if (saved) "已保存到相册" else "保存失败")
                    if (saved) onDismiss()
                }
            }) { Text("保存") }
        }
        TextButton(onClick = onDismiss) { Text("关闭") }
    }
}

@Composable
fun LoadingButtonLabel() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("查看凭证", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
