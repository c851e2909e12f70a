/*
 * Declares Retrofit suspend GET calls for the user's stamina records, each returning the raw
 * Response so callers can check the HTTP status before reading the body. Any query argument left
 * null is dropped from the URL by Retrofit, so channel or date-range filtering is only requested
 * when a value is passed. The list endpoints page by a page number starting at 1 and return day
 * groups. The flat endpoints page by cursor, and their nextCursor and hasMore fields line up with
 * the arguments of MyAssetFlatState's merge methods.
 */
package com.valnoto.monkeyai.data.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 我的体力 API。
 *
 * 其中 L2List / L3List 基于 billStartTime/billEndTime 区间过滤、按账单日分组返回；
 * [getL2Flat] / [getL3Flat] 为基于游标的扁平列表，无时间过滤。
 */
interface MyAssetApi {

    // ── 我的体力（我拥有什么） ────────────────────────────────

    @GET("myAsset/l1List")
    suspend fun getL1List(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null,
        @Query("queryDate") queryDate: String? = null
    ): Response<ResponseData<List<MyAssetGroup>>>

    /**
     * 二级体力列表（扁平化，游标分页）。
     * 传游标 + pageSize + 频道（可选，[channel] 为 null 时不过滤）。
     */
    @GET("myAsset/l2Flat")
    suspend fun getL2Flat(
        @Query("cursor") cursor: String? = null,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null
    ): Response<MyAssetFlatResponse>

    /**
     * 三级体力列表（扁平化，游标分页）。
     * 传游标 + pageSize + 频道（可选，[channel] 为 null 时不过滤）。
     */
    @GET("myAsset/l3Flat")
    suspend fun getL3Flat(
        @Query("cursor") cursor: String? = null,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null
    ): Response<MyAssetFlatResponse>

    // ── 按账单日分组 + 日期区间过滤 ──

    @GET("myAsset/l2List")
    suspend fun getL2List(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null,
        @Query("billStartTime") billStartTime: String? = null,
        @Query("billEndTime") billEndTime: String? = null
    ): Response<ResponseData<List<MyAssetGroup>>>

    /**
     * Third-level counterpart of getL2List, with the same page-number paging and
     * billStartTime/billEndTime range filter; passing both bounds as null sends no date filter at
     * all.
     */
    @GET("myAsset/l3List")
    suspend fun getL3List(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null,
        @Query("billStartTime") billStartTime: String? = null,
        @Query("billEndTime") billEndTime: String? = null
    ): Response<ResponseData<List<MyAssetGroup>>>

    // ── 汇总 ────────────────────────────────────────────

    @GET("myAsset/summary")
    suspend fun getSummary(
        @Query("channel") channel: Int? = null,
        @Query("billStartTime") billStartTime: String? = null,
        @Query("billEndTime") billEndTime: String? = null
    ): Response<ResponseData<MyAssetSummary>>
}
