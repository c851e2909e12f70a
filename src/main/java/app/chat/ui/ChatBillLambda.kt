/*
 * Applies a user's edit of amount and comment to one bill shown in a chat message, as a callback
 * object. It looks up the message and bill in the view model's current UI state, then checks that
 * the bill has an id, item data, a category label and an account book. Any gap is reported through
 * setErrorMessage. When all of these resolve, it sends an update request on the view model's scope
 * and, on success, rewrites that bill's event state.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.AppLogger

class ChatBillLambda(
    private val viewModel: AiChatBillingViewModel,
    private val messageId: String,
    private val rawBillId: String?,
    private val pendingState: MutableState<String?>,
) : (Double?, String) -> Unit {
    override fun invoke(newAmount: Double?, newComment: String) {
            // A null id becomes empty and is rejected by the isEmpty check below, which runs only
            // after the lookups, so a missing message or bill is reported first.
            val hgBillId = rawBillId.orEmpty()
            // A blank comment such as "  " becomes null, so remarks and comment are cleared rather
            // than set to whitespace.
            val normalizedNewComment = newComment.ifBlank { null }
            AppLogger.info("AiChatBilling: updateBill 开始, messageId=$messageId, hgBillId=$hgBillId, newComment=$normalizedNewComment, newAmount=$newAmount")

            // Reads a snapshot of the UI state at call time and takes the first message with this
            // id.
            val msg = viewModel.uiState.value.messages.find { it.id == messageId }
            if (msg == null) {
                AppLogger.warn("AiChatBilling: updateBill 消息未找到, messageId=$messageId, 当前消息数=${viewModel.uiState.value.messages.size}")
                viewModel.setErrorMessage("消息未找到")
                pendingState.value = null
                return
            }

            // Only the first bill whose resolved id matches is edited.
            val billStatus = msg.bills.find { it.event.resolvedHgBillId == hgBillId }
            if (billStatus == null) {
                AppLogger.warn("AiChatBilling: updateBill 账单未找到, messageId=$messageId, hgBillId=$hgBillId")
                viewModel.setErrorMessage("账单未找到")
                pendingState.value = null
                return
            }
            val evt = billStatus.event
            val item = evt.billItem

            AppLogger.info("AiChatBilling: updateBill hgBillId=$hgBillId, item=${if (item != null) "存在" else "null"}")

            if (hgBillId.isEmpty()) {
                AppLogger.warn("AiChatBilling: updateBill hgBillId 为空，无法修改")
                viewModel.setErrorMessage("该账单未入账，无法修改")
                pendingState.value = null
                return
            }

            if (item == null) {
                AppLogger.warn("AiChatBilling: updateBill billItem 为 null")
                viewModel.setErrorMessage("账单数据缺失，无法修改")
                pendingState.value = null
                return
            }

            // Values already resolved on the event win; otherwise the label is looked up by the
            // item's type and name, and the book falls back to categoryBookId.
            val resolvedBillLabel = evt.resolvedBillLabel ?: viewModel.resolveLabelIdByName(item.billType, item.labelName)
            val resolvedAccountBook = evt.resolvedAccountBook ?: viewModel.categoryBookId

            AppLogger.info("AiChatBilling: updateBill resolved billLabel=$resolvedBillLabel, accountBook=$resolvedAccountBook, labelName=${item.labelName}, cachedCategories.size=${viewModel.categories.size}")

            if (resolvedBillLabel == null) {
                AppLogger.warn("AiChatBilling: updateBill billLabel 解析失败, labelName=${item.labelName}")
                viewModel.setErrorMessage("无法匹配账单分类（${item.labelName}），请重试")
                pendingState.value = null
                return
            }
            if (resolvedAccountBook == null) {
                AppLogger.warn("AiChatBilling: updateBill accountBook 未加载")
                viewModel.setErrorMessage("账本信息未加载，请稍后重试")
                pendingState.value = null
                return
            }

            viewModel.viewModelScope.launch {
                try {
                    // The amount falls back in order: newAmount, then accountMoney, then buyMoney,
                    // then 0.0. For example, with null, null and 12.5 the request carries 12.5.
                    val updateReq = UpdateMonkeyAiBillRequest(
                        hgBillId = hgBillId,
                        accountBook = resolvedAccountBook,
                        accountMoney = newAmount ?: item.accountMoney ?: item.buyMoney ?: 0.0,
                        billLabel = resolvedBillLabel,
                        remarks = item.remarks,
                        billTime = item.billTime,
                        comment = normalizedNewComment,
                    ).toUpdateRequest()

                    AppLogger.info("AiChatBilling: updateBill 调用 API, hgBillId=$hgBillId, updateReq=$updateReq")
                    // On success the state is mutated from the latest event rather than the
                    // captured evt. The period text is replaced only when a new amount was given;
                    // otherwise the old one is kept. retryPayload and errorMessage are cleared.
                    viewModel.remoteRepository.updateBill(updateReq).fold(
                        onSuccess = {
                            AppLogger.info("AiChatBilling: updateBill 成功, messageId=$messageId, hgBillId=$hgBillId")
                            viewModel.updateMonkeyAiEventState(
                                messageId = messageId,
                                hgBillId = hgBillId,
                                mutate = { latest ->
                                    latest.copy(
                                        billItem = latest.billItem?.copy(remarks = normalizedNewComment),
                                        comment = normalizedNewComment,
                                        status = BillEventStatus.SUCCESS,
                                        period = newAmount?.let { value -> "本期金额 ${formatMoneyValue(value)}" } ?: latest.period,
                                        retryPayload = null,
                                        errorMessage = null,
                                    )
                                },
                            )
                        },
                        onFailure = { error ->
                            AppLogger.error("AiChatBilling: updateBill API 失败, hgBillId=$hgBillId, error=${error.message}", error)
                            viewModel.setErrorMessage("修改失败: ${error.message}")
                        },
                    )
                } catch (throwable: Throwable) {
                    // Catches anything thrown while building the request or by the repository call
                    // itself, as opposed to failures returned inside the Result.
                    AppLogger.error("AiChatBilling: updateBill 异常, messageId=$messageId, hgBillId=$hgBillId", throwable)
                    viewModel.setErrorMessage("修改失败: ${throwable.message}")
                }
            }
            // Runs right after launch, so the pending marker is cleared while the request may
            // still be in flight.
            pendingState.value = null
        }
}
