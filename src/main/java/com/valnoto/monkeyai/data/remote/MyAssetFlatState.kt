package com.valnoto.monkeyai.data.remote

/**
 * 体力列表的分页游标状态机（纯 Kotlin，无 Android 依赖）。
 *
 * 语义：
 * - 初始态 / 下拉刷新：[cursor] 为空串、[hasMore]=true，请求首页（传空 cursor）。
 * - 翻页：请求 [cursor]，成功后调用 [withNextPage] 合并并推进。
 * - [hasMore]=false 后停止请求。
 *
 * 所有产出均为新的不可变 [MyAssetFlatState]，不修改接收方。
 */
data class MyAssetFlatState(
    val cursor: String = "",
    val hasMore: Boolean = true,
    val items: List<MyAssetItem> = emptyList()
) {
    /**
     * 合并首页。
     * [items] 替换为 [newItems] 并按 billId 去重，
     * [cursor]/[hasMore] 取后端返回的 [nextCursor]/[hasMore]。
     */
    fun withFirstPage(
        newItems: List<MyAssetItem>,
        nextCursor: String,
        hasMore: Boolean
    ): MyAssetFlatState {
        val deduped = newItems.distinctBy { it.billId }
        return copy(cursor = nextCursor, hasMore = hasMore, items = deduped)
    }

    /**
     * 合并下一页：把 [newItems] 中已存在或本页重复的 billId 剔除后追加到现有列表；
     * [newItems] 为空时仅推进 cursor/hasMore 而不重复处理 items。
     */
    fun withNextPage(
        newItems: List<MyAssetItem>,
        nextCursor: String,
        hasMore: Boolean
    ): MyAssetFlatState {
        // An empty page still takes the new cursor and hasMore, so a last empty page with
        // hasMore=false stops further requests.
        if (newItems.isEmpty()) {
            return copy(cursor = nextCursor, hasMore = hasMore)
        }
        val existingIds = items.map { it.billId }.toMutableSet()
        // add returns false for an id already in the set, so ids from earlier pages and repeats
        // within this page are both dropped, keeping the first. Example: existing ids {1,2}, new
        // [2,3,3] appends only [3].
        val appended = newItems.filter { existingIds.add(it.billId) }
        return copy(cursor = nextCursor, hasMore = hasMore, items = items + appended)
    }
}
