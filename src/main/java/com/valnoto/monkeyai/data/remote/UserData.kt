package com.valnoto.monkeyai.data.remote

/**
 * 用户数据
 */
data class UserData(
    val mobilePhone: String = "",           // 手机号
    val nickname: String = "",              // 昵称
    val sex: Int = 0,                       // 性别
    val age: Int = 0,                       // 年龄
    val level: Int = 0,                     // 等级
    val levelName: String = "",             // 等级名称
    val hairNum: Float = 0f,                // 头发数量
    val avatarUrl: String = "",             // 头像链接
    val inviteCode: String = "",            // 邀请码
    val oldUserInviteUrl: String = "",      // 旧版邀请链接
    val inviteUrl: String = "",             // 邀请链接
    val cityId: String = "",                // 城市id
    val isBindWX: Boolean = false,          // 是否绑定微信
    val isBindAlipay: Boolean = false,      // 是否绑定支付宝
    val alipayName: String = "",            // 支付宝名称
    val alipayAccount: String = "",         // 支付宝账号
    val userLabelUrl: String = "",          // 用户标签链接
    val userLabelId: Int = 0,               // 用户标签id
    val recordCount: Int = 0,               // 记录数
    val encryptedUserId: String = "",       // 加密的用户id
    val isChainIdentity: Boolean = false,
    val chainAddress: String = ""
)
