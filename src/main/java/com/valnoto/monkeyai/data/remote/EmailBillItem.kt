/*
 * Holds one email bill entry, with a default for every field, and builds display text by passing
 * the file name and subject through the imported decodeMimeHeader extension and then trimming the
 * result.
 */
package com.valnoto.monkeyai.data.remote

import app.capture.decodeMimeHeader

data class EmailBillItem(
    val id: String = "",
    val channel: Int = 0,
    val channelName: String = "",
    val fileName: String = "",
    val parseCount: Int = 0,
    val importCount: Int = 0,
    val status: Int = 10,
    val statusText: String = "",
    val buttonText: String = "",
    val failReason: String = "",
    val receivedAt: Long = 0L,
    val subject: String = ""
) {
    /**
     * Trimming here means a file name that decodes to only whitespace counts as empty, so
     * displayTitle moves on to the subject.
     */
    fun decodedFileName(): String = fileName.decodeMimeHeader().trim()

    fun decodedSubject(): String = subject.decodeMimeHeader().trim()

    // Falls back from the file name to the subject, then to the id.
    fun displayTitle(): String = decodedFileName().ifEmpty { decodedSubject().ifEmpty { id } }
}
