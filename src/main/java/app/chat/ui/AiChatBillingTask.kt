/*
 * Sends an edited bill to the proxy update endpoint and, on success, patches the matching bill
 * inside one chat message of the view model's UI state; failures go to the view model's error
 * message instead. The private helpers work on caller-owned state holders. One loads a bill's
 * detail and then starts account-book and bill-type loaders that read that detail. One refreshes
 * user info and chain assets. One reloads chain assets whenever a saved-state flag is raised. One
 * fires several home-data loads in parallel and then fetches base info inline.
 */
package app.chat.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.ui.bill.AccountBookLoader
import app.ui.bill.BillDataLoader
import app.ui2.ChainAssetScreens
import app.ui2.HomeDataLoader
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillItem
import com.valnoto.monkeyai.data.remote.AiChatProxyBillUpdateRequest
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.util.concurrent.CancellationException

class AiChatBillingTask() {

    /**
     * A null amount or comment keeps the value already on the item; billType and billTime always
     * come from the item and cannot be changed through this call.
     */
    suspend fun updateBill(
        viewModel: AiChatBillingViewModel,
        hgBillId: String,
        amount: Double?,
        item: AiChatBillItem,
        billLabel: String?,
        accountBook: String?,
        comment: String?,
        event: AiChatBillEvent,
        messageId: String?
    ) {
        try {
            // The hg token travels inside the request body, while the bearer token below is sent
            // separately as the authorization header.
            val hgToken = RetrofitManger.getToken()
            val bearerToken = viewModel.getAuthorizationHeader(false)
            // Only the hg token's length and the first 20 characters of the bearer token are
            // logged.
            AppLogger.logger.debug("AiChatBilling: updateBill hgToken.len=" + hgToken.length + ", token=" + bearerToken?.take(20) + "...")
            // A missing bearer token ends the update before any network call, leaving the UI state
            // untouched.
            if (bearerToken == null) {
                AppLogger.logger.warn("AiChatBilling: updateBill bearer token 为 null")
                viewModel.errorMessage = "鉴权失败"
                return
            }

            // For example, with amount null and item.amount 12.5, the request carries 12.5.
            val requestBody = AiChatProxyBillUpdateRequest(
                hgToken = hgToken,
                hgBillId = hgBillId,
                amount = amount ?: item.amount,
                billType = item.billType,
                billLabel = billLabel,
                accountBook = accountBook,
                billTime = item.billTimeUnix,
                comment = comment
            )
            AppLogger.logger.debug("AiChatBilling: updateBill 发送请求: hgBillId=" + hgBillId + ", amount=" + requestBody.amount + ", billType=" + requestBody.billType + ", billLabel=" + requestBody.billLabel + ", accountBook=" + requestBody.accountBook + ", billTime=" + requestBody.billTime + ", comment=" + requestBody.comment)

            val response = viewModel.aiChatApi.proxyBillUpdate(
                request = requestBody,
                bearerToken = bearerToken
            )
            AppLogger.logger.debug("AiChatBilling: updateBill 响应: code=" + response.code() + ", isSuccessful=" + response.isSuccessful + ", body=" + response.body())

            if (response.isSuccessful) {
                AppLogger.logger.debug("AiChatBilling: updateBill 成功, hgBillId=" + hgBillId)
                // 更新消息列表中的账单数据
                val updatedItem = item.copy(
                    amount = amount ?: item.amount,
                    comment = comment ?: item.comment
                )
                // This one event replaces every bill that matches below, so all matches end up
                // with identical data.
                val updatedEvent = event.copy(item = updatedItem)

                // MutableStateFlow.update may rerun this lambda if another writer changes the
                // state concurrently, so the lambda only builds new copies and has no side
                // effects.
                viewModel.mutableUiState.update { state ->
                    val newMessages = state.messages.map { message ->
                        if (message.id == messageId) {
                            // Only the message whose id equals messageId is rebuilt; when
                            // messageId is null, only messages whose id is also null match.
                            val newBills = message.bills.map { bill ->
                                val isMatch = if (hgBillId.isEmpty()) {
                                    // An empty hgBillId targets bills that have no resolved server
                                    // id yet (null or empty), so every such bill in the message is
                                    // overwritten.
                                    val resolvedBillId = bill.event.resolvedHgBillId
                                    resolvedBillId == null || resolvedBillId.isEmpty()
                                } else {
                                    // With a non-empty hgBillId, only an exact id match is
                                    // replaced.
                                    bill.event.resolvedHgBillId == hgBillId
                                }
                                if (isMatch) {
                                    bill.copy(event = updatedEvent)
                                } else {
                                    bill
                                }
                            }
                            message.copy(bills = newBills)
                        } else {
                            message
                        }
                    }
                    state.copy(messages = newMessages)
                }
            } else {
                // The error text falls back from the error body, to the body's string form, to the
                // HTTP status message; reading errorBody consumes its stream, so it is read only
                // once here.
                val errorBody = response.errorBody()?.string()
                    ?: response.body()?.toString()
                    ?: response.message()
                AppLogger.logger.warn("AiChatBilling: updateBill 失败: " + errorBody)
                viewModel.errorMessage = "修改账单失败: $errorBody"
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so it propagates normally instead of being
            // reported as a failed update.
            throw e
        } catch (e: Exception) {
            AppLogger.logger.error(e, "updateBill 异常")
            viewModel.errorMessage = "修改账单异常: " + e.message
        }
    }

    /**
     * 加载账单详情
     */
    private suspend fun loadBillDetail(
        billId: String,
        currentBillDetailState: MutableState2<BillDetailData?>,
        selectedBillLabelsState: MutableState2<Any?>,
        isDetailLoadingState: MutableState2<Any?>,
        accountBooksState: MutableState2<Any?>,
        selectedAccountBookIdState: MutableState2<Any?>,
        isLoadingState: MutableState2<Any?>,
        errorMessageState: MutableState2<Any?>,
        billTypesState: MutableState2<Any?>,
        billLabelsState: MutableState2<Any?>,
    ) {
        // The request runs on whatever dispatcher the caller uses; only the state writes below
        // switch threads.
        val response = RetrofitManger.billApi.getBillDetail(billId = billId)
        AppLogger.logger.debug("getBillDetail - response successful: ${response.isSuccessful}, hasBody: ${response.body() != null}")
        if (response.isSuccessful && response.body() != null) {
            // A successful response can still carry null data, which is handled separately below.
            val billDetail = response.body()!!.data
            AppLogger.logger.debug("getBillDetail - data is null: ${billDetail == null}")
            if (billDetail != null) {
                // The detail, its labels and the loading flag are written together on the main
                // thread before either loader starts, so both loaders see the new detail.
                withContext(Dispatchers.Main) { // 👈 切换到主线程组合快照状态
                    currentBillDetailState.value = billDetail
                    selectedBillLabelsState.value = billDetail.labels
                    isDetailLoadingState.value = false
                }
                // 加载账本列表
                if (currentBillDetailState.value != null) {
                    // Each loader runs in its own new IO scope, so the two run concurrently, this
                    // function does not wait for them, and cancelling the caller does not cancel
                    // them.
                    CoroutineScope(Dispatchers.IO).launch {
                        AccountBookLoader().loadAccountBooks(
                            accountBooksState= accountBooksState,
                    currentBillDetailState= currentBillDetailState,
                    selectedAccountBookIdState= selectedAccountBookIdState,
                    isLoadingState= isLoadingState,
                    errorMessageState= errorMessageState
                        )}
                }
                // 加载账单类型列表
                if (currentBillDetailState.value != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        BillDataLoader().loadBillTypes(
                            billTypes= billTypesState,
                    currentBillDetailState= currentBillDetailState,
                    billLabels= billLabelsState
                        )}
                }
            } else {
                // With no data, only the loading flag is cleared; every other state keeps its
                // previous value.
                AppLogger.logger.error("response data is null for billId: $billId")
                withContext(Dispatchers.Main) { // 👈 切换到主线程组合快照状态
                    isDetailLoadingState.value = false
                }
                // 如果数据为空，直接返回，不加载账本列表
            }
        } else {
            // An HTTP failure is treated like missing data: the loading flag is cleared and
            // nothing else is loaded.
            AppLogger.logger.error("response failed: ${response.message()}, code: ${response.code()}")
            withContext(Dispatchers.Main) { // 👈 切换到主线程组合快照状态
                 isDetailLoadingState.value = false
            }
            // 如果响应失败，直接返回，不加载账本列表
        }
    }

