/*
 * Composables for an on-chain asset detail screen. MainNavScaffold loads a
 * ChainAssetDetailResponse for assetId into remembered state and passes it, with a loading flag,
 * to CardBody inside a Scaffold. CardBody's onShowSheet callback sets a flag that shows
 * ImageSharePanel. ImageSharePanel builds a receipt bitmap in its own effect and offers it through
 * a share dialog and a full-screen preview. The remaining composables draw card, row, chip and
 * button pieces, and an isCartoon flag taken from the skin id switches their elevation, background
 * or border.
 */
package app.ui3

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse
import app.bill.ui2.ReceiptContent
import app.share.ShareContent
import app.data.state.LocalAppSkin
import app.ui2.AssetDetailCard as AssetDetailCardBody
import app.ui2.VoucherButton
import kotlin.Triple

/**
 * Wraps AssetDetailCardBody, which is an import alias for app.ui2.AssetDetailCard and not a
 * recursive call, in a full-width white card with 16dp corners; the cartoon skin draws it flat
 * with 0dp elevation, other skins use 2dp.
 */
@Composable
fun AssetDetailCard(
    response: ChainAssetDetailResponse,
    isCartoon: Boolean,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 2.dp)
    ) {
        AssetDetailCardBody(response)
    }
}

// UI组件 - 主界面

@Composable
fun MainNavScaffold(mainNav: NavHostController, assetId: Long) {
    // True only when the skin id is exactly "cartoon"; any other id gets the default look
    // throughout this screen.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until the first load returns, so CardBody must cope with a null response while
    // isLoading is true.
    var response by remember { mutableStateOf<ChainAssetDetailResponse?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    var showSharePanel by remember { mutableStateOf(false) }

    // Loads the asset detail whenever the asset id changes
    LaunchedEffect(assetId) {
        // If assetId changes, Compose cancels this effect's coroutine and starts a new one with
        // the new id.
        response = loadChainAssetDetail(context, assetId)
        // isLoading is the loading flag for CardBody. It starts true and is cleared only
        // after the first load returns, and it is not set back to true when assetId changes.
        isLoading = false
    }

    // The top bar receives the nav controller, and the background follows the same skin rule as
    // the share panel.
    Scaffold(
        topBar = {
            BillScreen(
                isCartoon = isCartoon,
                mainNav = mainNav
            )
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    ) {
        // `it` is the Scaffold's content padding; passing it on lets CardBody keep its content
        // clear of the top bar.
        CardBody(
            paddingValues = it,
            isCartoon = isCartoon,
            isLoading = isLoading,
            response = response,
            context = context,
            onShowSheet = { showSharePanel = true }
        )
    }

    // The share panel is a separate dialog window over the scaffold and is dismissed by resetting
    // showSharePanel.
    if (showSharePanel) {
        // The panel gets only the id, not the loaded response, so its receipt image is built
        // separately from the detail load.
        ImageSharePanel(
            assetId = assetId,
            onDismiss = { showSharePanel = false },
            isCartoon = isCartoon
        )
    }
}

/**
 * Puts VoucherButton in a full-width card with a fixed fill colour and 16dp corners; elevation is
 * 0dp for the cartoon skin and 4dp otherwise.
 */
@Composable
fun AssetStatusRow(
    response: ChainAssetDetailResponse,
    isCartoon: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFF8F29)),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 4.dp)
    ) {
        VoucherButton()
    }
}

/**
 * Dialog that builds a receipt bitmap for assetId, shows progress, error or image through
 * ShareContent, and opens a full-screen preview on request; onDismiss comes from the caller and is
 * used both for outside taps and by SaveReceiptButton.
 */
