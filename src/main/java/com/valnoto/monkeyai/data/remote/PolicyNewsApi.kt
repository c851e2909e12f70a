/*
 * Retrofit endpoints for paged policy news lists and single news details, with each response
 * wrapped in ResponseData.
 */
package com.valnoto.monkeyai.data.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PolicyNewsApi {

    @GET("policyNews/list")
    suspend fun getList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 5
    ): Response<ResponseData<PolicyNewsListData>>

    @GET("policyNews/detail")
    suspend fun getDetail(
        @Query("id") id: Long
    ): Response<ResponseData<PolicyNewsDetailData>>
}
