/*
 * Holds one emailed bill file's status, counts, authentication result and preview bills, and
 * derives its display title and subtitle.
 */
package com.valnoto.monkeyai.data.remote

import app.capture.decodeMimeHeader

data class EmailBillDetail(
    val id: String = "",
    val channel: Int = 0,
    val channelName: String = "",
    val subject: String = "",
    val sender: String = "",
    val fileName: String = "",
    val fileSize: Long = 0L,
    val receivedAt: Long = 0L,
    val status: Int = 0,
    val statusText: String = "",
    val failReason: String = "",
    val parseCount: Int = 0,
    val importCount: Int = 0,
    val skipCount: Int = 0,
    val skipReason: String = "",
    val auth: EmailBillAuthInfo? = null,
    val previewBills: List<EmailBillPreviewItem> = emptyList(),
) {
    fun decodedSubject(): String = subject.decodeMimeHeader()

    /**
     * An empty decoded subject falls back to the file name, then the id: subject "" with file
     * "a.pdf" gives "a.pdf".
     */
    fun displayTitle(): String {
        return decodedSubject().ifEmpty { fileName.ifEmpty { id } }
    }

    /**
     * The trimmed file name is a subtitle only beside a non-empty subject; otherwise the title may
     * already be that name.
     */
    fun displaySubtitle(): String? {
        val decoded = decodedSubject()
        val file = fileName.trim()
        return if (decoded.isNotEmpty() && file.isNotEmpty()) file else null
    }
}
