package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.share.VideoTutorialComposable
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The tutorial-video dialogs (source form of the decompiled VideoLoadingScreens.kt). */
object VideoLoadingScreens {
    /**
     * Loads the tutorial video address stored under [indexKey] and plays it; while loading it shows
     * "加载视频中...", and a notice when there is no video for the key.
     */
    @Composable
    fun showVideoLoadingDialog(indexKey: String, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val urlState = remember { mutableStateOf("") }
        // Starts true, so the overlay shows until the load clears it.
        val isLoadingState = remember { mutableStateOf(true) }
        LaunchedEffect(indexKey) {
            loadTutorialVideo(urlState, isLoadingState, indexKey)
        }
        if (isLoadingState.value) {
            LoadingOverlay(message = "加载视频中...")
            return
        }
        // No video address was found
        if (urlState.value.isEmpty()) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = onDismiss) { Text("确定") } },
                title = { Text("视频教程") },
                text = { Text("暂无视频教程") },
                containerColor = MaterialTheme.colorScheme.background
            )
            return
        }
        Dialog(onDismissRequest = onDismiss) {
            VideoTutorialComposable(context, urlState, onDismiss)
        }
    }
}

/**
 * bill/getBillExportAndImportVideo on IO; the address under [key] ("" when absent) goes into
 * [urlState] on a code-0 answer. Loading ends in every outcome, failures included.
 */
suspend fun loadTutorialVideo(urlState: MutableState<String>, loadingState: MutableState<Boolean>, key: String) {
    try {
        val response = withContext(Dispatchers.IO) { RetrofitManger.billApi.getBillExportAndImportVideo(1) }
        if (response.isSuccessful && response.body()?.code == 0) {
            urlState.value = response.body()!!.data?.get(key) ?: ""
        }
        loadingState.value = false
    } catch (e: Exception) {
        loadingState.value = false
    }
}
