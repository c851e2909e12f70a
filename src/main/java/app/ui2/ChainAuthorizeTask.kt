package app.ui2

import android.content.Context
import app.capture.showMessage
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.remote.ChainAuthorizeRequest
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ChainStatusData
import com.valnoto.monkeyai.data.remote.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger
import retrofit2.Response

internal suspend fun ChainAuthorizeTask(
    context: Context,
    chainAsset: ChainAssetItem,
    chainName: String,
    assetId: Long?,
    loading: StateHolder<Boolean>,
    scope: CoroutineScope,
    onSuccessCallback: MutableState2,
    onRefreshCallback: StateHolder<*>,
    onCloseCallback: StateHolder<*>,
    onErrorCallback: StateHolder<*>,
    onDoneCallback: StateHolder<*>,
    onStartCallback: MutableState2,
    onProgressCallback: MutableState2,
    onFinishCallback: StateHolder<*>
) {
    try {
        // The request runs on the IO dispatcher; the response checks and messages below run back
        // on the caller's context.
        val response: Response<ResponseData<ChainStatusData>> = withContext(
            Dispatchers.IO, ChainAuthorizeRequest(chainAsset, chainName, assetId)
        )
        val authBody = response.body()
        // An unsuccessful HTTP status or an empty body both end here, showing the server's message
        // when a body exists.
        if (!response.isSuccessful || authBody == null) {
            showMessage(context, authBody?.message ?: "授权失败")
            return
        }

        // Both 0 and 200 count as success codes; any other code stops before assets are reloaded.
        if (authBody.code != 0 && authBody.code != 200) {
            showMessage(context, authBody.message ?: "授权失败")
            return
        }

        val authData = authBody.data
        val status = authData?.status.orEmpty()
        val statusText = statusLabel(status, "已授权")
        // An empty or null status shows the generic success text instead of a status label.
        showMessage(context, if (status.isNotEmpty()) "授权已提交：$statusText" else "授权成功")
        loading.value = false
        showAllAssets(
            scope, context, onSuccessCallback, onRefreshCallback, onCloseCallback,
            onErrorCallback, onDoneCallback, onStartCallback, onProgressCallback, onFinishCallback, andThen = true
        )
    } catch (e: Exception) {
        // Any exception, from the request or the reload, is logged and shown as one network-error
        // message.
        AppLogger.d(e, "授权失败")
        showMessage(context, "网络错误，请稍后重试")
    }
}
