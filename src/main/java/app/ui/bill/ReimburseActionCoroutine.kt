/*
 * Performs one bill or asset action as a suspending call, picked by the mode fixed at
 * construction. Modes 0 and 1 send a cancel or confirm reimbursement request for the bill held in
 * detailState. They then pass the raw response and all states to ReimburseResultCoroutine on the
 * main thread, with the same mode. Mode 2 invalidates a chain asset on the IO dispatcher and
 * reports the outcome by toast; on success it clears detailState and reloads the asset list
 * through refreshChainAssets. Only mode 2 catches exceptions, so in modes 0 and 1 they propagate
 * to the caller.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.CancelBillReimburseRequest
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ChainStatusData
import com.valnoto.monkeyai.data.remote.ConfirmBillReimburseRequest
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.capture.showToast
import timber.log.Timber as AppLogger
import app.ui.asset.ChainAssetCall
import app.ui2.chainStatusText
import app.ui2.refreshChainAssets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Mode 0 cancels and mode 1 confirms the reimbursement of the shown bill;
 * mode 2 invalidates a chain asset and refreshes the asset list.
 *
 * In modes 0 and 1 [asset] and [scope] are further states and [billKey] is a string;
 * in mode 2 they hold the asset item, the coroutine scope and an int state.
 */
class ReimburseActionCoroutine private constructor(
    private val mode: Int,
    private val context: Context,
    private val detailState: MutableState<*>,
    private val assetState: MutableState<*>,
    private val billKey: Any?,
    private val reloadState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val asset: Any?,
    private val scope: Any?,
    private val listState: MutableState<*>,
    private val selectedState: MutableState<*>,
) {
    /**
     * Builds mode 2. Here detailState holds a Boolean, item is stored in asset, and billKey is an
     * int state that is later passed to refreshChainAssets.
     */
    constructor(
        context: Context,
        item: ChainAssetItem,
        detailState: MutableState<*>,
        scope: CoroutineScope,
        listState: MutableIntState,
        assetState: MutableState<*>,
        reloadState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        selectedState: MutableIntState,
        billKey: MutableIntState,
        resultState: MutableState<*>,
    ) : this(2, context, detailState, assetState, billKey, reloadState, loadingState, errorState, resultState, item, scope, listState, selectedState)

    /**
     * Takes the mode from the caller and serves modes 0 and 1, where asset and scope are plain
     * states passed on unchanged.
     */
    constructor(
        detailState: MutableState<*>,
        context: Context,
        assetState: MutableState<*>,
        billKey: String,
        reloadState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        resultState: MutableState<*>,
        asset: MutableState<*>,
        scope: MutableState<*>,
        listState: MutableState<*>,
        selectedState: MutableState<*>,
        mode: Int,
    ) : this(mode, context, detailState, assetState, billKey, reloadState, loadingState, errorState, resultState, asset, scope, listState, selectedState)

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        when(mode) {
            0 -> {
                val api: BillApi = RetrofitManger.billApi
                // The bill id comes from detailState. A null detail throws here, and the id text
                // must parse as a Long.
                val detail = detailState.value as BillDetailData?
                val parseLong = detail!!.id.toLong()
                val response = api.cancelBillReimburse(CancelBillReimburseRequest(parseLong))
                // The response reaches the result handler on the main thread, with no status check
                // made here.
                withContext(Dispatchers.Main) {
                    ReimburseResultCoroutine(response, context, assetState, billKey as String, detailState, reloadState, loadingState, errorState, resultState, asset as MutableState<*>, scope as MutableState<*>, listState, selectedState, 0).run()
                }
            }

            1 -> {
                val api: BillApi = RetrofitManger.billApi
                val detail = detailState.value as BillDetailData?
                val parseLong = detail!!.id.toLong()
                val response = api.confirmBillReimburse(ConfirmBillReimburseRequest(parseLong))
                withContext(Dispatchers.Main) {
                    ReimburseResultCoroutine(response, context, assetState, billKey as String, detailState, reloadState, loadingState, errorState, resultState, asset as MutableState<*>, scope as MutableState<*>, listState, selectedState, 1).run()
                }
            }

            else -> try {
                // A result that is not a Response fails the cast and is handled by the catch
                // below, like a network error.
                val t = withContext(Dispatchers.IO) {
                    ChainAssetCall(asset as ChainAssetItem, 12).run()
                } as Response<*>
                val isSuccessful = t.isSuccessful
                var str = "失效失败"
                if (isSuccessful && t.body() != null) {
                    val responseData = t.body()!! as ResponseData<*>
                    // An HTTP success still fails unless the body's code is 0 or 200. For example,
                    // code 500 shows the server message, or the default text if that is null, and
                    // skips the refresh.
                    if (responseData.code != 0 && responseData.code != 200) {
                        val message = responseData.message
                        showToast(context, message ?: str)
                        return
                    }
                    val chainStatusData = responseData.data as ChainStatusData?
                    var str2 = chainStatusData?.status
                    // A missing status becomes empty, which picks the plain invalidated message
                    // below instead of the submitted text built from chainStatusText.
                    if (str2 == null) {
                        str2 = ""
                    }
                    val statusText = chainStatusText(str2, "已失效")
                    val cat = if (str2.length > 0) "失效已提交：${statusText}" else "资产已失效"
                    // After the toast, the boolean detailState is cleared and the asset list is
                    // reloaded before returning.
                    showToast(context, cat)
                    (detailState as MutableState<Boolean>).value = false
                    refreshChainAssets(scope as CoroutineScope, context, listState as MutableIntState, assetState, reloadState, loadingState, errorState, selectedState as MutableIntState, billKey as MutableIntState, resultState, true)
                    return
                }
                // Reached on an HTTP failure or an empty body. The toast uses the body's message
                // when present, otherwise the default text.
                val data = t.body() as ResponseData<*>?
                if (data != null) {
                    val message2 = data.message
                    if (message2 != null) {
                        str = message2
                    }
                }
                showToast(context, str)
            } catch (e2: Exception) {
                AppLogger.e(e2, "资产失效失败")
                showToast(context, "网络错误，请稍后重试")
            }
        }
    }
}
