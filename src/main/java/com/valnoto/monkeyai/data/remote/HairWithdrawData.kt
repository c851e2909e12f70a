/*
 * One withdrawal record: amounts and rate are floats defaulting to zero; status and time are
 * strings.
 */
package com.valnoto.monkeyai.data.remote

data class HairWithdrawData(
    val id: String = "",
    val withdrawHairNum: Float = 0f,
    val withdrawAmount: Float = 0f,
    val hairWithdrawRate: Float = 0f,
    val withdrawAuditStatus: String = "",
    val createdAt: String = ""
)
