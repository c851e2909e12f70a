/*
 * Holds a user's nickname, label and claim counts; every field has a default, so it can be built
 * empty.
 */
package com.valnoto.monkeyai.data.remote

data class VipData(
    val nickname: String = "",
    val isClaim: Boolean = false,
    val userLabelDesc: String = "",
    val limitNum: Int = 0,
    val claimNum: Int = 0,
    val waitClaimNum: Int = 0,
    val userLabelId: Int = 0,
    val userLabelName: String = ""
)
