/*
 * Builds the real-name identity verification screen in Compose, together with its panels and
 * dialogs. showVerifyScreen keeps all screen state in remembered MutableState holders and loads
 * TaskIdentityData once on entry. It then picks a panel by status: the verified details, the
 * refresh panel, or the capture form. In the form, tapping a photo box requests camera permission,
 * and prepareCaptureUri creates a cache-file URI and starts the camera. The camera callback then
 * shows the local photo and uploads it to get a URL. submitIdentity needs both uploaded URLs and
 * the ticked statement before it calls the repository and replaces identity with the result.
 */
package app.ui2

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.capture.Preferences
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs
import coil.compose.rememberAsyncImagePainter
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import com.valnoto.monkeyai.data.remote.TaskIdentityRepository
import com.valnoto.monkeyai.data.remote.taskIdentityFailGuide
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * These colors are used by the composables below when the cartoon skin is active. colorWarning is
 * the screen and top-bar background, colorSuccess the main text color, colorLinkBlue the border
 * color, and colorError the color of warning lines and the refresh link.
 */
val colorWarning = Color(0xFFFEFAE9)
val colorLinkBlue = Color(0xFFE8C48A)
val colorSuccess = Color(0xFF4C200E)
val colorError = Color(0xFFED4A02)
val colorHighlight = Color(0xFFFFD54F)

//  单张证件照上传框：已选图片时显示图片，否则显示占位图
@Composable
public fun showPhotoPreview(
    title: String,
    placeholderRes: Int,
    uri: Uri?,
    cartoon: Boolean,
    onClick: () -> Unit
) {
    // The title sits above a tappable image box, and the whole box is the click target.
    Column(
        modifier = Modifier.Companion.fillMaxWidth()
    ) {
        Text(
            text = title,
            modifier = Modifier.Companion.padding(bottom = 8.dp),
            color = if (cartoon) colorSuccess else Color(4281545523L),
            fontSize = 15.sp,
            fontWeight = FontWeight.Companion.SemiBold
        )
        // The box keeps a 1.6 width-to-height ratio at any width, so a box 320 dp wide is 200 dp
        // tall. It is clipped to the same 16 dp rounded shape used by its border and background.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(RoundedCornerShape(16.dp))
                .then(
                    if (cartoon) Modifier.Companion.border(1.5.dp, colorLinkBlue, RoundedCornerShape(16.dp))
                    else Modifier.Companion.border(1.dp, Color(4292927712L), RoundedCornerShape(16.dp))
                )
                .background(Color.White)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Companion.Center
        ) {
            // A non-null uri is loaded through Coil's async painter. Until a photo exists, the
            // placeholder resource is drawn with the same padding and crop, so the box looks the
            // same size either way.
            if (uri != null) {
                Image(
                    painter = rememberAsyncImagePainter(uri),
                    contentDescription = title,
                    modifier = Modifier.Companion
                        .fillMaxSize()
                        .padding(12.dp),
                    contentScale = ContentScale.Companion.Crop
                )
            } else {
                Image(
                    painter = painterResource(placeholderRes),
                    contentDescription = title,
                    modifier = Modifier.Companion
                        .fillMaxSize()
                        .padding(12.dp),
                    contentScale = ContentScale.Companion.Crop
                )
            }
        }
    }
}

//  失败提示块：失败原因 + 修改建议
@Composable
public fun showIdentityFailure(
    data: TaskIdentityData,
    cartoon: Boolean
) {
    // The visible guidance text comes from failCode and failReason together.
    val s = taskIdentityFailGuide(data.failCode, data.failReason)
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .background(Color(4294963440L), RoundedCornerShape(14.dp))
            .padding(14.dp)
    ) {
        Text(
            text = "实名认证未通过",
            color = Color(4293212469L),
            fontWeight = FontWeight.Companion.SemiBold,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.Companion.height(6.dp))
        Text(
            text = s,
            color = if (cartoon) colorSuccess else Color(4284900966L),
            fontSize = 13.sp,
            lineHeight = 20.sp
        )
        // Only NAME_MISMATCH adds an extra line about changing the payout account name;
        // ID_OCCUPIED and all other codes show only the guide text. ID_OCCUPIED also disables the
        // submit button through canSubmit in showVerifyScreen.
        if (data.failCode == "ID_OCCUPIED") {
        } else if (data.failCode == "NAME_MISMATCH") {
            Spacer(modifier = Modifier.Companion.height(4.dp))
            Text(
                "请前往「我的奖励 - 提现账户」修改支付宝收款姓名",
                fontSize = 12.sp,
                color = colorError
            )
        }
    }
}