    /**
     * 刷新用户信息
     */
    private suspend fun refreshUser(
        userInfoState: MutableState2<UserData?>,
        context: android.content.Context,
        chainAddresses: StateHolder<Any?>,
        tokenAssets: MutableState2<Any?>,
        nftItems: MutableState2<Any?>,
        activities: MutableState2<Any?>,
        privacyMode: MutableState2<Any?>,
        enabledBalanceChains: StateHolder<Any?>,
        enabledTxChains: StateHolder<Any?>,
        isLoading: MutableState2<Any?>,
    ) {
        try {
            // The network call runs on IO and its result is awaited before the user state is
            // written.
            val response = withContext(Dispatchers.IO) {
                RetrofitManger.userApi.getUserInfo()
            }
            if (response.isSuccessful && response.body() != null) {
                // A failed response leaves the previous user info in place.
                userInfoState.value = response.body()!!.data
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logger.error(e, "获取用户信息失败")
        }
        // Chain assets reload even when the user-info request failed, because this call sits
        // outside the try block.
        ChainAssetScreens.loadChainAssets(context, chainAddresses, tokenAssets, nftItems, activities, privacyMode, enabledBalanceChains, enabledTxChains, isLoading, true)
    }

    /**
     * 监听红包提现成功，刷新链上资产
     */
    private suspend fun observeRedPacket(
        savedStateHandle: SavedStateHandle?,
        context: android.content.Context,
        chainAddresses: MutableState2<Any?>,
        tokenAssets: MutableState2<Any?>,
        nftItems: MutableState2<Any?>,
        activities: MutableState2<Any?>,
        privacyMode: MutableState2<Any?>,
        enabledBalanceChains: MutableState2<Any?>,
        enabledTxChains: MutableState2<Any?>,
        isLoading: MutableState2<Any?>,
    ) {
        // Without a saved-state handle, there is nothing to observe and the function returns at
        // once.
        if (savedStateHandle == null) return
        // A StateFlow never completes, so this collect suspends until the calling coroutine is
        // cancelled; the initial value false triggers nothing.
        savedStateHandle.getStateFlow("redPacketWithdrawRefresh", false).collect { refresh ->
            if (refresh) {
                // The flag is reset before reloading, so each signal causes one reload, and a
                // later true counts as a fresh change that emits again.
                savedStateHandle["redPacketWithdrawRefresh"] = false
                withContext(Dispatchers.IO) {
                    // This call omits the trailing true argument that refreshUser passes.
                    ChainAssetScreens.loadChainAssets(context, chainAddresses, tokenAssets, nftItems, activities, privacyMode, enabledBalanceChains, enabledTxChains, isLoading)
                }
            }
        }
    }

    /**
     * 初始化时加载必要数据
     */
    private suspend fun loadInitialData(
        scope: kotlinx.coroutines.CoroutineScope,
        userInfoState: MutableState2<Any?>,
        userInfoLoadingState: MutableState2<Any?>,
        currentBlockHeightState: MutableState2<Any?>,
        chainAddresses: MutableState2<Any?>,
        enabledBalanceChains: MutableState2<Any?>,
        enabledTxChains: MutableState2<Any?>,
        txChainsLoadingState: MutableState2<Any?>,
        accountBooks: MutableState2<Any?>,
        userBaseInfo: MutableState2<Any?>,
    ) {
        // 加载用户信息
        scope.launch {
            // Each loader below is launched separately in the given scope, so they run
            // concurrently and this function does not wait for any of them.
            HomeDataLoader().loadUserInfo(userInfoState, scope, userInfoLoadingState)
        }

        // 加载当前区块高度
        scope.launch {
            HomeDataLoader().loadCurrentBlockHeight(currentBlockHeightState)
        }

        // 加载链地址列表
        scope.launch {
            HomeDataLoader().loadChainAddresses(chainAddresses)
        }

        // 加载启用的余额链
        scope.launch {
            HomeDataLoader().loadEnabledBalanceChains(enabledBalanceChains)
        }

        // 加载启用的交易记录链
        scope.launch {
            HomeDataLoader().loadEnabledTxChains(enabledTxChains, txChainsLoadingState)
        }

        // 并发加载账本列表
        scope.launch {
            HomeDataLoader().loadAccountBooks(accountBooks)
        }

        // 加载用户基本信息
        val response = RetrofitManger.userApi.getBaseInfo()
        // Base info is fetched inline after the launches, so the caller suspends for this call,
        // and any exception it throws reaches the caller.
        if (response.isSuccessful && response.body() != null) {
            userBaseInfo.value = response.body()!!.data
        } else {
            // On failure only the message is logged, and userBaseInfo keeps its previous value.
            AppLogger.logger.error("response: ${response.message()}")
        }
    }
}
