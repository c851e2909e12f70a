/*
 * Holds app-wide descriptive text, links and on/off display flags as one immutable value that is
 * compared and copied field by field.
 */
package com.valnoto.monkeyai.data.remote

/**
 * The first eleven fields must be supplied, and the last six default to an empty string or false
 * when a constructor call omits them.
 */
data class BaseData(
    val levelDescription: String,
    val rankingDescription: String,
    val customerService: String,
    val inviteReward: String,
    val email: String,
    val inviteDescription: String,
    val userAgreement: String,
    val privacyPolicy: String,
    val invitePopup: Boolean,
    val popupDescription: String,
    val joinUsDescription: String,
    val weChatGroupQRCode: String = "",
    val isWeChatQRCodePopUp: Boolean = false,
    val homePageNotice: String = "",
    val isShowHomePageNotice: Boolean = false,
    val homeAdvertisement: String = "",
    val showAiEntry: Boolean = false,
)
