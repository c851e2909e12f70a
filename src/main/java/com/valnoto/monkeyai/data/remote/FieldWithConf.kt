package com.valnoto.monkeyai.data.remote

/** "字段+置信度"包装 */
data class FieldWithConf(val value: String, val conf: Float)
