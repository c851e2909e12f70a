package com.valnoto.monkeyai.data.remote

/** 账单结果汇总状态：已记录 / 重复 / 代理失败 / 已删除 */
enum class AiChatBillStatus { Recorded, Duplicate, ProxyFailed, Deleted }
