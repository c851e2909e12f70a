/*
 * Maps each supported payment or shopping platform to a fixed numeric channel code and a Chinese
 * display name.
 */
package com.valnoto.monkeyai.model

enum class PlatformType(val channel: Int, val displayName: String) {
    WECHAT(1, "微信"),
    ALIPAY(2, "支付宝"),
    TAO_BAO(3, "淘宝"),
    JD(4, "京东"),
    MEI_TUAN(5, "美团"),
    ELE(6, "饿了么"),
    TIKTOK(7, "抖音"),
    PDD(8, "拼多多"),
    UNION_PAY(9, "云闪付")
}
