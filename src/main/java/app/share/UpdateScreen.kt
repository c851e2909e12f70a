package app.share

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valnoto.monkeyai.data.local.UpdateState
import com.valnoto.monkeyai.data.local.UpdateViewModel
import java.io.File

/**
 * Checks for a new version once, and shows the update dialog while an update is available, being
 * downloaded or downloaded. A forced update cannot be dismissed, not even with Back.
 */
@Composable
fun UpdateScreen() {
    val viewModel: UpdateViewModel = viewModel()
    val state by viewModel.updateState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        viewModel.checkUpdate(context)
    }
    val forceUpdate = when (val s = state) {
        is UpdateState.Available -> s.forceUpdate
        is UpdateState.Downloading -> s.forceUpdate
        is UpdateState.Downloaded -> s.forceUpdate
        else -> false
    }
    val showDialog = state is UpdateState.Available || state is UpdateState.Downloading || state is UpdateState.Downloaded
    LaunchedEffect(showDialog, forceUpdate, state) {
        ForceUpdateLogAction(showDialog, forceUpdate, state).run()
    }
    BackHandler(enabled = showDialog && forceUpdate) {}
    if (!showDialog) return
    Dialog(
        onDismissRequest = { if (!forceUpdate) viewModel.dismiss() },
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = !forceUpdate),
    ) {
        Card {
            UpdateDialogContent(state, forceUpdate, viewModel, context)
        }
    }
}

/**
 * The dialog body: the title, the changelog, the progress or the install prompt, and the buttons.
 * With [forceUpdate] there is no way to dismiss or cancel.
 */
@Composable
fun UpdateDialogContent(state: UpdateState, forceUpdate: Boolean, viewModel: UpdateViewModel, context: Context) {
    Column(modifier = Modifier.padding(24.dp)) {
        val title = when {
            state is UpdateState.Downloading -> "下载更新"
            state is UpdateState.Downloaded -> "下载完成"
            forceUpdate -> "请更新到最新版本"
            else -> "发现新版本"
        }
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        when (state) {
            is UpdateState.Available ->
                Text(state.changelog.ifBlank { "修复已知问题，提升使用体验" }, style = MaterialTheme.typography.bodyMedium)
            is UpdateState.Downloading -> {
                Text("下载中... " + state.progress + "%")
                Spacer(Modifier.height(8.dp))
                LinearProgressIndicator(progress = { state.progress / 100f }, modifier = Modifier.fillMaxWidth())
            }
            is UpdateState.Downloaded -> Text("下载完成，是否立即安装？")
            else -> {}
        }
        Spacer(Modifier.height(24.dp))
        when (state) {
            is UpdateState.Available -> if (forceUpdate) {
                Button(onClick = { viewModel.startDownload(context, state) }, modifier = Modifier.fillMaxWidth()) { Text("立即更新") }
            } else {
                Row(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(onClick = { viewModel.dismiss() }) { Text("以后再说") }
                    Spacer(Modifier.width(8.dp))
                    Button(onClick = { viewModel.startDownload(context, state) }) { Text("立即更新") }
                }
            }
            is UpdateState.Downloading -> if (!forceUpdate) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(onClick = { viewModel.cancelDownload() }) { Text("取消下载") }
                }
            }
            is UpdateState.Downloaded -> if (forceUpdate) {
                Button(onClick = { installApk(context, state.file) }, modifier = Modifier.fillMaxWidth()) { Text("立即安装") }
            } else {
                Row(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(onClick = { viewModel.dismiss() }) { Text("以后再说") }
                    Spacer(Modifier.width(8.dp))
                    Button(onClick = { installApk(context, state.file) }) { Text("立即安装") }
                }
            }
            else -> {}
        }
    }
}

/** Hands the downloaded APK to the system installer through the app's FileProvider. */
fun installApk(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