/**
 * This is the panel shown for status 1. onRefresh is attached only to the second text, so only
 * that text triggers a reload, not the whole panel.
 */
@Composable
public fun showRefreshStatus(cartoon: Boolean, onRefresh: () -> Unit) {
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .background(Color(4294964960L), RoundedCornerShape(14.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Text(
            text = "处理中，请稍后刷新",
            color = if (cartoon) colorSuccess else Color(
                4293749762L
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.Medium
        )
        Spacer(modifier = Modifier.Companion.height(12.dp))
        Text("刷新状态", fontSize = 14.sp, color = colorError,
            fontWeight = FontWeight.Companion.SemiBold,
            modifier = Modifier.Companion.clickable(onClick = onRefresh))
    }
}

//  认证信息区：展示脱敏后的姓名 / 证件号 + 认证成功态
@Composable
public fun showVerifiedDetails(data: TaskIdentityData, cartoon: Boolean) {
    // In the cartoon skin the card is white with a colored border; otherwise it takes the theme's
    // onPrimary color and has no border.
    val background =
        if (cartoon) Color.White else MaterialTheme.colorScheme.onPrimary
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .then(
                if (cartoon) Modifier.Companion.border(1.dp, colorLinkBlue, RoundedCornerShape(14.dp))
                else Modifier.Companion
            )
            .background(background, RoundedCornerShape(14.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Text(
            text = "实名认证成功",
            color = Color(4281236786L),
            fontSize = 18.sp,
            fontWeight = FontWeight.Companion.Bold
        )
        Spacer(modifier = Modifier.Companion.height(16.dp))
        // Each masked field is shown only when it is not blank. A response without a mask
        // therefore omits that row and its spacer instead of showing an empty label.
        if (data.realNameMask.isNotBlank()) {
            Text(
                text = "姓名：" + data.realNameMask,
                color = if (cartoon) colorSuccess else Color(
                    4281545523L
                ),
                fontSize = 15.sp
            )
            Spacer(modifier = Modifier.Companion.height(8.dp))
        }
        if (data.idCardMask.isNotBlank()) {
            Text(
                text = "证件号：" + data.idCardMask,
                color = if (cartoon) colorSuccess else Color(
                    4281545523L
                ),
                fontSize = 15.sp
            )
            Spacer(modifier = Modifier.Companion.height(8.dp))
        }
        // verifiedAt is shown exactly as received, with no formatting here. It needs no trailing
        // spacer because it is the last row.
        if (data.verifiedAt.isNotBlank()) {
            Text(
                text = "认证时间：" + data.verifiedAt,
                color = Color(4287137928L),
                fontSize = 13.sp
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun showVerifyScreen(navController: NavController) {
    val context = LocalContext.current
    // The skin is read once per composition, and the resulting cartoon flag is passed down to
    // every panel below.
    val cartoon = LocalAppSkin.current.id == "cartoon"
    val background = if (cartoon) colorWarning else MaterialTheme.colorScheme.background
    // Screen state lives in remembered holders so that launchers, coroutines and submitIdentity
    // can write to it directly. remember keeps these values only while this composable stays in
    // the composition, so leaving the screen discards photos and URLs.
    val identity = remember { mutableStateOf(TaskIdentityData()) }
    val frontUri = remember { mutableStateOf<Uri?>(null) }
    val backUri = remember { mutableStateOf<Uri?>(null) }
    // frontUrl and backUrl are the uploaded image URLs that submitIdentity sends. A blank value
    // means no successful upload yet, even if frontUri or backUri already shows a photo.
    val frontUrl = remember { mutableStateOf("") }
    val backUrl = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    val showStatement = remember { mutableStateOf(false) }
    val showIntro = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    // 当前拍摄的证件面，同时用于拍照文件命名
    val captureSide = remember { mutableStateOf("face") }
    // This must be set before the camera starts, because the TakePicture result carries only a
    // Boolean and the callback reads the file location from here.
    val captureUri = remember { mutableStateOf<Uri?>(null) }
    // introContent controls both the info button and the intro dialog, so an empty preference
    // hides both.
    val introContent by Preferences.StringPreference("funDesc_task_realname", "")

    // The camera writes to the URI passed at launch. On a cancelled or failed capture nothing
    // changes, so the previous photo and URL for that side remain.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = captureUri.value
        if (success && uri != null) {
            val side = captureSide.value
            // Any side other than "face" is treated as the back. A new photo clears that side's
            // URL first, so the submit check fails until the new upload returns.
            if (side == "face") {
                frontUri.value = uri
                frontUrl.value = ""
            } else {
                backUri.value = uri
                backUrl.value = ""
            }
            // The preview shows the local photo at once, and frontUrl/backUrl stay blank until
            // uploadImage returns a URL. On null, after uploadImage has shown the reason, the URL
            // stays blank.
            CoroutineScope(Dispatchers.IO).launch {
                val url = TaskIdentityRepository.uploadImage(context, uri, side) ?: return@launch
                // side was copied into a local value before the coroutine started, so a later tap
                // on the other box cannot redirect this upload's URL.
                if (side == "face") {
                    frontUrl.value = url
                } else {
                    backUrl.value = url
                }
            }
        }
    }
    // Permission is requested on every tap. The capture file is created and the camera launched
    // only when the result is granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            prepareCaptureUri(context, cameraLauncher, captureSide, captureUri)
        } else {
            context.showMessage("需要相机权限才能拍摄证件照")
        }
    }

    // This runs once when the screen enters composition. A null result from fetchStatus leaves
    // identity at its current value, which is the default TaskIdentityData on first entry.
    LaunchedEffect(Unit) {
        TaskIdentityRepository.fetchStatus()?.let { identity.value = it }
    }

    // The dialog needs both the flag and non-empty content, so a blank preference never opens an
    // empty dialog.
    if (showIntro.value && introContent.length > 0) {
        FeatureIntroDialogs.showFeatureIntro(introContent, onDismiss = { showIntro.value = false })
    }

    // This dialog's agree button is the only place that sets agreed to true. Dismissing the dialog
    // leaves agreed unchanged.
    if (showStatement.value) {
        showDialog(
            onDismiss = { showStatement.value = false },
            onAgree = {
                showStatement.value = false
                agreed.value = true
            }
        )
    }

    // canSubmit controls only whether the button is enabled. It requires a status other than 1 or
    // 2, at least one submit left today, no ID_OCCUPIED failure and no request in flight. Missing
    // photos or an unticked statement do not disable the button; submitIdentity reports those with
    // a message instead. Example: status 0, todaySubmitLeft 1 and failCode NAME_MISMATCH give an
    // enabled button.
    val status = identity.value.status
    val canSubmit = status != 2 && status != 1
            && identity.value.todaySubmitLeft > 0
            && identity.value.failCode != "ID_OCCUPIED"
            && !submitting.value

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("实名认证", color = if (cartoon) colorSuccess else Color.Unspecified)
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (introContent.isNotEmpty()) {
                        IconButton(onClick = { showIntro.value = true }) {
                            Icon(Icons.Filled.Info, contentDescription = null)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = background)
            )
        },
        containerColor = background
    ) { innerPadding ->
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only statuses 2 and 1 have their own panels; every other value falls through to the
            // capture form.
            when (status) {
                2 -> showVerifiedDetails(identity.value, cartoon)
                1 -> showRefreshStatus(cartoon) {
                    // Refresh reuses fetchStatus. If the new status is 2, the when above switches
                    // to the verified panel on recomposition, while a null result keeps the
                    // refresh panel.
                    CoroutineScope(Dispatchers.IO).launch {
                        TaskIdentityRepository.fetchStatus()?.let { identity.value = it }
                    }
                }

                else -> {
                    // Within this branch, the failure block appears above the form whenever
                    // failCode is non-blank.
                    if (!identity.value.failCode.isNullOrBlank()) {
                        showIdentityFailure(identity.value, cartoon)
                    }
                    // Each box records its side before requesting permission. prepareCaptureUri
                    // reads captureSide to name the file, and the camera callback reads it to
                    // route the URI.
                    showPhotoPreview("身份证人像面", android.R.drawable.ic_menu_camera, frontUri.value, cartoon) {
                        captureSide.value = "face"
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                    showPhotoPreview("身份证国徽面", android.R.drawable.ic_menu_camera, backUri.value, cartoon) {
                        captureSide.value = "back"
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        // Ticking the box does not set agreed directly; it opens the statement
                        // dialog. Unticking clears agreed at once.
                        Checkbox(
                            checked = isEnabled(agreed),
                            onCheckedChange = { checked ->
                                if (checked) showStatement.value = true else agreed.value = false
                            })
                        // Tapping the text also opens the statement dialog, even when agreed is
                        // already true.
                        Text(
                            text = "我已阅读并同意《实名认证合规声明》，承诺本人真实实名认证",
                            color = Color(4287137928L),
                            fontSize = 12.sp,
                            modifier = Modifier.Companion.clickable { showStatement.value = true }
                        )
                    }
                    Text(
                        text = "今日剩余提交次数：" + identity.value.todaySubmitLeft,
                        color = Color(4287137928L),
                        fontSize = 13.sp
                    )
                    // The same state holders are passed by reference so that submitIdentity can
                    // update identity and submitting from its coroutine.
                    Button(
                        onClick = {
                            submitIdentity(context, frontUrl, backUrl, agreed, identity, submitting, navController)
                        },
                        enabled = canSubmit,
                        modifier = Modifier.Companion.fillMaxWidth()
                    ) {
                        Text(
                            if (submitting.value) "提交中..." else "提交认证",
                            fontWeight = FontWeight.Companion.Bold,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * This reads a Boolean state's current value; both the checkbox and the submit precondition use
 * it, so they see the same agreed flag.
 */
public fun isEnabled(state: MutableState<Boolean>): Boolean = state.value

public fun prepareCaptureUri(
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    side: MutableState<String>,
    captureUri: MutableState<Uri?>
) {
    // The name joins side and the current milliseconds, as in identity_back_<millis>.jpg, so
    // repeated captures of the same side write to different files in cacheDir.
    val file = File(
        context.cacheDir,
        "identity_" + side.value + "_" + System.currentTimeMillis() + ".jpg"
    )
    // The authority is the package name plus ".fileprovider". A FileProvider with exactly that
    // authority, covering cacheDir, has to exist, or getUriForFile throws
    // IllegalArgumentException.
    val uriForFile = FileProvider.getUriForFile(
        context,
        context.packageName + ".fileprovider",
        file
    )
    captureUri.value = uriForFile
    launcher.launch(uriForFile)
}

//  合规声明弹窗
@Composable
public fun showDialog(onDismiss: () -> Unit, onAgree: () -> Unit) {
    // With usePlatformDefaultWidth set to false, the Surface spans the window width minus its 24
    // dp padding. A tap outside or the back button calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier.Companion.padding(24.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(modifier = Modifier.Companion.padding(20.dp)) {
                Text("实名认证合规声明", fontSize = 16.sp, fontWeight = FontWeight.Companion.Bold)
                Spacer(modifier = Modifier.Companion.height(16.dp))
                Button(onClick = onAgree, modifier = Modifier.Companion.fillMaxWidth()) {
                    Text("我已阅读并同意")
                }
            }
        }
    }
}

@Composable
public fun showRealNameDialog(
    onDismiss: () -> Unit,
    onGoRealname: () -> Unit
) {
    // Both callbacks come from the caller. A tap outside or back calls onDismiss, just like the
    // cancel button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier.Companion.padding(24.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(modifier = Modifier.Companion.padding(20.dp)) {
                Text("请先完成实名认证", fontSize = 16.sp, fontWeight = FontWeight.Companion.Bold)
                Spacer(modifier = Modifier.Companion.height(16.dp))
                Row(modifier = Modifier.Companion.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text("取消") }
                    TextButton(onClick = onGoRealname) { Text("去认证") }
                }
            }
        }
    }
}

public fun submitIdentity(
    context: Context,
    frontUrl: MutableState<String>,
    backUrl: MutableState<String>,
    agreed: MutableState<Boolean>,
    identity: MutableState<TaskIdentityData>,
    submitting: MutableState<Boolean>,
    navController: NavController
) {
    // The checks run in a fixed order and only the first failing one is reported: missing URLs,
    // then the statement, then the daily limit. Example: with both URLs set but agreed false, the
    // user sees the statement message even if todaySubmitLeft is 0.
    if (frontUrl.value.isBlank() || backUrl.value.isBlank()) {
        context.showMessage("请上传身份证正反面")
    } else if (!isEnabled(agreed)) {
        context.showMessage("请先阅读并勾选实名认证合规声明")
    } else if (identity.value.todaySubmitLeft <= 0) {
        context.showMessage("今日实名认证提交次数已达上限，请明日再试")
    } else if (!submitting.value) {
        submitting.value = true
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching shows a message for any exception from submit and turns it into null.
            // identity then keeps its old value, and submitting is always reset so the button
            // becomes usable again.
            val result = runCatching {
                // The URLs are read when the coroutine runs, so the values sent are those at that
                // moment.
                TaskIdentityRepository.submit(frontUrl.value, backUrl.value)
            }.onFailure {
                // The message is posted on the main dispatcher because this block runs on IO.
                CoroutineScope(Dispatchers.Main).launch { context.showMessage("提交失败，请稍后重试") }
            }.getOrNull()
            // A result replaces identity, so its status and todaySubmitLeft choose the panel and
            // canSubmit on the next recomposition.
            if (result != null) {
                identity.value = result
            }
            submitting.value = false
        }
    }
}
