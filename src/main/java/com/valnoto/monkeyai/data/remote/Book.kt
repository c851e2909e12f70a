package com.valnoto.monkeyai.data.remote

/**
 * 账本响应
 */
data class Book(
    val id: String = "",//Y	string	账本id
    val accountBookName: String,//Y	string	账本名称
    val isDefault: Boolean? = null,//N	boolean	是否是默认类型
    val labels: List<String>? = null//N	标签列表
)
