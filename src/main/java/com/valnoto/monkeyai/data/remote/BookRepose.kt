package com.valnoto.monkeyai.data.remote

/**
 * 账本请求
 */
data class BookRepose(
    val accountBookId:String,
    val accountBookName: String,
)
