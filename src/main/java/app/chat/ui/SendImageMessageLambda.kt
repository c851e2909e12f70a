/*
 * Sends a picked image as a chat message and streams the reply into the view model's message list.
 * The image is first prepared on the IO dispatcher and rejected if the result is larger than 10
 * MB. Otherwise it is uploaded through the stream client, and ImageStreamCollector handles the
 * events that come back. An unauthorized result reported by the collector triggers one retry with
 * a header fetched again. A second unauthorized result, a missing header or a stream exception
 * each leave the reply and user messages in a final state. Every state change goes through a
 * compare-and-set retry loop on uiState, and a separate prepared file is deleted on every exit
 * path.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatStreamClient
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Used as a suspend lambda that receives the coroutine scope. The two ids choose which entries in
 * uiState.messages each step rewrites: userMessageId for the outgoing image message and
 * replyMessageId for the streamed answer.
 */
class SendImageMessageLambda(
    private val viewModel: AiChatBillingViewModel,
    private val originalFile: File,
    private val userMessageId: String,
    private val replyMessageId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The same uiState reference is used for every read and compareAndSet below.
        val uiState = viewModel.uiState

        // BackgroundTask is passed as the withContext block on Dispatchers.IO, and the File it
        // returns is what gets uploaded. That file may be the original itself.
        val compressedFile = withContext(
            Dispatchers.IO,
            BackgroundTask(
                originalFile,
                null,
                0
            )
        )

        // Comparing paths tells whether a separate file was produced. Only then may it be deleted,
        // so the user's original is never removed here.
        val isCompressed = compressedFile.absolutePath != originalFile.absolutePath
        AppLogger.logger.info(
            "AiChatBilling: 图片压缩完成 original=" + originalFile.length() +
                    "B upload=" + compressedFile.length() + "B compressed=" + isCompressed
        )

        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes and applies to the prepared file. For
        // example, a 12 MB original that comes back as 3 MB passes.
        if (compressedFile.length() > 10 * 1024 * 1024) {
            if (isCompressed) {
                // This branch returns before the try block, so the finally below never covers this
                // file and it has to be deleted here.
                compressedFile.delete()
            }
            viewModel.setErrorMessage("图片大小不能超过 10MB")
            // compareAndSet fails when another coroutine changed the state between the read and
            // the write. The loop then rereads and recomputes, so that concurrent update is not
            // overwritten. The reply placeholder is removed entirely and isSending is cleared.
            while (true) {
                val currentState = uiState.value
                val updatedMessages = currentState.messages.filter { message ->
                    message.id != replyMessageId
                }
                if (uiState.compareAndSet(
                        currentState,
                        currentState.copy(messages = updatedMessages, isSending = false)
                    ) != false
                ) {
                    break
                }
            }
            // The user message keeps its other fields but gets explanatory text in its fourth
            // field and false in its sixth. Returning once the write succeeds skips the upload.
            while (true) {
                val currentState = uiState.value
                val updatedMessages = currentState.messages.map { message ->
                    if (message.id == userMessageId) {
                        message.copy(
                            message.component1(), message.component2(), message.component3(),
                            "图片过大，请选择 10MB 以内的账单截图", message.component5(), false,
                            message.component7(), message.component8(), message.component9(),
                            message.component10(), message.component11()
                        )
                    } else {
                        message
                    }
                }
                if (uiState.compareAndSet(
                        currentState,
                        currentState.copy(messages = updatedMessages)
                    ) != false
                ) {
                    return
                }
            }
        }

        try {
            // attempt counts unauthorized streams. The header is first fetched with false, and it
            // is passed true only after an unauthorized stream.
            var attempt = 0
            var bearerToken = viewModel.getAuthorizationHeader(false)

            // The stream is retried once when it reports the request as unauthorized.
            while (bearerToken != null) {
                // On a retry, the reply is reset to empty content, an empty fifth field and true
                // in its sixth, so partial text from the rejected stream is discarded. The user
                // message's ninth field is set to the original file's path.
                if (attempt > 0) {
                    while (true) {
                        val state = uiState.value
                        val updatedMessages = state.messages.map { message ->
                            if (message.id == replyMessageId) {
                                message.copy(
                                    message.component1(), message.component2(), message.component3(),
                                    "", emptyList(), true,
                                    message.component7(), message.component8(), message.component9(),
                                    message.component10(), message.component11()
                                )
                            } else {
                                message
                            }
                        }
                        if (uiState.compareAndSet(
                                state,
                                state.copy(messages = updatedMessages)
                            )) break
                    }
                    while (true) {
                        val state = uiState.value
                        val updatedMessages = state.messages.map { message ->
                            if (message.id == userMessageId) {
                                message.copy(
                                    message.component1(), message.component2(), message.component3(),
                                    message.component4(), message.component5(), true,
                                    message.component7(), message.component8(), originalFile.absolutePath,
                                    message.component10(), message.component11()
                                )
                            } else {
                                message
                            }
                        }
                        if (uiState.compareAndSet(
                                state,
                                state.copy(messages = updatedMessages)
                            )) break
                    }
                }

                // These buffers are fresh for each attempt, so a retried stream does not append to
                // the output of the failed one. The collector writes into them and sets
                // unauthorizedRef.element to signal an unauthorized response.
                val replyContent = StringBuilder()
                val accumulatedBills = mutableListOf<OverseasChatEventBillItem>()
                val unauthorizedRef = Ref.BooleanRef()

                try {
                    val jwtToken = RetrofitManger.getToken()
                    // An empty token is sent as null rather than as an empty string. In the same
                    // way, an empty category list becomes null.
                    val tokenParam = if (jwtToken.length > 0) jwtToken else null
                    val categories = viewModel.categories
                    val allowedCategories = if (categories.isEmpty()) null else categories
                    val billApi = viewModel.billApiLazy.value as AiChatStreamClient
                    // The session id is read from the current state at each attempt, not captured
                    // when the lambda started.
                    val currentSessionId = uiState.value.currentSessionId

                    billApi.imageStream(compressedFile, currentSessionId, bearerToken, 0, tokenParam, allowedCategories)
                        .collect(
                            ImageStreamCollector(
                                viewModel, userMessageId, replyContent, replyMessageId, accumulatedBills, unauthorizedRef
                            )
                        )
                } catch (e: Exception) {
                    // Any exception ends the whole send with no retry. The exception text is
                    // appended to whatever reply content had arrived, and both messages get false
                    // in their sixth field. errorMessage takes the exception message before
                    // returning, and the finally block still deletes the prepared file.
                    AppLogger.logger.error(
                        e, "AiChatBilling: sendImageMessage 流式异常 (attempt=" + attempt + ")"
                    )
                    while (true) {
                        val state = uiState.value
                        val updatedMessages = state.messages.map { message ->
                            if (message.id == replyMessageId) {
                                message.copy(
                                    message.component1(), message.component2(), message.component3(),
                                    message.content + "\n[网络异常] " + e.message, message.component5(), false,
                                    message.component7(), message.component8(), message.component9(),
                                    message.component10(), message.component11()
                                )
                            } else {
                                message
                            }
                        }
                        if (uiState.compareAndSet(
                                state,
                                state.copy(messages = updatedMessages)
                            )) break
                    }
                    while (true) {
                        val state = uiState.value
                        val updatedMessages = state.messages.map { message ->
                            if (message.id == userMessageId) {
                                message.copy(
                                    message.component1(), message.component2(), message.component3(),
                                    message.component4(), message.component5(), false,
                                    message.component7(), message.component8(), message.component9(),
                                    message.component10(), message.component11()
                                )
                            } else {
                                message
                            }
                        }
                        if (uiState.compareAndSet(
                                state,
                                state.copy(messages = updatedMessages)
                            ) != false
                        ) {
                            break
                        }
                    }
                    while (true) {
                        val state = uiState.value
                        if (uiState.compareAndSet(
                                state,
                                state.copy(isSending = false, errorMessage = e.message)
                            )) return
                    }
                }

                // A stream that finished without setting the flag counts as success. It leaves the
                // loop with the reply already filled by the collector.
                if (!unauthorizedRef.element) break
                attempt++
                if (attempt >= 2) break
                // attempt is at least 1 at this point, so the argument is always true. If this
                // call returns null, the while condition ends the loop with attempt at 1.
                bearerToken = viewModel.getAuthorizationHeader(attempt > 0)
            }

            // A null header here means either the first fetch returned null (attempt 0, the stream
            // never started) or the retry fetch did (attempt 1). After a successful stream,
            // neither branch matches and control falls through to the finally.
            if (bearerToken == null) {
                AppLogger.logger.error(
                    "AiChatBilling: sendImageMessage bearer token is null! (attempt=" + attempt + ")"
                )
                while (true) {
                    val state = uiState.value
                    val updatedMessages = state.messages.map { message ->
                        if (message.id == replyMessageId) {
                            message.copy(
                                message.component1(), message.component2(), message.component3(),
                                "[鉴权失败，无法发送]", message.component5(), false,
                                message.component7(), message.component8(), message.component9(),
                                message.component10(), message.component11()
                            )
                        } else {
                            message
                        }
                    }
                    if (uiState.compareAndSet(
                            state,
                            state.copy(messages = updatedMessages)
                        ) != false
                    ) break
                }
                while (true) {
                    val state = uiState.value
                    if (uiState.compareAndSet(
                            state,
                            state.copy(isSending = false)
                        )) return
                }
            } else if (attempt >= 2) {
                // Reached only after two unauthorized streams with non-null headers. Both messages
                // are finalized with false in their sixth field, and errorMessage is set in
                // addition to the reply text.
                AppLogger.logger.error("AiChatBilling: 图片消息连续两次 401，脚本平台鉴权彻底失败")
                while (true) {
                    val state = uiState.value
                    val updatedMessages = state.messages.map { message ->
                        if (message.id == replyMessageId) {
                            message.copy(
                                message.component1(), message.component2(), message.component3(),
                                "[鉴权已失效，请重新登录]", message.component5(), false,
                                message.component7(), message.component8(), message.component9(),
                                message.component10(), message.component11()
                            )
                        } else {
                            message
                        }
                    }
                    if (uiState.compareAndSet(
                            state,
                            state.copy(messages = updatedMessages)
                        ) != false
                    ) break
                }
                while (true) {
                    val state = uiState.value
                    val updatedMessages = state.messages.map { message ->
                        if (message.id == userMessageId) {
                            message.copy(
                                message.component1(), message.component2(), message.component3(),
                                message.component4(), message.component5(), false,
                                message.component7(), message.component8(), message.component9(),
                                message.component10(), message.component11()
                            )
                        } else {
                            message
                        }
                    }
                    if (uiState.compareAndSet(
                            state,
                            state.copy(messages = updatedMessages)
                        ) != false
                    ) break
                }
                while (true) {
                    val state = uiState.value
                    if (uiState.compareAndSet(
                            state,
                            state.copy(isSending = false, errorMessage = "鉴权已失效，请重新登录")
                        )) return
                }
            }
        } finally {
            // Runs on success, on a stream exception and on both auth failures. The exists() check
            // skips deletion when the file is no longer present.
            if (isCompressed && compressedFile.exists()) {
                compressedFile.delete()
            }
        }
    }
}
