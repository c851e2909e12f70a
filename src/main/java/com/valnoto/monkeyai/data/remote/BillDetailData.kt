package com.valnoto.monkeyai.data.remote

/**
 * 账单详情数据
 */
data class BillDetailData(
    val amount: String = "0",
    val comment: String = "",
    val channel: Int = 0,
    val iconUrl: String = "",
    val iconName: String = "",
    val nickname: String = "",
    val isEdit: Boolean = false,
    val id: String = "",
    val hairNum: Double = 0.0,
    val billTime: String = "",
    val createTime: String = "",
    val billType: Int = 1,
    val system: Int = 0,
    val isAuto: Boolean = false, // 是否自动记账
    val accountBookName: String = "",
    val assetsName: String = "",
    val billLabel: String = "",
    val accountBook: String = "",
    val assetsId: String = "",
    val reimburseStatus: Int = 0,
    val reimburseAccountId: String? = null, // 报销到账资产ID
    val reimburseAccountName: String? = null
)
