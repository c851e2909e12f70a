package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

/**
 * 已安装应用信息
 */
data class InstalledApp(
    val name: String,
    @SerializedName("package")
    val packageName: String
)
