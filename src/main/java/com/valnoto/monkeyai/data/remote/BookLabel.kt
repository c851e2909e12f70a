package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

/**
 * 账本标签模型
 */
data class BookLabel(
    val id: String,                     // 标签关联ID
    val labelId: String,                // 标签ID
    var userIconName: String,           // 用户自定义名称
    var iconUrl: String,                // 图标URL
    var bindType: Int,                  // 绑定类型
    val sort: Int = 0,                  // 排序
    @SerializedName("labelType")
    val labelType: Int = 1,             // 标签类型
    @SerializedName("parentUserLabelId")
    val parentUserLabelId: String = "0",  // 父标签ID，"0"或空表示一级标签
    val children: List<BookLabel> = emptyList()  // 二级标签列表
) {
    /**
     * 是否是一级标签
     */
    val isFirstLevel: Boolean 
        get() = parentUserLabelId == "0" || parentUserLabelId.isEmpty()
    
    /**
     * 是否有二级标签
     */
    fun hasChildren(): Boolean = children.isNotEmpty()
}
