/*
 * One page of script items, plus the total count and paging values.
 */
package com.valnoto.monkeyai.data.remote

data class ScriptListData(
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val data: List<ScriptItem>
)
