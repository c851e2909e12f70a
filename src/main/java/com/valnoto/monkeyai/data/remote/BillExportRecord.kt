package com.valnoto.monkeyai.data.remote

/**
 * 账单导出记录
 * 包含导出文件的下载链接、文件名和创建时间。
 */
data class BillExportRecord(
    val fileUrl: String,
    val fileName: String,
    val createdAt: String
)
