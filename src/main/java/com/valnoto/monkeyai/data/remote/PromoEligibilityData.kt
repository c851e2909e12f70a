/*
 * Holds promo unlock status with its source, expiry and sign-in day counts; defaults to locked.
 */
package com.valnoto.monkeyai.data.remote

data class PromoEligibilityData(
    val unlocked: Boolean = false,
    val unlockSource: Int = 0,
    val expireTime: String = "",
    val remainSeconds: String = "0",
    val continuousDays: Int = 0,
    val needSignDays: Int = 14,
)
