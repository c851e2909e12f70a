/*
 * Loads one session's message history from the chat API into the owning view model's UI state,
 * turning each server message into an AiChatMessage with its parsed bills. isLoadingMessages is
 * set before any work and cleared on every exit: missing token, success, 401, other failure or
 * exception. For each bill, a missing label id is filled in from its label name, and its status is
 * re-read with loadBillStatus. Failures go to owner.setErrorMessage and are not thrown.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import com.valnoto.monkeyai.data.remote.AiChatBillWithStatus
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.parseHistoryBillData
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.UUID

internal class LoadMessagesAction(
    private val owner: AiChatBillingViewModel,
    private val sessionId: String
) {
    suspend fun run() {
        owner.uiState.update { it.copy(isLoadingMessages = true) }
        // Passes false here and true on the retry below; with no header at all, loading ends
        // without an error message.
        val token = owner.getAuthorizationHeader(false) ?: run {
            owner.uiState.update { it.copy(isLoadingMessages = false) }
            return
        }
        try {
            var response = owner.aiChatApi.getMessages(sessionId, token = token)
            // On 401, refresh the token and retry once; keep the 401 response if no new token is available
            if (response.code() == 401) {
                Timber.i("AiChatBilling: loadMessages 收到 401，自动续登后重试")
                owner.getAuthorizationHeader(true)?.let { newToken ->
                    response = owner.aiChatApi.getMessages(sessionId, token = newToken)
                }
            }
            if (response.isSuccessful && response.body()?.code == 0) {
                // The !! cannot fail here, because the condition above already required a non-null
                // body with code 0.
                val messages = response.body()!!.data.data.map { apiMsg ->
                    val localId = apiMsg.id?.toString() ?: UUID.randomUUID().toString()
                    // A null parse result becomes an empty bill list through the elvis at the end
                    // of this chain.
                    val parsedBills = parseHistoryBillData(owner.gson, apiMsg.billData)
                        ?.map { historyBill ->
                            val item = historyBill.event.getBillItem()
                            // Patches only items that have no label id but have a non-empty label
                            // name; if the name does not resolve, the item is kept as it is.
                            val patchedItem =
                                if (item != null && item.billLabel == null && !item.labelName.isNullOrEmpty()) {
                                    val resolvedId = owner.resolveLabelIdByName(item.billType, item.labelName)
                                    if (resolvedId != null) item.copy(billLabel = resolvedId) else item
                                } else {
                                    item
                                }
                            // Reference inequality shows a patched copy was made, so the event is
                            // copied only in that case.
                            val event = if (patchedItem !== item) historyBill.event.copy(data = patchedItem) else historyBill.event
                            val actualStatus = owner.loadBillStatus(sessionId, localId, event.resolvedHgBillId)
                            // A local Recorded status defers to the status stored in the history;
                            // any other local status overrides it.
                            val finalStatus = if (actualStatus == AiChatBillStatus.Recorded) {
                                historyBill.status
                            } else {
                                actualStatus
                            }
                            AiChatBillWithStatus(
                                event = event,
                                status = finalStatus
                            )
                    } ?: emptyList()
                    val cleanText = owner.removeJsonFences(apiMsg.content)
                    // Only user messages count as image messages; their text is blanked, and the
                    // cleaned text is only checked for the marker phrase.
                    val hasImage = !apiMsg.imagePath.isNullOrEmpty() && apiMsg.role == "user"
                    AiChatMessage(
                        id = localId,
                        sessionId = apiMsg.sessionId ?: sessionId,
                        role = apiMsg.role,
                        content = if (hasImage) "" else cleanText,
                        bills = parsedBills,
                        audioPath = apiMsg.audioPath,
                        imagePath = apiMsg.imagePath,
                        imageOcrFailed = hasImage && cleanText.contains("未能识别"),
                        createdAt = apiMsg.createdAt
                    )
                }
                owner.uiState.update { it.copy(messages = messages, isLoadingMessages = false) }
            } else if (response.code() == 401) {
                owner.setErrorMessage("鉴权已失效，请重新登录")
                owner.uiState.update { it.copy(isLoadingMessages = false) }
            } else {
                // Prefers the API body's message and falls back to the HTTP reason phrase.
                owner.setErrorMessage("加载历史消息失败: ${response.body()?.message ?: response.message()}")
                owner.uiState.update { it.copy(isLoadingMessages = false) }
            }
        } catch (e: Exception) {
            Timber.e(e, "loadMessages 异常")
            owner.setErrorMessage("加载历史消息异常: ${e.message}")
            owner.uiState.update { it.copy(isLoadingMessages = false) }
        }
    }
}
