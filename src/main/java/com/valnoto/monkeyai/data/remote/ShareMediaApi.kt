/*
 * Retrofit suspend endpoints for share-media tasks: browsing the task square and your own tasks,
 * task detail, platforms and linked accounts, account verification, claiming a task, an AI copy
 * job that is created and then polled by jobId, submissions looked up by claimId, proof submission
 * and a multipart file upload. Most calls wrap their payload in ResponseData. accountVerify and
 * claim instead return their own response types, whose code and fields sit at the root.
 */
package com.valnoto.monkeyai.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ShareMediaApi {

    /**
     * When the caller omits them, pageNo and pageSize default to 1 and 20 and are still sent as
     * query parameters, as in getMyTasks.
     */
    @GET("user/shareMedia/taskSquare")
    suspend fun getTaskSquare(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<ShareMediaTaskItem>>>

    @GET("user/shareMedia/myTasks")
    suspend fun getMyTasks(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<ShareMediaMyTask>>>

    @GET("user/shareMedia/taskDetail")
    suspend fun getTaskDetail(@Query("id") id: String): Response<ResponseData<ShareMediaTaskItem>>

    @GET("user/shareMedia/platforms")
    suspend fun getPlatforms(): Response<ResponseData<List<ShareMediaPlatform>>>

    @POST("user/shareMedia/accountVerify")
    suspend fun accountVerify(
        @Body body: ShareMediaAccountVerifyRequest
    ): Response<ShareMediaAccountVerifyResponse>

    @GET("user/shareMedia/myAccounts")
    suspend fun getMyAccounts(): Response<ResponseData<List<ShareMediaAccount>>>

    /**
     * The claimId in this response is the key getSubmissions later takes.
     */
    @POST("user/shareMedia/claim")
    suspend fun claim(
        @Body body: ShareMediaClaimRequest
    ): Response<ShareMediaClaimResponse>

    @POST("user/shareMedia/aiCopy/create")
    suspend fun createAiCopy(
        @Body body: ShareMediaAiCreateRequest
    ): Response<ResponseData<ShareMediaAiCreateData>>

    /**
     * The result is read with a separate GET, so the caller polls it after createAiCopy.
     */
    @GET("user/shareMedia/aiCopy/result")
    suspend fun getAiCopyResult(
        @Query("jobId") jobId: String
    ): Response<ResponseData<ShareMediaAiResultData>>

    @GET("user/shareMedia/submissions")
    suspend fun getSubmissions(
        @Query("claimId") claimId: String
    ): Response<ResponseData<List<ShareMediaSubmission>>>

    @POST("user/shareMedia/submitProof")
    suspend fun submitProof(
        @Body body: ShareMediaSubmitProofRequest
    ): Response<ResponseData<ShareMediaSubmitProofData>>

    /**
     * The file part carries its own form name inside MultipartBody.Part, while dir is sent as a
     * separate text part named dir.
     */
    @Multipart
    @POST("user/baseUpload")
    suspend fun baseUpload(
        @Part file: MultipartBody.Part,
        @Part("dir") dir: RequestBody
    ): Response<ResponseData<String>>
}
