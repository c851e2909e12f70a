/*
 * Runs three suspend operations for a chain wallet screen: creating an on-chain identity,
 * exporting bills for a date range, and transferring an asset. Each makes one request, writes the
 * outcome into Compose state holders owned by the caller, and reports to the user with showMessage
 * or a helper. Successful identity creation and transfers then refresh the screen through
 * ChainIdentityScreens.reloadChainState or ChainAssetScreens.launchLoadAssets, passing on the same
 * state objects. Request exceptions are caught and logged rather than rethrown. The class keeps no
 * fields, so its methods can be called in any order.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ChainStatusData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.capture.showMessage
import app.ui.bill.BillActionSuspendLambda
import app.counter.RemoteApiCoroutine
import app.chat.ui.AssetTransferRequest
import app.bill.ui2.StateSetterLambda
import app.ui3.MemberPurchaseUtils
import timber.log.Timber as AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ChainWalletTask {
    suspend fun createAccount(
        context: Context,
        isLoggedIn: MutableState<Boolean>,
        showResetPinDialog: MutableState<Boolean>,
        currentPhone: MutableIntState,
        scope: CoroutineScope,
        cachedResetPinPhoneAlias: MutableState<String>,
        pendingResetPinPhoneAlias: MutableIntState,
        emptyPinPhone: MutableState<Boolean>,
        emptyPinAlias: MutableState<String>,
        assetText: MutableIntState,
        assetPresetId: MutableState<String?>,
        assetErrorMessage: MutableState<String>,
        assetHasMore: MutableState<Boolean>,
    ) {
        try {
            // Only the request runs on Dispatchers.IO; the state writes and messages below run
            // back on the caller's context.
            val resp = kotlinx.coroutines.withContext(Dispatchers.IO) { RemoteApiCoroutine(2, 6) }
            if (resp.isSuccessful && resp.body() != null) {
                showMessage(context, "链上身份创建成功")
                isLoggedIn.value = true
                showResetPinDialog.value = false
                // The phone id is read into a local before the async block, so the profile fetch
                // uses the value seen here whatever happens to currentPhone afterwards.
                val phoneId = currentPhone.intValue
                if (isLoggedIn.value == true) {
                    // async starts the profile fetch alongside the reload below without awaiting
                    // it; the Deferred is discarded, so its result and errors are not observed
                    // here.
                    scope.async { fetchChainProfile(phoneId, cachedResetPinPhoneAlias) }
                }

                // The final true is a flag passed through to the reload helper, which receives
                // every state holder it needs to rebuild the chain view.
                ChainIdentityScreens.reloadChainState(
                    pendingResetPinPhoneAlias, currentPhone, scope, isLoggedIn, emptyPinPhone,
                    emptyPinAlias, assetText, assetPresetId, assetErrorMessage, assetHasMore, true
                )
            } else {
                // A non-2xx status or an empty body both land here, showing the response's status
                // message.
                showMessage(context, "创建失败：${resp.message()}")
            }
        } catch (e: Exception) {
            AppLogger.d(e, "创建链上身份失败")
            showMessage(context, "网络错误，请稍后重试")
        }
    }

    suspend fun exportBills(
        context: Context,
        customerDataFormat: DateTimeFormatter,
        showExportDateRangeDialog: MutableState<Boolean>,
        exportStartDate: MutableState<LocalDate>,
        exportEndDate: MutableState<LocalDate>,
        emptyPinPhone: MutableState<Boolean>,
        emptyPinAlias: MutableState<String>,
        isLoggedIn: MutableState<Boolean>,
        scope: CoroutineScope,
        exportMessage: MutableState<String>,
        exportFileName: MutableState<String>,
        exportFilePath: MutableState<String>,
        showExportResult: MutableState<Boolean>,
    ) {
        // Suspends until member data is ready; if that fails, the dialog state is handed to
        // StateSetterLambda on Main and no export request is made.
        val loaded = MemberPurchaseUtils.awaitMemberData()
        if (!loaded) {
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                StateSetterLambda(15, showExportDateRangeDialog)
            }
            return
        }
        try {
            val api = RetrofitManger.billApi
            // Both ends of the range are formatted with the caller's formatter, so the server
            // receives whatever pattern that formatter defines.
            val startDateStr = exportStartDate.value.format(customerDataFormat)
            val endDateStr = exportEndDate.value.format(customerDataFormat)
            // Unlike the other two methods, this request does not switch to Dispatchers.IO and
            // runs on the caller's dispatcher.
            val resp = api.exportBills(-1, startDateStr, endDateStr, 1)

            // The raw response and all export-related states go to BillActionSuspendLambda on
            // Main, which works with the dialog and result states.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                BillActionSuspendLambda(
                    resp,
                    context,
                    showExportDateRangeDialog,
                    isLoggedIn,
                    emptyPinPhone,
                    scope,
                    emptyPinAlias,
                    exportMessage,
                    exportFileName,
                    exportFilePath,
                    showExportResult
                )
            }

        } catch (e: Exception) {
            AppLogger.d(e, "Export bills error")
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                // Any failure from formatting, the request or the response handler is passed to
                // ChatState together with the dialog state.
                ChatState(context, e, showExportDateRangeDialog, 0)
            }
        }
    }

    suspend fun transferAsset(
        context: Context,
        item: ChainAssetItem,
        text: String,

        isLoggedIn: MutableState<Boolean>,
        scope: CoroutineScope,
        cachedResetPinPhoneAlias: MutableIntState,
        isInitialLaunch: MutableState<Boolean>,
        emptyPinPhone: MutableState<Boolean>,
        emptyPinAlias: MutableState<String>,
        assetText: MutableState<String>,
        assetPresetId: MutableIntState,
        assetPage: MutableIntState,
        assetLoadMessage: MutableState<String>,
    ) {
        try {
            val resp = kotlinx.coroutines.withContext(Dispatchers.IO) {
                AssetTransferRequest(item, text, 26)
            }
            // The body is cast to the generic response wrapper; a non-matching type would throw
            // and fall into the catch below.
            val body = resp.body() as ResponseData<*>?
            if (resp.isSuccessful && body != null) {
                // The server reports success with code 0 or 200
                if (body.code == 0 || body.code == 200) {
                    val chainData = body.data
                    // A null data field yields an empty status, which makes the message below read
                    // "转移成功" instead of showing a status label.
                    val status = (chainData as ChainStatusData?)?.status.orEmpty()
                    val statusCn = ChainAssetScreens.statusLabel(status, "已转移")
                    showMessage(context, if (status.isNotEmpty()) "转移已提交：$statusCn" else "转移成功")
                    isLoggedIn.value = false
                    // isRefresh = true asks the loader for a fresh asset list, using the same
                    // paging and message states.
                    ChainAssetScreens.launchLoadAssets(
                        scope,
                        context, cachedResetPinPhoneAlias, isInitialLaunch, emptyPinPhone, emptyPinAlias,
                        assetText, assetPresetId, assetPage, assetLoadMessage, isRefresh = true
                    )
                } else {
                    showMessage(context, body.message ?: "转移失败")
                }
            } else {
                // Retrofit leaves body() null for non-2xx responses, so this branch usually shows
                // the fallback text.
                showMessage(context, body?.message ?: "转移失败")
            }
        } catch (e: Exception) {
            AppLogger.d(e, "资产转移失败")
            showMessage(context, "网络错误，请稍后重试")
        }
    }
}
