package app.share

/** 表单字段类型：日期 */
data object Date : DefaultsBase()
