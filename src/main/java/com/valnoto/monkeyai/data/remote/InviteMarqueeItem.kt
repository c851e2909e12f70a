package com.valnoto.monkeyai.data.remote

/**
 * 邀请列表项：邀请人昵称、被邀请者昵称、创建时间
 */
data class InviteMarqueeItem(
    val inviterName: String = "",
    val inviteeName: String = "",
    val createTime: String = ""
)
