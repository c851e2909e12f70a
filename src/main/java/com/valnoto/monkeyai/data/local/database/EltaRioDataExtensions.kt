/*
 * Turns a remote EltaRioData record into a row for the local auto-bill metadata table. Bill fields
 * are copied from the receiver, while capture details such as the source app, window, OCR results,
 * month key and status come from the caller. The numeric channel is turned into a display name
 * through the PlatformType entries.
 */
package com.valnoto.monkeyai.data.local.database

import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.EltaRioData

/**
 * Every argument has a default, so a caller passes only the capture details it has. isSuccess
 * defaults to true and windowId to null.
 */
fun EltaRioData.toMetadataEntity(
    rawRecognitionData: String = "",
    detailString: String = "",
    activityName: String = "",
    packageName: String = "",
    windowId: Int? = null,
    isOCR: Boolean = false,
    ocrTexts: String = "",
    ocrNum: Int = 0,
    autoState: String = "",
    yearMonth: String = "",
    isSuccess: Boolean = true,
    errorMsg: String = ""
): EltaRioMetadataEntity {
    // collectTime is stamped with the clock at conversion time and is separate from the bill's own
    // billTime, so calling this twice for one bill gives two different collectTime values.
    return EltaRioMetadataEntity(
        id = 0,
        transactionNo = this.transactionNo,
        channel = this.channel,
        channelName = getPlatformName(this.channel),
        collectTime = System.currentTimeMillis(),
        amount = this.amount,
        billTime = this.billTime,
        billType = this.billType,
        comment = this.comment,
        merchantName = this.merchantName,
        labelName = this.labelName,
        rawRecognitionData = rawRecognitionData,
        detailString = detailString,
        detailJson = this.detailJson,
        detailJsonStr = this.detailJsonStr,
        ocrTexts = ocrTexts,
        ocrPaths = this.ocrPaths,
        ocrNum = ocrNum,
        activityName = activityName,
        packageName = packageName,
        windowId = windowId,
        isOCR = isOCR,
        isSuccess = isSuccess,
        errorMsg = errorMsg,
        yearMonth = yearMonth,
        autoState = autoState
    )
}

private fun getPlatformName(channel: Int): String {
    return try {
        // find returns the first PlatformType whose channel matches. If no entry matches, the
        // fixed fallback label is used, and that label is also returned if reading the entries
        // throws.
        PlatformType.entries.find { it.channel == channel }?.displayName ?: "未知平台"
    } catch (e: Exception) {
        "未知平台"
    }
}
