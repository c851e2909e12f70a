/*
 * Carries one bill as an immutable value; callers may omit channel, system, assetsId and
 * reimburseAccountId, which default.
 */
package com.valnoto.monkeyai.data.remote

data class BillData(
    val amount: Float,
    val comment: String,
    val billTimeUnix: String,          // Unix 时间戳字符串
    val channel: Int = 0,
    val billType: Int,
    val billLabel: String,
    val accountBook: String,
    val assetsId: String? = null,
    val system: Int = 1,
    val reimburseAccountId: String? = null
)
