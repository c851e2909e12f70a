/*
 * Carries an account name, a remark and an account book id, and none has a default, so callers
 * must supply all three.
 */
package com.valnoto.monkeyai.data.remote

data class CreateReimburseAccountRequest(val accountName: String, val remark: String, val userAccountBookId: Long)
