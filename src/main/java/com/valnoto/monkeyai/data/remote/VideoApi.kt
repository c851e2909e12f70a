package com.valnoto.monkeyai.data.remote

import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 视频识别API接口
 */
interface VideoApi {

    /**
     * 提交视频识别任务
     */
    @POST("api/v1/ocr/submit")
    @JvmSuppressWildcards
    suspend fun submitVideo(@Body request: VideoSubmitRequest): Response<ResponseData<VideoTaskData>>

    /**
     * 获取任务结果（根据taskId查询）
     */
    @GET("api/v1/ocr/result")
    @JvmSuppressWildcards
    suspend fun getTaskResult(@Query("taskId") taskId: String): Response<ResponseData<VideoResultData>>

    /**
     * 获取任务状态列表
     * @param status 状态筛选
     * @param page 页码
     * @param pageSize 每页大小
     */
    @GET("api/v2/ocr/status")
    @JvmSuppressWildcards
    suspend fun getTaskList(
        @Query("status") status: Int? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Response<ResponseData<VideoTaskListResponse>>

    /**
     * 获取账户额度余量
     */
    @GET("api/v1/ocr/quota")
    @JvmSuppressWildcards
    suspend fun getQuota(): Response<ResponseData<QuotaResponse>>

    /**
     * 获取待确认视频账单列表
     * @param videoId 指定视频ID（可选）
     * @param status 状态（可选）
     * @param page 页码
     * @param pageSize 每页大小
     */
    @GET("api/v1/ocr/confirm/list")
    @JvmSuppressWildcards
    suspend fun getConfirmList(
        @Query("videoId") videoId: String? = null,
        @Query("status") status: Int? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Response<ResponseData<ConfirmListResponse>>

    /**
     * 确认视频账单
     */
    @PUT("api/v1/ocr/confirm/{id}")
    @JvmSuppressWildcards
    suspend fun confirmBill(
        @Path("id") id: Int,
        @Body request: ConfirmBillRequest? = null
    ): Response<ResponseData<Unit>>

    /**
     * 取消视频账单
     */
    @DELETE("api/v1/ocr/confirm/{id}")
    @JvmSuppressWildcards
    suspend fun cancelConfirm(@Path("id") id: Int): Response<ResponseData<Unit>>

    /**
     * 查询指定视频是否有待确认的账单
     * 用于检查指定视频是否有待确认的记录
     */
    @GET("api/v1/ocr/confirm/exists")
    @JvmSuppressWildcards
    suspend fun checkConfirmExists(
        @Query("videoId") videoId: String? = null
    ): Response<ResponseData<ConfirmExistsData>>

    /**
     * 检查用户可用的识别渠道
     */
    @GET("api/v1/ocr/available")
    @JvmSuppressWildcards
    suspend fun checkChannelAvailable(): Response<ResponseData<List<ChannelAvailableData>>>
}
