package com.valnoto.monkeyai.data.remote

/** claim 响应 claimId 在根节点，非 ResponseData */
data class ShareMediaClaimResponse(
    val code: Int = 0,
    val message: String = "",
    val claimId: String = ""
)
