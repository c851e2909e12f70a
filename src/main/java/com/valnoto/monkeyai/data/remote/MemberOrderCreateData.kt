/*
 * Holds the payment links returned for a created membership order and picks one URL to open for a
 * pay type. Each type tries the fields in its own order and falls back to an empty string when all
 * are blank.
 */
package com.valnoto.monkeyai.data.remote

import java.net.URLEncoder

data class MemberOrderCreateData(
    val orderNo: String = "",
    val amount: String = "",
    val payFastUrl: String = "",
    val payUrl: String = "",
    val alipayOrderStr: String = "",
    val wechatParams: WechatPayParams? = null,
    val h5Url: String = "",
) {
    /**
     * The first non-blank field wins; for example, payType 2 with a blank payUrl and a set
     * payFastUrl returns payFastUrl.
     */
    fun resolvePayUrl(payType: Int): String {
        return when (payType) {
            // Type 2 tries payUrl before payFastUrl, while every other type tries payFastUrl
            // first.
            2 -> {
                payUrl.takeIf { it.isNotBlank() }
                    ?: payFastUrl.takeIf { it.isNotBlank() }
                    ?: h5Url.takeIf { it.isNotBlank() }
            }

            1 -> {
                payFastUrl.takeIf { it.isNotBlank() }
                    ?: payUrl.takeIf { it.isNotBlank() }
                    ?: h5Url.takeIf { it.isNotBlank() }
                    // Last resort: open the order string in the Alipay H5 pay page
                    ?: alipayOrderStr.takeIf { it.isNotBlank() }?.let {
                        "https://mclient.alipay.com/h5pay/h5Pay.htm?orderStr=${
                            URLEncoder.encode(
                                it,
                                "UTF-8",
                            )
                        }"
                    }
            }

            else -> {
                // Any other type, such as 0, uses type 1's order but without the order-string
                // fallback.
                payFastUrl.takeIf { it.isNotBlank() }
                    ?: payUrl.takeIf { it.isNotBlank() }
                    ?: h5Url.takeIf { it.isNotBlank() }
            }
        }.orEmpty()
    }
}
