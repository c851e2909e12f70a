/*
 * Carries one captured bill record as an immutable value, pairing the transaction fields with raw
 * and parsed recognition text, OCR output, the source window and the processing outcome.
 */
package com.valnoto.monkeyai.data.local.database

/**
 * Only id and extraData have defaults, so callers may omit them; windowId alone may be null.
 */
data class EltaRioMetadataEntity(
    val id: Long = 0,
    val transactionNo: String,
    val channel: Int,
    val channelName: String,
    val collectTime: Long,
    val amount: Float,
    val billTime: String,
    val billType: Int,
    val comment: String,
    val merchantName: String,
    val labelName: String,
    val rawRecognitionData: String,
    val detailString: String,
    val detailJson: String,
    val detailJsonStr: String,
    val ocrTexts: String,
    val ocrPaths: String,
    val ocrNum: Int,
    val activityName: String,
    val packageName: String,
    val windowId: Int?,
    val isOCR: Boolean,
    val isSuccess: Boolean,
    val errorMsg: String,
    val yearMonth: String,
    val autoState: String,
    val extraData: String = ""
)
