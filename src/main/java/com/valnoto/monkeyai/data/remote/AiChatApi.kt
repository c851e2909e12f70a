package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * AI 对话会话 / 消息 / 代理账单 API。
 */
interface AiChatApi {
    /** 获取 AI 会话列表 */
    @GET("api/v1/ai-chat/sessions")
    suspend fun getSessions(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Header("Authorization") token: String
    ): Response<ResponseData<AiChatSessionListData>>

    /** 获取指定会话消息 */
    @GET("api/v1/ai-chat/sessions/{sessionId}/messages")
    suspend fun getMessages(
        @Path("sessionId") sessionId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50,
        @Header("Authorization") token: String
    ): Response<ResponseData<AiChatMessageListData>>

    /** 删除会话记录（DELETE /sessions/{sessionId}） */
    @DELETE("api/v1/ai-chat/sessions/{sessionId}")
    suspend fun deleteSession(
        @Path("sessionId") sessionId: String,
        @Header("Authorization") token: String
    ): Response<ResponseData<AiChatDeleteSessionData>>

    /** 代理账单删除（POST /proxy-bill/delete；body 为账单删除参数） */
    @POST("api/v1/ai-chat/proxy-bill/delete")
    suspend fun proxyBillDelete(
        @Body body: AiChatProxyBillDeleteRequest,
        @Header("Authorization") token: String
    ): Response<ResponseData<JsonObject>>

    /** 代理账单更新（POST /proxy-bill/update；body 为账单更新参数） */
    @POST("api/v1/ai-chat/proxy-bill/update")
    suspend fun proxyBillUpdate(
        @Body body: AiChatProxyBillUpdateRequest,
        @Header("Authorization") token: String
    ): Response<ResponseData<JsonObject>>
}
