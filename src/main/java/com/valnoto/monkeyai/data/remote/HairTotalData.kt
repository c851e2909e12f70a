/*
 * Carries hair totals, balance, withdrawal rate, description, popup text and minimum, maximum and
 * daily withdrawal limits; every value, numbers included, is a string defaulting to empty.
 */
package com.valnoto.monkeyai.data.remote

data class HairTotalData(
    val total: String = "",
    val balance: String = "",
    val canWithdrawAmount: String = "",
    val hairWithdrawRateNum: String = "",
    val hairWithdrawRate: String = "",
    val hairWithdrawDescription: String = "",
    val minWithdrawAmount: String = "",
    val maxWithdrawAmount: String = "",
    val withdrawPopUpContent: String = "",
    val dayMaxWithdrawAmount: String = ""
)
