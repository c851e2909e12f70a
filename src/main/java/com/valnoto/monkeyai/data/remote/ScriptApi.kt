/*
 * Retrofit suspend endpoints for scripts, AI script generation and correction, and third-party
 * bill reporting. Each call sends the token argument unchanged as the Authorization header and
 * returns a Response, so callers check the HTTP status before reading the body. Paths are relative
 * and resolve against the Retrofit base URL.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getMyScripts and getPublicScripts call the same path and differ only in the default libraryType,
 * so passing libraryType explicitly overrides that choice. page defaults to 1 and pageSize to 20.
 * Because token follows parameters that have defaults, callers who skip those defaults must pass
 * token by name.
 */
interface ScriptApi {
    
    /**
     * 创建脚本
     * POST /api/v1/scripts
     */
    @POST("api/v1/scripts")
    suspend fun createScript(
        @Body script: ScriptDetail,
        @Header("Authorization") token: String
    ): Response<ScriptDetailResponse>
    
    /**
     * 获取我的脚本列表
     * GET /api/v1/scripts?libraryType=personal
     */
    @GET("api/v1/scripts")
    suspend fun getMyScripts(
        @Query("libraryType") libraryType: String = "personal",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Header("Authorization") token: String
    ): Response<ScriptListResponse>

    /**
     * 获取脚本库列表
     * GET /api/v1/scripts?libraryType=public
     */
    @GET("api/v1/scripts")
    suspend fun getPublicScripts(
        @Query("libraryType") libraryType: String = "public",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Header("Authorization") token: String
    ): Response<ScriptListResponse>
    
    /**
     * 记录第三方上报数据
     * POST /api/v1/third-party/bills
     */
    @POST("api/v1/third-party/bills")
    suspend fun postThirdPartyBills(
        @Body data: JsonObject,
        @Header("Authorization") token: String
    ): Response<ResponseData<Unit>>
    
    /**
     * 获取脚本详情
     * GET /api/v1/scripts/{id}
     */
    @GET("api/v1/scripts/{id}")
    suspend fun getScriptDetail(
        @Path("id") scriptId: Int,
        @Header("Authorization") token: String
    ): Response<ScriptDetailResponse>
    
    /**
     * 更新脚本
     * PUT /api/v1/scripts/{id}
     */
    @PUT("api/v1/scripts/{id}")
    suspend fun updateScript(
        @Path("id") scriptId: Int,
        @Body script: ScriptDetail,
        @Header("Authorization") token: String
    ): Response<ScriptDetailResponse>
    
    /**
     * 删除脚本
     * DELETE /api/v1/scripts/{id}
     */
    @DELETE("api/v1/scripts/{id}")
    suspend fun deleteScript(
        @Path("id") scriptId: Int,
        @Header("Authorization") token: String
    ): Response<DeleteScriptResponse>
    
    /**
     * AI生成脚本
     * POST /api/v1/ai/generate-script
     */
    @POST("api/v1/ai/generate-script")
    suspend fun generateScriptByAi(
        @Body request: AiGenerateScriptRequest,
        @Header("Authorization") token: String
    ): Response<AiGenerateScriptResponse>
    
    /**
     * AI修正脚本
     * POST /api/v1/ai/correct-script
     */
    @POST("api/v1/ai/correct-script")
    suspend fun correctScriptByAi(
        @Body request: AiCorrectScriptRequest,
        @Header("Authorization") token: String
    ): Response<AiCorrectScriptResponse>
}
