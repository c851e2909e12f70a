/*
 * Popup event report body; popupType defaults to 1, while event has no default.
 */
package com.valnoto.monkeyai.data.remote

data class GrowthPopupReportRequest(
    val popupType: Int = 1,
    val event: Int
)
