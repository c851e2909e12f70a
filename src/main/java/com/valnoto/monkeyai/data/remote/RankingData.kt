/*
 * Holds one ranking row whose fields all default to empty text, zero or "0.00".
 */
package com.valnoto.monkeyai.data.remote

data class RankingData(
    val avatarURL: String = "",
    val nickname: String = "",
    val levelName: String = "",
    val hairNum: String = "0.00",
    val Rank: Int = 0,
    val recordCount: Int = 0,
    val userLabelUrl: String = ""
)
