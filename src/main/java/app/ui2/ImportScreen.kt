/*
 * Builds the bill-import screen and the helpers it uses. ImportScreen keeps all screen state in
 * remembered holders, hands them to the top bar and to ImportScreenContent, and shows overlays on
 * top: the intro dialog, the video tutorial, the loading overlay and the success dialog. Each
 * overlay is driven by one boolean state. The top bar's callbacks and the file picker set those
 * states. The content area writes the import outcome into importMessage. importFile checks that a
 * file is selected, raises the loading flag, then runs BillFileImporter on the IO dispatcher with
 * the same state holders.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.capture.Preferences
import app.capture.showToast
import app.data.state.LocalAppSkin
import androidx.compose.material3.AlertDialog
import app.ui3.FeatureIntroDialogs
import app.ui3.LoadingOverlay
import app.ui3.VideoLoadingScreens
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ImportScreen(navController: NavHostController) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts at 1; the content receives it, and setCount writes it.
    val screenshotCount = remember { mutableIntStateOf(1) }
    val selectedUri = remember { mutableStateOf<Uri?>(null) }
    // Stays empty until the picker returns a URI.
    val fileName = remember { mutableStateOf("") }
    val isImporting = remember { mutableStateOf(false) }
    val isFirstTime = remember { mutableStateOf(false) }
    val showVideoLoading = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    // The outcome of the last import, written by the content's import button
    val importMessage = remember { mutableStateOf("") }
    // A refusal is already shown by the importer; success opens the dialog below.
    LaunchedEffect(importMessage.value) {
        // The effect is keyed on the message text, so it restarts only when the text changes; the
        // same success text written twice in a row does not restart it.
        if (importMessage.value == ImportUtils.SUCCESS) showSuccessDialog.value = true
    }
    
    // 判断是否为cartoon风格
    val isCartoonStyle = LocalAppSkin.current.id == "cartoon"
    // Used for both the top bar and the scaffold background when the cartoon skin is active.
    val cartoonColor = Color(0xFFFEFAE9)
    
    // 功能介绍对话框逻辑
    val introContent by Preferences.StringPreference("funDesc_14", "")
    
    // The help button sets this flag, and the dialog's close callback clears it.
    if (isFirstTime.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent) { isFirstTime.value = false }
    }
    
    // 视频加载功能
    if (showVideoLoading.value) {
        // The string key selects which video the dialog loads.
        VideoLoadingScreens.showVideoLoadingDialog("billImportVideo") { showVideoLoading.value = false }
    }
    
    // 文件选择器
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        selectedUri.value = uri
        // A cancelled pick returns null, which clears both the URI and the name. Otherwise the
        // name is the URI's last path segment, not necessarily a display name.
        fileName.value = uri?.lastPathSegment ?: ""
    }
    
    // 加载中对话框
    if (isImporting.value) {
        // Shown while isImporting is true; the same state object goes to the content and to the
        // importer.
        LoadingOverlay(message = "导入中...")
    }
    
    // 导入成功对话框
    if (showSuccessDialog.value) {
        // Both the confirm button and an outside dismissal run the same callback, which clears the
        // flag.
        ConfirmDialog(onDismiss = { showSuccessDialog.value = false })
    }
    
    Scaffold(
        topBar = {
            ImportTopBar(
                isCartoonStyle = isCartoonStyle,
                cartoonColor = cartoonColor,
                navController = navController,
                introContent = introContent,
                onHelpClick = { isFirstTime.value = true },
                onVideoClick = { showVideoLoading.value = true }
            )
        },
        containerColor = if (isCartoonStyle) cartoonColor else MaterialTheme.colorScheme.background,
        content = { padding ->
            ImportScreenContent(
                padding,
                isCartoonStyle,
                cartoonColor,
                filePicker,
                context,
                coroutineScope,
                screenshotCount,
                selectedUri,
                fileName,
                isImporting,
                importMessage
            )
        }
    )
}

@Composable
fun ConfirmDialog(onDismiss: () -> Unit) {
    // Read here because the dialog's container colour is taken from the current theme.
    val backgroundColor = MaterialTheme.colorScheme.background
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("确定") }
        },
        title = { Text("上传成功") },
        text = { Text("您的文件已成功上传，正在处理中，请稍后查看")
        },
        containerColor = backgroundColor
    )
}

/**
 * Starts an import of the selected file in the background.
 */
fun importFile(
    context: Context,
    scope: CoroutineScope,
    selectedUri: MutableState<Uri?>,
    isImporting: MutableState<Boolean>,
    fileName: MutableState<String>,
    screenshotCount: MutableIntState,
    showSuccessDialog: MutableState<Boolean>
) {
    // With no file selected, it only shows a toast; the loading flag is never raised, so no
    // overlay appears.
    if (selectedUri.value == null) {
        showToast(context, "请先选择文件")
        return
    }
    
    // Set before launching, on the caller's thread, so the overlay shows at once. The flag is also
    // passed to the importer.
    isImporting.value = true
    scope.launch(Dispatchers.IO) {
        // The importer is constructed and then invoked with the launched coroutine's own scope, so
        // its work runs on the IO dispatcher.
        BillFileImporter(
            context,
            selectedUri,
            fileName,
            screenshotCount,
            isImporting,
            showSuccessDialog
        )(this)
    }
}

/**
 * Writes the value as is, with no range check.
 */
fun setCount(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is needed.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ImportTopBar(
    isCartoonStyle: Boolean,
    cartoonColor: Color,
    navController: NavHostController,
    introContent: String,
    onHelpClick: () -> Unit,
    onVideoClick: () -> Unit,
) {
    androidx.compose.material3.TopAppBar(
        title = { Text("账单导入", color = if (isCartoonStyle) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground) },
        navigationIcon = { CartoonBackIcon(isCartoonStyle) { navController.popBackStack() } },
        actions = {
            TextButton(onClick = onVideoClick) { Text("视频教程") }
            if (introContent.isNotEmpty()) CartoonIntroIcon(isCartoonStyle, onHelpClick)
        },
        colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoonStyle) cartoonColor else MaterialTheme.colorScheme.onPrimary
        )
    )
}
