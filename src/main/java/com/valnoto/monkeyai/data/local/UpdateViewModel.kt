package com.valnoto.monkeyai.data.local

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.AppUpdateType
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Asks the server whether a newer version exists, downloads its APK and reports the progress. */
class UpdateViewModel : ViewModel() {
    private val state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val updateState: StateFlow<UpdateState> = state.asStateFlow()
    private var downloadJob: Job? = null

    /** Sends this build's version; an optional or forced update becomes [UpdateState.Available]. */
    fun checkUpdate(context: Context) {
        viewModelScope.launch {
            state.value = UpdateState.Checking
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val check = runCatching {
                RetrofitManger.userApi.checkAppUpdate(versionCode = info.longVersionCode.toInt(), appVersion = info.versionName)
                    .body()?.takeIf { it.code == 0 }?.data
            }.getOrNull()
            state.value = if (check != null && check.needUpdate && check.updateType != AppUpdateType.NONE) {
                UpdateState.Available(
                    downloadUrl = check.versionUrl,
                    changelog = check.versionComment,
                    forceUpdate = check.updateType == AppUpdateType.FORCE,
                    appVersion = check.appVersion,
                    filename = check.filename,
                )
            } else {
                UpdateState.Idle
            }
        }
    }

    /** Downloads the APK into the app's cache; the dialog then offers to install it. */
    fun startDownload(context: Context, update: UpdateState.Available) {
        val file = File(context.cacheDir, update.filename.ifBlank { "update.apk" })
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            state.value = UpdateState.Downloading(0, update.forceUpdate)
            try {
                OkHttpClient().newCall(Request.Builder().url(update.downloadUrl).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code}")
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (isActive) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                if (total > 0) state.update { if (isActive) UpdateState.Downloading((done * 100 / total).toInt(), update.forceUpdate) else it }
                            }
                        }
                    }
                }
                state.update { if (isActive) UpdateState.Downloaded(file, update.forceUpdate) else it }
            } catch (e: Exception) {
                state.value = UpdateState.Error(e.message ?: "下载失败")
            }
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        state.value = UpdateState.Idle
    }

    fun dismiss() {
        state.value = UpdateState.Idle
    }
}
