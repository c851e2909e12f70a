package com.valnoto.monkeyai.data.remote

/**
 * Carries the verification code and new phone; bindType falls back to 1 when omitted.
 */
data class BindPhoneRepose(
    val code: String,//Y	string	验证码
    val mobilePhone: String,//Y	string	用户绑定的新手机号
    val bindType: Int = 1//N	int	绑定类型，默认是1
)
