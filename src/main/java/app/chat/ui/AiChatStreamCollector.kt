/*
 * Turns one stream of chat events into updates of the owner's UI state for the single message
 * identified by messageId. Text chunks accumulate in contentBuffer and are shown again on every
 * Message event. Bill events are only buffered until Done, when they are categorised, given a
 * status, attached to the message and saved. Every state change re-reads the current value and
 * retries compareAndSet until no other writer changed it in between. Unauthorized only raises the
 * shared flag, and the collector never reads that flag or retryCount for any decision of its own.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillWithStatus
import com.valnoto.monkeyai.data.remote.AiChatStreamEvent
import com.valnoto.monkeyai.data.remote.inferBillStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Applies each SSE stream event to the chat UI state of [owner].
 * State updates retry until their compare-and-set succeeds.
 */
class AiChatStreamCollector(
    private val owner: AiChatBillingViewModel,
    private val firstMessage: String?,
    private val contentBuffer: StringBuilder,
    private val messageId: String,
    private val billEvents: ArrayList<AiChatBillEvent>,
    private val retryCount: Ref.IntRef,
    private val unauthorized: Ref.BooleanRef
) : FlowCollector<AiChatStreamEvent> {
  override suspend fun emit(event: AiChatStreamEvent) {
    val state = owner.uiState
    Timber.i("AiChatBilling: 收到 SSE event: ${event::class.simpleName}")
    when (event) {
      is AiChatStreamEvent.Session -> {
        Timber.i("AiChatBilling: Session event: sessionId=${event.sessionId}")
        // Only a Session event that arrives while the chat has no session id is applied, so an
        // existing id is never overwritten.
        if (state.value.currentSessionId.isNullOrEmpty()) {
          while (true) {
            val old = state.value
            val newSessionId: String? = event.sessionId
            // Messages created before the id was known (sessionId null) get the new id, and
            // messages that already have one keep it.
            val newMessages = old.messages.map { msg ->
              if (msg.sessionId == null) msg.copy(sessionId = event.sessionId) else msg
            }
            if (state.compareAndSet(
              old,
              old.copy(currentSessionId = newSessionId, messages = newMessages)
            )
            ) {
              break
            }
          }
          // The session is registered only after the loop, once the state holds the id, and a null
          // firstMessage is passed as an empty string.
          owner.addSessionIfAbsent(event.sessionId, firstMessage.orEmpty())
        }
      }

      is AiChatStreamEvent.Message -> {
        contentBuffer.append(event.content)
        // The whole buffer is trimmed again on each chunk, so the shown content always reflects
        // every chunk received so far.
        val parsed =
          owner.trimBeforeJsonFence(contentBuffer.toString())
        while (true) {
          val old = state.value
          // Only the message whose id equals messageId changes; if none matches, the same contents
          // are written back.
          val newMessages = old.messages.map { msg ->
            if (msg.id == messageId) msg.copy(content = parsed) else msg
          }
          if (state.compareAndSet(old, old.copy(messages = newMessages))) {
            break
          }
        }
      }

      is AiChatStreamEvent.Transcription -> {
        Timber.i("AiChatBilling: Transcription event: text=\"${event.text}\", audioPath=${event.audioPath}")
      }

      is AiChatStreamEvent.Ocr,
      is AiChatStreamEvent.OcrEmpty -> {
      }

      is AiChatStreamEvent.Bill -> {
        Timber.i("AiChatBilling: Bill event: hgBillId=${event.event.resolvedHgBillId}, duplicate=${event.event.resolvedDuplicate}, proxyError=${event.event.resolvedProxyError}")
        // Bills are only collected here and reach the message when Done arrives.
        billEvents.add(event.event)
      }

      is AiChatStreamEvent.Done -> {
        Timber.i(
          "AiChatBilling: Done event, accumulated len=${contentBuffer.length}, billCount=${billEvents.size}"
        )
        // The final text uses removeJsonFences, while partial text shown during streaming uses
        // trimBeforeJsonFence.
        val parsed = owner.removeJsonFences(contentBuffer.toString())
        // Each bill first goes through resolveBillCategory, and its status is inferred from that
        // resolved event, not the raw one.
        val finalBills = billEvents.map { event ->
          owner.resolveBillCategory(event)
        }.map { event -> AiChatBillWithStatus(event, event.inferBillStatus()) }
        while (true) {
          val old = state.value
          val newMessages = old.messages.map { msg ->
            if (msg.id == messageId) {
              msg.copy(content = parsed, bills = finalBills, isStreaming = false)
            } else {
              msg
            }
          }
          if (state.compareAndSet(old, old.copy(messages = newMessages))) {
            break
          }
        }
        // The screen-wide streaming flag is cleared in a second loop, so for a moment the message
        // can already be finished while the state still shows streaming.
        while (true) {
          val old = state.value
          if (state.compareAndSet(old, old.copy(isStreaming = false))) {
            break
          }
        }
        // Without a session id, the bills are saved under an empty session id.
        val sessionId = state.value.currentSessionId ?: ""
        finalBills.forEach { billStatus ->
          owner.saveBillStatus(
            sessionId = sessionId,
            messageId = messageId,
            hgBillId = billStatus.event.resolvedHgBillId,
            status = billStatus.status
          )
        }
        // Categories are reloaded only after every bill status has been saved.
        owner.loadBillCategories()
      }

      AiChatStreamEvent.Unauthorized -> {
        Timber.w("AiChatBilling: SSE 收到 401 (attempt=${retryCount.element})，将清 script_token 重新鉴权后重试")
        // Only the flag is set; the UI state and the partial message are left as they are.
        unauthorized.element = true
      }

      is AiChatStreamEvent.Error -> {
        Timber.e("AiChatBilling: Error event: ${event.message}")
        while (true) {
          val old = state.value
          val newMessages = old.messages.map { msg ->
            if (msg.id == messageId) {
              // The error text is appended to whatever content has streamed so far instead of
              // replacing it.
              msg.copy(
                content = msg.content + "\n[错误] " + event.message,
                isStreaming = false
              )
            } else {
              msg
            }
          }
          if (state.compareAndSet(old, old.copy(messages = newMessages))) {
            break
          }
        }
        while (true) {
          val old = state.value
          // The error message is stored together with the cleared streaming flag in one update.
          if (state.compareAndSet(old, old.copy(isStreaming = false, errorMessage = event.message))) {
            break
          }
        }
      }
    }
  }
}
