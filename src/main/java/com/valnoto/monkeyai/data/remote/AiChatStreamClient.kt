/*
 * Turns a chat request into a Flow of AiChatStreamEvent by POSTing to the server and reading its
 * Server-Sent Events reply. stream sends a JSON text message, voiceStream uploads an audio file
 * and imageStream uploads an image, each as multipart. All three run the same steps: the blocking
 * call runs on ioDispatcher through flowOn, a non-2xx status maps to Unauthorized or Error, and
 * the body is split line by line into event/data blocks. Each finished block goes to emitEvent,
 * which decodes the JSON payload with Gson and picks the event variant. The flows are cold, so
 * every collection sends a fresh request with its own parser state, and cancelling the collector
 * cancels the HTTP call.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps no mutable state between calls; every variable the SSE parser uses is local to one
 * collection of one flow, so several streams can be collected at once from the same instance.
 */
class AiChatStreamClient(
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val gson: Gson = Gson(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    companion object {
        /**
         * Used only by stream for its serialized AiChatStreamRequest body; the multipart methods
         * set per-part media types instead.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * The extension is the text after the last dot, lowercased, so "Photo.PNG" gives "png" and
     * image/png. A name with no dot yields the whole name, which falls to the else branch, as does
     * any unlisted extension such as "heic", giving image/jpeg.
     */
    private fun guessImageMediaType(fileName: String): String {
        return when (fileName.substringAfterLast('.').lowercase()) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> ""
            else -> "image/jpeg"
        }
    }

    /** 语音 SSE 流：上传音频，逐行读取返回的 SSE 事件（含 transcription 事件） */
    fun voiceStream(
        audioFile: File,
        sessionId: String?,
        bearerToken: String,
        channel: Int? = null,
        hgToken: String? = null,
        categories: List<AiChatCategory>? = null
    ): Flow<AiChatStreamEvent> = flow {
        val logger = Timber.Forest
        // trimEnd keeps a trailing slash on baseUrl from doubling: "base/" and "base" both become
        // "base/api/v1/ai-chat/voice-stream".
        val url = baseUrl.trimEnd('/') + "/api/v1/ai-chat/voice-stream"
        logger.d("AiChatStreamClient: voiceStream url=$url, sessionId=$sessionId, file=${audioFile.name}, size=${audioFile.length()}")

        // The audio part is labelled audio/m4a whatever the file's real extension is.
        val audioMediaType = "audio/m4a".toMediaType()
        // asRequestBody streams the file's bytes when the request is written during execute(), so
        // the file has to stay readable until the upload finishes.
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                audioFile.name,
                audioFile.asRequestBody(audioMediaType)
            )

        // Optional fields are added only when non-null. categories goes as one form field holding
        // the Gson JSON array text, not as repeated fields.
        sessionId?.let { multipartBuilder.addFormDataPart("sessionId", it) }
        hgToken?.let { multipartBuilder.addFormDataPart("hgToken", it) }
        channel?.let { multipartBuilder.addFormDataPart("channel", it.toString()) }
        categories?.let { multipartBuilder.addFormDataPart("categories", gson.toJson(it)) }

        val multipartBody = multipartBuilder.build()

        // bearerToken is used verbatim as the Authorization value, so the caller supplies any
        // scheme prefix. Accept asks for an event stream.
        val httpRequest = Request.Builder()
            .url(url)
            .post(multipartBody)
            .addHeader("Authorization", bearerToken)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .build()

        // A new Call is made per collection. The handle from cancelWithCollector is disposed in
        // the finally block on every exit path.
        val httpCall = client.newCall(httpRequest)
        val cancelHandle = httpCall.cancelWithCollector()
        try {
            logger.d("AiChatStreamClient: voiceStream 开始 call.execute()...")
            // execute() blocks the thread; flowOn(ioDispatcher) keeps this off the collector's
            // dispatcher.
            val response = httpCall.execute()
            // use closes the response on every way out of the block, including the return@flow
            // exits inside it.
            response.use { resp ->
                logger.d("AiChatStreamClient: voiceStream HTTP ${resp.code} ${resp.message}")

                // The error body is read only for the log, and a failure reading it is swallowed.
                // A 401 gives Unauthorized; any other status, e.g. 500, gives Error("500 " +
                // reason). The flow then completes with no Done.
                if (!resp.isSuccessful) {
                    val errorBody = try { resp.body?.string() } catch (_: Exception) { null }
                    logger.e("AiChatStreamClient: voiceStream HTTP 失败: ${resp.code}, body=$errorBody")
                    if (resp.code == 401) {
                        emit(AiChatStreamEvent.Unauthorized)
                    } else {
                        emit(AiChatStreamEvent.Error("${resp.code} ${resp.message}"))
                    }
                    return@flow
                }

                val body = resp.body
                // A successful response without a body ends the flow with one Error event.
                val source = body?.source() ?: run {
                    logger.e("AiChatStreamClient: voiceStream 响应体为空")
                    emit(AiChatStreamEvent.Error("语音 SSE 响应体为空"))
                    return@flow
                }

                logger.d("AiChatStreamClient: voiceStream 开始逐行读取 SSE 流...")

                // Parser state for one SSE block: the latest event name plus the data lines
                // collected so far. A blank line dispatches them together.
                var currentEvent: String? = null
                val dataBuilder = StringBuilder()
                var lineCount = 0
                var streamDone = false
                while (true) {
                    // exhausted() blocks until more bytes arrive or the body ends. The loop also
                    // stops once an explicit done block has been dispatched.
                    if (source.exhausted() || streamDone) {
                        break
                    }

                    // readUtf8Line returns null only at end of input, which ends the loop like
                    // exhausted().
                    val line = source.readUtf8Line() ?: break
                    lineCount++
                    logger.v("AiChatStreamClient: voiceStream line[$lineCount]=\"$line\"")
                    when {
                        // Lines starting with a colon are SSE comments, used as keep-alive
                        // heartbeats.
                        line.startsWith(":") -> { logger.v("AiChatStreamClient: voiceStream 心跳行，忽略") }
                        // substring(6) drops the six-character "event:" prefix, so "event:
                        // message" becomes "message".
                        line.startsWith("event:") -> { currentEvent = line.substring(6).trim() }
                        line.startsWith("data:") -> {
                            // Several data lines in one block are joined with a newline: "data:
                            // {\"a\":" then "data: 1}" gives "{\"a\":\n1}". After the
                            // five-character prefix, only leading whitespace is trimmed.
                            if (dataBuilder.isNotEmpty()) dataBuilder.append('\n')
                            dataBuilder.append(line.substring(5).trimStart())
                        }
                        // A blank line ends a block. If nothing was collected, as with two blank
                        // lines in a row, nothing is emitted.
                        line.isEmpty() -> {
                            if (currentEvent != null || dataBuilder.isNotEmpty()) {
                                logger.d("AiChatStreamClient: voiceStream 分发事件 event=$currentEvent, dataLen=${dataBuilder.length}")
                                emitEvent(currentEvent, dataBuilder.toString())
                                // Only an explicit "event: done" line stops reading here. A block
                                // with no event line whose payload type is done still makes
                                // emitEvent emit Done, but reading goes on.
                                if (currentEvent == "done") {
                                    streamDone = true
                                }
                                // Clearing both parts is needed before the next block; otherwise
                                // its data lines would be appended to this one.
                                dataBuilder.setLength(0)
                                currentEvent = null
                            }
                        }
                        else -> { logger.w("AiChatStreamClient: voiceStream 非标准行，忽略: \"$line\"") }
                    }
                }
                logger.d("$lineCount 行, streamDone=$streamDone")
                // The body ended without a done block. A last block with no closing blank line is
                // flushed first, then one Done is emitted so collectors see the end.
                if (!streamDone) {
                    if (currentEvent != null || dataBuilder.isNotEmpty()) {
                        emitEvent(currentEvent, dataBuilder.toString())
                    }
                    emit(AiChatStreamEvent.Done)
                }
            }
        } catch (error: CancellationException) {
            // On JVM the coroutine cancellation exception is this java.util.concurrent type, so
            // this branch handles collector cancellation. The call is cancelled to unblock a
            // pending read, and the exception is rethrown so cancellation propagates.
            logger.d("AiChatStreamClient: voiceStream coroutine canceled")
            if (!httpCall.isCanceled()) {
                httpCall.cancel()
            }
            throw error
        } catch (error: Exception) {
            // Cancelling a call makes the pending read throw, usually an IOException. When the
            // call is already cancelled, the flow ends quietly instead of reporting it.
            if (httpCall.isCanceled()) {
                logger.d("AiChatStreamClient: voiceStream HTTP call was canceled")
                return@flow
            }
            logger.w(error, "AiChatStreamClient: voiceStream SSE error")
            // Any other failure, such as a timeout or a malformed status, becomes one Error
            // carrying the exception's message, or an empty one if it has none.
            emit(AiChatStreamEvent.Error(error.message.orEmpty()))
        } finally {
            cancelHandle?.dispose()
        }
    }.flowOn(ioDispatcher)

    /** 图片 SSE 流：上传图片，逐行读取返回的 SSE 事件（JSON 响应时处理 OCR 为空的情况） */
    fun imageStream(
        imageFile: File,
        sessionId: String?,
        bearerToken: String,
        channel: Int? = null,
        hgToken: String? = null,
        categories: List<AiChatCategory>? = null
    ): Flow<AiChatStreamEvent> = flow {
        val logger = Timber.Forest
        val url = baseUrl.trimEnd('/') + "/api/v1/ai-chat/image-stream"
        logger.d("AiChatStreamClient: imageStream url=$url, sessionId=$sessionId, file=${imageFile.name}, size=${imageFile.length()}")

        // The media type comes from the file name through guessImageMediaType, so a wrong
        // extension sends a wrong part type.
        val imageMediaType = guessImageMediaType(imageFile.name).toMediaType()
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                imageFile.name,
                imageFile.asRequestBody(imageMediaType)
            )

        sessionId?.let { multipartBuilder.addFormDataPart("sessionId", it) }
        hgToken?.let { multipartBuilder.addFormDataPart("hgToken", it) }
        channel?.let { multipartBuilder.addFormDataPart("channel", it.toString()) }
        categories?.let { multipartBuilder.addFormDataPart("categories", gson.toJson(it)) }

        val multipartBody = multipartBuilder.build()

        val httpRequest = Request.Builder()
            .url(url)
            .post(multipartBody)
            .addHeader("Authorization", bearerToken)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .build()

        val httpCall = client.newCall(httpRequest)
        val cancelHandle = httpCall.cancelWithCollector()
        try {
            logger.d("AiChatStreamClient: imageStream 开始 call.execute()...")
            // From here on the flow runs as in voiceStream, except for the JSON reply branch
            // below.
            val response = httpCall.execute()
            response.use { resp ->
                logger.d("AiChatStreamClient: imageStream HTTP ${resp.code} ${resp.message}, contentType=${resp.body?.contentType()}")

                if (!resp.isSuccessful) {
                    val errorBody = try { resp.body?.string() } catch (_: Exception) { null }
                    logger.e("AiChatStreamClient: imageStream HTTP 失败: ${resp.code}, body=$errorBody")
                    if (resp.code == 401) {
                        emit(AiChatStreamEvent.Unauthorized)
                    } else {
                        emit(AiChatStreamEvent.Error("${resp.code} ${resp.message}"))
                    }
                    return@flow
                }

                // The server may answer with plain JSON instead of an event stream. A Content-Type
                // of "application/json; charset=utf-8" matches because only containment is
                // checked.
                val isJson = (resp.body?.contentType()?.toString().orEmpty()).contains("application/json")
                if (isJson) {
                    val jsonStr = try { resp.body?.string() } catch (_: Exception) { null }
                    logger.d("AiChatStreamClient: imageStream JSON 响应: $jsonStr")
                    // Malformed JSON is logged and treated as no response. Only a
                    // JsonSyntaxException is caught here; other exceptions go to the outer
                    // handler.
                    val response = try { gson.fromJson(jsonStr, AiChatImageOcrEmptyResponse::class.java) } catch (e: JsonSyntaxException) { logger.e(e, "AiChatStreamClient: imageStream JSON 解析失败"); null }
                    val data = response?.data
                    // OcrEmpty, carrying the image path, is emitted only when the decoded data
                    // says empty is true. Any other JSON reply, including a missing data object,
                    // becomes an Error. Either way the flow ends without Done.
                    if (data != null && data.empty) {
                            emit(AiChatStreamEvent.OcrEmpty(data.imagePath))
                        } else {
                            emit(AiChatStreamEvent.Error(""))
                        }
                    return@flow
                }

                val body = resp.body
                val source = body?.source() ?: run {
                    logger.e("AiChatStreamClient: imageStream 响应体为空")
                    emit(AiChatStreamEvent.Error("图片 SSE 响应体为空"))
                    return@flow
                }

                logger.d("AiChatStreamClient: imageStream 开始逐行读取 SSE 流...")

                // Same SSE block parser as voiceStream; what goes into the flow is decided by
                // emitEvent.
                var currentEvent: String? = null
                val dataBuilder = StringBuilder()
                var lineCount = 0
                var streamDone = false
                while (true) {
                    if (source.exhausted() || streamDone) {
                        break
                    }

                    val line = source.readUtf8Line() ?: break
                    lineCount++
                    logger.v("AiChatStreamClient: imageStream line[$lineCount]=\"$line\"")
                    when {
                        line.startsWith(":") -> { logger.v("AiChatStreamClient: imageStream 心跳行，忽略") }
                        line.startsWith("event:") -> { currentEvent = line.substring(6).trim() }
                        line.startsWith("data:") -> {
                            if (dataBuilder.isNotEmpty()) dataBuilder.append('\n')
                            dataBuilder.append(line.substring(5).trimStart())
                        }
                        line.isEmpty() -> {
                            if (currentEvent != null || dataBuilder.isNotEmpty()) {
                                logger.d("AiChatStreamClient: imageStream 分发事件 event=$currentEvent, dataLen=${dataBuilder.length}")
                                emitEvent(currentEvent, dataBuilder.toString())
                                // As in voiceStream, only a block named done by its event line
                                // stops the loop.
                                if (currentEvent == "done") {
                                    streamDone = true
                                }
                                dataBuilder.setLength(0)
                                currentEvent = null
                            }
                        }
                        else -> { logger.w("AiChatStreamClient: imageStream 非标准行，忽略: \"$line\"") }
                    }
                }
                logger.d("$lineCount 行, streamDone=$streamDone")
                // Flushes an unterminated last block and closes with a single Done when the server
                // never sent a done block.
                if (!streamDone) {
                    if (currentEvent != null || dataBuilder.isNotEmpty()) {
                        emitEvent(currentEvent, dataBuilder.toString())
                    }
                    emit(AiChatStreamEvent.Done)
                }
            }
        } catch (error: CancellationException) {
            logger.d("AiChatStreamClient: imageStream coroutine canceled")
            if (!httpCall.isCanceled()) {
                httpCall.cancel()
            }
            throw error
        } catch (error: Exception) {
            // A cancelled call ends the flow quietly; any other failure is reported as an Error.
            if (httpCall.isCanceled()) {
                logger.d("AiChatStreamClient: imageStream HTTP call was canceled")
                return@flow
            }
            logger.w(error, "AiChatStreamClient: imageStream SSE error")
            emit(AiChatStreamEvent.Error(error.message.orEmpty()))
        } finally {
            cancelHandle?.dispose()
        }
    }.flowOn(ioDispatcher)

    /**
     * Sends a text message as JSON and streams the reply. The optional arguments go into
     * AiChatStreamRequest and are serialized only as Gson writes them.
     */
    fun stream(
        message: String,
        sessionId: String?,
        bearerToken: String,
        channel: Int? = null,
        hgToken: String? = null,
        categories: List<AiChatCategory>? = null
    ): Flow<AiChatStreamEvent> = flow {
        val logger = Timber.Forest
        val url = baseUrl.trimEnd('/') + "/api/v1/ai-chat/stream"
        logger.d("AiChatStreamClient: url=$url, sessionId=$sessionId, channel=$channel, categoriesSize=${categories?.size ?: 0}, messageLen=${message.length}")
        // The bearer token is logged only as a length and hgToken only as a mask, so neither
        // appears in the logs.
        logger.d("AiChatStreamClient: tokenLen=${bearerToken.length} hgToken=${if (hgToken != null) "***" else null}")
        val body = AiChatStreamRequest(
            message = message,
            sessionId = sessionId,
            channel = channel,
            hgToken = hgToken,
            categories = categories
        )
        // The Content-Type header is set explicitly besides the media type on the body; both name
        // JSON.
        val httpRequest = Request.Builder()
            .url(url)
            .post(gson.toJson(body).toRequestBody(JSON_MEDIA_TYPE))
            .addHeader("Authorization", bearerToken)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .build()
        // 日志中不输出 hgToken
        val loggedBody = AiChatStreamRequest(
            message = message,
            sessionId = sessionId,
            channel = channel,
            hgToken = null,
            categories = categories
        )
        // loggedBody equals the sent body except that hgToken is null, so the logged JSON leaves
        // the token out.
        logger.d("AiChatStreamClient: requestBody=${gson.toJson(loggedBody)}")
        val httpCall = client.newCall(httpRequest)

        val cancelHandle = httpCall.cancelWithCollector()
        try {
            logger.d("AiChatStreamClient: 开始 call.execute()...")
            // Sending and the status handling that follows match voiceStream and imageStream.
            val response = httpCall.execute()
            response.use { resp ->
                logger.d("AiChatStreamClient: HTTP ${resp.code} ${resp.message}, contentType=${resp.body?.contentType()}")
                if (!resp.isSuccessful) {
                    val errorBody = try { resp.body?.string() } catch (_: Exception) { null }
                    logger.e("AiChatStreamClient: HTTP 失败: ${resp.code}, body=$errorBody")
                    if (resp.code == 401) {
                        emit(AiChatStreamEvent.Unauthorized)
                    } else {
                        emit(AiChatStreamEvent.Error("${resp.code} ${resp.message}"))
                    }
                    return@flow
                }

                val body = resp.body
                // A successful response without a body emits an Error and ends the flow.
                val source = body?.source() ?: run {
                    logger.e("AiChatStreamClient: 响应体为空")
                    emit(AiChatStreamEvent.Error(""))
                    return@flow
                }
                logger.d("AiChatStreamClient: 开始逐行读取 SSE 流...")
                // Block parser state for this flow; it behaves the same as in the other two
                // methods.
                var currentEvent: String? = null
                val dataBuilder = StringBuilder()
                var lineCount = 0
                var streamDone = false

                while (true) {
                    if (source.exhausted() || streamDone) {
                        break
                    }

                    val line = source.readUtf8Line() ?: break
                    lineCount++
                    logger.v("AiChatStreamClient: line[$lineCount]=\"$line\"")
                    when {
                        line.startsWith(":") -> {
                            logger.v("AiChatStreamClient: 心跳行，忽略")
                        }

                        line.startsWith("event:") -> {
                            currentEvent = line.substring(6).trim()
                        }

                        line.startsWith("data:") -> {
                            if (dataBuilder.isNotEmpty()) {
                                dataBuilder.append('\n')
                            }
                            dataBuilder.append(line.substring(5).trimStart())
                        }

                        line.isEmpty() -> {
                            if (currentEvent != null || dataBuilder.isNotEmpty()) {
                                logger.d("AiChatStreamClient: 分发事件 event=$currentEvent, dataLen=${dataBuilder.length}")
                                emitEvent(currentEvent, dataBuilder.toString())
                                // The done check is taken before currentEvent is reset; reading it
                                // after the reset would always see null and the loop would never
                                // stop early.
                                val shouldStop = currentEvent == "done"
                                dataBuilder.setLength(0)
                                currentEvent = null
                                if (shouldStop) {
                                    streamDone = true
                                }
                            }
                        }

                        else -> {
                            // Field lines such as "id: 5" or "retry: 3000" match no branch and are
                            // dropped after a warning.
                            logger.w("AiChatStreamClient: 非标准行，忽略: \"$line\"")
                        }
                    }
                }

                logger.d("$lineCount 行, streamDone=$streamDone")
                // Fallback at end of body: deliver any pending block, then a synthetic Done.
                if (!streamDone) {
                    if (currentEvent != null || dataBuilder.isNotEmpty()) {
                        logger.d("AiChatStreamClient: 兜底分发 event=$currentEvent")
                        emitEvent(currentEvent, dataBuilder.toString())
                    }
                    emit(AiChatStreamEvent.Done)
                }
            }
        } catch (error: CancellationException) {
            logger.d("AiChatStreamClient: coroutine canceled, canceling HTTP call")
            // The call is cancelled only if it has not been already; then the cancellation is
            // rethrown.
            if (!httpCall.isCanceled()) {
                httpCall.cancel()
            }
            throw error
        } catch (error: Exception) {
            // After cancellation the failed read is expected, so no Error is emitted.
            if (httpCall.isCanceled()) {
                logger.d("AiChatStreamClient: HTTP call was canceled")
                return@flow
            }
            logger.w(error, "AiChatStreamClient: SSE error")
            emit(AiChatStreamEvent.Error(error.message.orEmpty()))
        } finally {
            cancelHandle?.dispose()
        }
    }.flowOn(ioDispatcher)

    /** 处理单个 SSE 事件，解析 data JSON → emit 对应 [AiChatStreamEvent] */
    private suspend fun FlowCollector<AiChatStreamEvent>.emitEvent(
        eventName: String?,
        rawData: String
    ) {
        val logger = Timber.Forest
        // An empty block is dropped unless its name is done, so a bare "event: done" line still
        // yields Done.
        if (rawData.isEmpty() && eventName != "done") return

        // Malformed JSON gives a null payload instead of failing the stream. Named events then
        // fall back to empty or null fields, and unnamed ones reach the else branch.
        val payload = try {
            gson.fromJson(rawData, AiChatStreamPayload::class.java)
        } catch (error: JsonSyntaxException) {
            logger.e(error, "AiChatStreamClient: 解析 SSE data 失败: $rawData")
            null
        }

        // A non-blank event-line name wins; otherwise the payload's type field decides. For
        // example, data {"type":"message","content":"Hi"} with no event line is handled as a
        // message.
        val normalizedEvent = eventName?.takeIf { it.isNotBlank() } ?: payload?.type
        when (normalizedEvent) {
            "message" -> {
                // Messages with missing or empty content are dropped, so only non-empty text
                // reaches collectors.
                val content = payload?.content.orEmpty()
                if (content.isNotEmpty()) {
                    emit(AiChatStreamEvent.Message(content))
                }
            }

            "session" -> {
                // A session event is emitted only with a non-empty sessionId; createdAt is passed
                // through and may be null.
                val sessionId = payload?.sessionId.orEmpty()
                if (sessionId.isNotEmpty()) {
                    emit(AiChatStreamEvent.Session(sessionId, payload?.createdAt))
                }
            }

            "done" -> {
                // Emitted for every done block. The callers' loops decide separately whether to
                // stop reading.
                emit(AiChatStreamEvent.Done)
            }

            "error" -> {
                // The server's error message is passed on, or an empty one when the payload or its
                // message is missing.
                emit(AiChatStreamEvent.Error(payload?.message.orEmpty()))
            }

            "bill" -> {
                logger.d("AiChatStreamClient: bill 原始 data=$rawData")
                logger.d("AiChatStreamClient: bill payload.data=${payload?.data}")
                // Bill fields are read both from the top-level payload and from its nested data
                // object. Each nested read sits in its own try, so a wrong JSON type there gives
                // null or false instead of throwing.
                val dataJson = payload?.data
                val dataBillId = try { dataJson?.get("")?.asString } catch (_: Exception) { null }
                val dataDuplicate = try { dataJson?.get("duplicate")?.asBoolean ?: false } catch (_: Exception) { false }
                val dataProxyError = try { dataJson?.get("proxyError")?.asString } catch (_: Exception) { null }
                // Top-level values win over nested ones for the bill id and proxyError.
                val billId = payload?.hgBillId ?: dataBillId
                // duplicate is true if either level says so: top-level false with nested true
                // gives true.
                val duplicate = payload?.duplicate == true || dataDuplicate
                val proxyError = payload?.proxyError ?: dataProxyError
                val hgResponse = payload?.hgResponse
                logger.d("AiChatStreamClient: bill 解析结果: hgBillId=$billId, duplicate=$duplicate, proxyError=$proxyError, hgResponse=$hgResponse")
                // The whole nested data object is also decoded into AiChatBillItem; a syntax error
                // there is logged and leaves it null.
                val billData = if (dataJson != null) {
                    try { gson.fromJson(dataJson, AiChatBillItem::class.java) } catch (e: JsonSyntaxException) { logger.e(e, "AiChatStreamClient: bill.data 解析失败"); null }
                } else null
                val billEvent = AiChatBillEvent(
                    data = billData,
                    hgBillId = billId,
                    duplicate = duplicate,
                    proxyError = proxyError,
                    hgResponse = hgResponse
                )
                // A bill is emitted only when that nested object decoded. With no data object
                // nothing is emitted, even if hgBillId or proxyError were present.
                if (billEvent.data != null) {
                    emit(AiChatStreamEvent.Bill(billEvent))
                } else {
                    logger.w("AiChatStreamClient: bill 事件缺少 data 字段")
                }
            }

            "transcription" -> {
                // A transcription needs non-empty text; audioPath is optional and passed through.
                val text = payload?.text.orEmpty()
                val audioPath = payload?.audioPath
                logger.d("AiChatStreamClient: transcription 事件: text=\"$text\", audioPath=$audioPath")
                if (text.isNotEmpty()) {
                    emit(AiChatStreamEvent.Transcription(text, audioPath))
                }
            }

            "ocr" -> {
                val text = payload?.text.orEmpty()
                val imagePath = payload?.imagePath
                logger.d("AiChatStreamClient: ocr 事件: text=\"$text\", imagePath=$imagePath")
                // An ocr event needs text or an image path, not both: text empty with imagePath
                // "a.jpg" still emits Ocr("", "a.jpg").
                if (text.isNotEmpty() || !imagePath.isNullOrEmpty()) {
                    emit(AiChatStreamEvent.Ocr(text, imagePath))
                }
            }

            else -> {
                // Unknown names, and a null name when neither the event line nor the payload gives
                // one, are logged and produce no event.
                logger.d("AiChatStreamClient: 未知事件 name=$normalizedEvent, data=$rawData")
            }
        }
    }
}
