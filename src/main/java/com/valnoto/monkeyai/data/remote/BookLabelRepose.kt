/*
 * Carries a label's binding to a user account book; Gson maps labelType and parentUserLabelId by
 * those JSON keys.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

/**
 * The default parentUserLabelId "0" counts as first-level under BookLabel.isFirstLevel.
 */
data class BookLabelRepose(
    val userAccountBookId: String,
    val labelId: String,
    var bindType: Int,
    var userIconName: String,
    @SerializedName("labelType")
    val labelType: Int = 1,             // 标签类型
    @SerializedName("parentUserLabelId")
    val parentUserLabelId: String = "0",  // 父标签ID
)
