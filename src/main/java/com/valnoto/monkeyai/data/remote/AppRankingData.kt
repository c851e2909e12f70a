/*
 * Pairs a channel id and name with an amount and bill count.
 */
package com.valnoto.monkeyai.data.remote

data class AppRankingData (
    val channelName: String,
    val channel : Int,
    val amount: Float,
    val billCount : Int,
)
