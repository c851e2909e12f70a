/*
 * Carries an account ID with its new name and remark, none optional.
 */
package com.valnoto.monkeyai.data.remote

data class UpdateReimburseAccountRequest(val id: Long, val accountName: String, val remark: String)
