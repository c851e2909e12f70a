/*
 * One hair income entry; type, amount and time are strings without defaults.
 */
package com.valnoto.monkeyai.data.remote

data class HairIncomeData(
    val type: String,
    val hairNum: String,
    val createTime: String,
)
