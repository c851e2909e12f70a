/*
 * Feedback payload to send; the contact type defaults to 1 and the id may stay null.
 */
package com.valnoto.monkeyai.data.remote

data class FeedbackRepose(
    val content: String,
    val contactsType: Int = 1,
    val contactsContent: String,
    val imgs: String,
    val id: String? = null
)
