package app.ui2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.capture.showMessage
import app.coupon.MemberAccessGate
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.SignInStatus
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** One cell of the mine menus: a drawable icon, or an image loaded from imageUrl when it is set. */
data class MenuEntry(
    val title: String,
    val iconRes: Int = 0,
    val imageUrl: String = "",
    val onClick: () -> Unit,
)

/** The description of the user's label, shown when the label image is tapped. */
@Composable
fun TipDialog(text: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
        title = { Text("提示") },
        text = { Text(text) },
    )
}

/**
 * Loads everything the mine tab shows: the user, the label text, sign-in state, the month's hair
 * income, whether the user is a channel partner, the red-packet balance, the task count and the
 * base settings. Each request that fails leaves its state as it was.
 */
fun loadMineData(
    scope: CoroutineScope,
    userData: MutableState<UserData?>,
    inputText: MutableState<String>,
    signInStatus: MutableState<SignInStatus?>,
    monthHairIncome: MutableState<MonthHairIncome>,
    channelPromoted: MutableState<Boolean>,
    incomeText: MutableState<String>,
    badgeVisible: MutableState<Boolean>,
    taskCountText: MutableState<String>,
    baseData: MutableState<BaseData?>,
) {
    val api = RetrofitManger.userApi
    scope.launch {
        try {
            val user = api.getUserInfo().body()
            if (user != null && user.code == 0) {
                userData.value = user.data
                val label = api.getUserLabelDesc(user.data.userLabelId).body()
                if (label != null && label.code == 0) inputText.value = label.data
            }
            api.getSignInStatus().body()?.takeIf { it.code == 0 }?.let { signInStatus.value = it.data }
            api.getMonthHairIncome().body()?.takeIf { it.code == 0 }?.let { monthHairIncome.value = it.data }
            api.getChannelInfo().body()?.takeIf { it.code == 0 }?.let { channelPromoted.value = it.isPartner }
            api.getRedPacketHome().body()?.takeIf { it.code == 0 }?.let {
                incomeText.value = it.data.balance?.withdrawable ?: "0.00"
                badgeVisible.value = it.data.unreadFriendCount > 0
            }
            RetrofitManger.shareMediaApi.getTaskSquare().body()?.takeIf { it.code == 0 }?.let {
                taskCountText.value = it.total.ifBlank { it.data.size.toString() }
            }
            api.getBaseInfo().body()?.takeIf { it.code == 0 }?.let { baseData.value = it.data }
        } catch (e: Exception) {
            Timber.d(e, "loadMineData error")
        }
    }
}

/** "我的资产": how many chain assets the user owns. */
fun loadAssetText(scope: CoroutineScope, userData: MutableState<UserData?>, assetText: MutableState<String>) {
    if (userData.value?.encryptedUserId.isNullOrEmpty()) return
    scope.launch {
        try {
            val body = RetrofitManger.chainApi.getOwnerTotalCount().body()
            if (body != null && body.code == 0) assetText.value = body.data.values.sum().toString()
        } catch (e: Exception) {
            Timber.d(e, "loadAssetText error")
        }
    }
}

/** The customer-service WeChat QR code from the base settings. */
@Composable
fun ServiceQrCode(baseData: MutableState<BaseData?>) {
    AsyncImage(model = baseData.value?.customerService, contentDescription = "客服微信", modifier = Modifier.fillMaxWidth())
}

/** Saves the customer-service QR code to the gallery, tells the server, and closes the dialog. */
@Composable
fun SaveQrCodeButton(
    scope: CoroutineScope,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    baseData: MutableState<BaseData?>,
    dialogVisible: MutableState<Boolean>,
) {
    TextButton(onClick = {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q &&
            context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return@TextButton
        }
        val url = baseData.value?.customerService.orEmpty()
        scope.launch {
            val saved = withContext(Dispatchers.IO) { saveImageToGallery(context, url) }
            if (saved) {
                try {
                    RetrofitManger.userApi.updateSaveQRCode()
                } catch (e: Exception) {
                    Timber.d(e, "updateSaveQRCode error")
                }
                showMessage(context, "保存成功")
                dialogVisible.value = false
            } else {
                showMessage(context, "保存失败")
            }
        }
    }) { Text("保存二维码") }
}

private suspend fun saveImageToGallery(context: Context, url: String): Boolean {
    if (url.isBlank()) return false
    val result = ImageLoader(context).execute(ImageRequest.Builder(context).data(url).allowHardware(false).build())
    val bitmap = ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap ?: return false
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
}

/** "PK赢大奖": the PK page needs a signed-in user. */
fun openPk(context: Context, navController: NavController) {
    if (RetrofitManger.token.isBlank()) {
        showMessage(context, "请先登录")
        navController.navigate("login") { popUpTo(0) { inclusive = true } }
    } else {
        navController.navigate("alveRa")
    }
}

/** "收支分析" is for members. */
fun openAnalysis(gate: MemberAccessGate, navController: NavController) {
    gate.requireMemberAccess { navController.navigate("billAnalyze") }
}

/** Closes the "确定继续吗？" dialog. */
fun handleConfirm(
    gate: MemberAccessGate,
    scope: CoroutineScope,
    context: Context,
    navController: NavController,
    userData: MutableState<UserData?>,
    dialogVisible: MutableState<Boolean>,
) {
    dialogVisible.value = false
}
