/*
 * Holds one feedback entry with its contact details, attached images and any follow-up reply,
 * marked by a flag.
 */
package com.valnoto.monkeyai.data.remote

data class FeedbackData(
    val content: String,
    val contactsType : Int,
    val contactsContent: String,
    val followUpContent: String,
    val imgs: String,
    val followUp: Boolean,
    val id: String,
    val createTime: String,
)
