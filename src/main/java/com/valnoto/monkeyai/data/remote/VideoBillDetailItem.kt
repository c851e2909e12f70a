/*
 * Holds one recognized bill row and converts it to VideoBillData.
 */
package com.valnoto.monkeyai.data.remote

/**
 * 视频识别结果账单项
 */
data class VideoBillDetailItem(
    val id: Int,
    val title: String,              // 账单标题
    val amount: Double,             // 金额
    val billDate: String,           // 账单日期
    val orderNo: String             // 订单编号
) {
    fun toVideoBillData(): VideoBillData {
        // Amount becomes Double.toString text (12.0 gives "12.0"); channel and confidence are
        // fixed at zero.
        return VideoBillData(
            title = title,
            amount = amount.toString(),
            billDate = billDate,
            channel = 0,
            confidence = 0f
        )
    }
}
