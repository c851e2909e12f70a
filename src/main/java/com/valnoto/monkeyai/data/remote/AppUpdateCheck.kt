/*
 * Update-check result; updateType holds one of the AppUpdateType codes and defaults to NONE, and
 * appType defaults to 1.
 */
package com.valnoto.monkeyai.data.remote

data class AppUpdateCheck(
    val needUpdate: Boolean = false,
    val updateType: Int = AppUpdateType.NONE,//1 无更新 2 选更新 3强更
    val appVersion: String = "",
    val versionCode: Int = 0,
    val versionUrl: String = "",
    val versionComment: String = "",
    val filename: String = "",
    val appIncon: String = "",
    val appType: Int = 1,
)