@Composable
fun ImageSharePanel(
    assetId: Long,
    onDismiss: () -> Unit,
    isCartoon: Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts true so ShareContent shows loading on first composition; the finally block below
    // clears it whether the load succeeds or throws.
    var isExporting by remember { mutableStateOf(true) }
    var generatedImage by remember { mutableStateOf<Bitmap?>(null) }
    var exportError by remember { mutableStateOf("") }

    // Builds the receipt image for the asset whenever the asset id changes
    LaunchedEffect(assetId) {
        // On failure generatedImage stays null and the exception message goes to exportError for
        // ShareContent to show.
        try {
            generatedImage = loadReceiptBitmap(assetId)
        } catch (e: Exception) {
            exportError = e.message ?: ""
        } finally {
            isExporting = false
        }
    }

    // Set only by ShareContent's onPreview and cleared by either dismiss path of the preview
    // dialog.
    var showImageDialog by remember { mutableStateOf(false) }

    // The null check on generatedImage is what makes the non-null assertion inside this branch
    // hold, since the preview can be requested before the image exists.
    if (showImageDialog && generatedImage != null) {
        Dialog(
            onDismissRequest = { showImageDialog = false },
            // Full-width dialog drawn behind the system bars
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
        ) {
            ReceiptContent(
                imageBitmap = generatedImage!!,
                onDismiss = { showImageDialog = false }
            )
        }
    }

    val containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background

    // There is no confirm action; SaveReceiptButton in the dismiss slot receives generatedImage,
    // which is still null while exporting or after a failed export.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            SaveReceiptButton(
                scope = scope,
                context = context,
                onDismiss = onDismiss,
                image = generatedImage
            )
        },
        title = { ReceiptDialogTitle() },
        text = {
            ShareContent(
                isLoading = isExporting,
                error = exportError,
                image = generatedImage,
                onPreview = { showImageDialog = true },
                isCartoon = isCartoon
            )
        },
        containerColor = containerColor
    )
}

/**
 * Places the label at the left edge and the value at the right edge of a full-width row with 12dp
 * vertical padding; both colours are fixed greys.
 */
@Composable
fun LabeledValueText(label: String, value: String, isCartoon: Boolean) {
    val labelColor = Color(0xFF666666)
    val valueColor = Color(0xFF333333)

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            color = labelColor
        )
        Text(
            text = value,
            fontSize = 14.sp,
            color = valueColor
        )
    }
}

/**
 * Stacks the label above the hash so a long hash gets the whole width and wraps there; tapping
 * anywhere across that width calls onRefresh.
 */
@Composable
fun TxHashRow(hash: String, onRefresh: () -> Unit, isCartoon: Boolean) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(
            text = "交易哈希",
            fontSize = 14.sp,
            color = Color(0xFF666666)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = hash,
            fontSize = 14.sp,
            color = Color(0xFF333333),
            modifier = Modifier.fillMaxWidth().clickable(onClick = onRefresh)
        )
    }
}

/**
 * Same label-left, value-right layout as LabeledValueText, but only the id text is clickable and
 * calls onRefresh.
 */
@Composable
fun AssetIdRow(assetId: String, onRefresh: () -> Unit, isCartoon: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "资产ID",
            fontSize = 14.sp,
            color = Color(0xFF666666)
        )
        Text(
            text = assetId,
            fontSize = 14.sp,
            color = Color(0xFF333333),
            modifier = Modifier.clickable(onClick = onRefresh)
        )
    }
}

/**
 * Maps the status string by exact, case-sensitive match to a label and colour pair; PENDING and
 * PROCESSING share colours but differ in label, and any other value, such as "success" or an empty
 * string, renders exactly like "SUCCESS".
 */
@Composable
fun StatusChip(statusData: String, isCartoon: Boolean) {
    // 根据 statusData 内容判断状态
    val (text, bgColor, textColor) = when (statusData) {
        "SUCCESS" -> Triple("已上链", Color(0xFFE8F5E9), Color(0xFF4CAF50))
        "PENDING" -> Triple("待处理", Color(0xFFE3F2FD), Color(0xFF2196F3))
        "PROCESSING" -> Triple("处理中", Color(0xFFE3F2FD), Color(0xFF2196F3))
        "UP_WAITING" -> Triple("待上链", Color(0xFFFFF3E0), Color(0xFFFF9800))
        "FAILED" -> Triple("已失败", Color(0xFFFFEBEE), Color(0xFFFF5252))
        else -> Triple("已上链", Color(0xFFE8F5E9), Color(0xFF4CAF50))
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "上链状态",
            fontSize = 14.sp,
            color = Color(0xFF666666)
        )
        // The chip has 4dp corners and no inner padding, so its background is only as large as the
        // status text.
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = bgColor
        ) {
            Text(
                text = text,
                fontSize = 12.sp,
                color = textColor,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Full-width button 48dp tall with a 24dp corner radius, half the height, so both ends are fully
 * round; the cartoon skin adds a 2dp black border, other skins have none, and the whole surface is
 * clickable.
 */
@Composable
fun LoadingButton(isCartoon: Boolean, onClick: () -> Unit) {
    val bgColor = Color(0xFFFFDE5F)
    val borderColor = if (isCartoon) BorderStroke(2.dp, Color.Black) else null
    Surface(
        modifier = Modifier.fillMaxWidth().height(48.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        color = bgColor,
        border = borderColor
    ) {
        LoadingButtonLabel()
    }
}
