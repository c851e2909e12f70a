/*
 * Declares the email-bill HTTP endpoints as Retrofit suspend calls, each returning the raw
 * Response around a ResponseData envelope so callers can check the HTTP status before reading the
 * payload. Paged queries default to page 1 with 20 items, and the example call returns an untyped
 * Gson JsonObject rather than a model class.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation; a null channel is left out of the query string, and the
 * id in getBillDetail is URL-encoded into the path.
 */
interface EmailBillApi {

    /**
     * 获取页面配置
     */
    @GET("emailbill/pageConfig")
    suspend fun getPageConfig(): Response<ResponseData<EmailBillPageConfig>>

    /**
     * 获取邮箱账号及验证码
     */
    @GET("emailbill/account")
    suspend fun getEmailAccount(): Response<ResponseData<EmailAccountData>>

    /**
     * 获取全部邮件账单示例
     * 接口地址：allEmailBillExample
     */
    @GET("allEmailBillExample")
    suspend fun getAllEmailBillExample(): Response<ResponseData<JsonObject>>

    /**
     * 获取邮件账单列表
     * @param status 状态
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param channel 渠道
     */
    @GET("emailbill/bills")
    suspend fun getEmailBills(
        @Query("status") status: Int,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("channel") channel: Int? = null
    ): Response<ResponseData<EmailBillListResponse>>

    /**
     * 获取邮件账单详情
     * @param id 邮件账单编号
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    @GET("emailbill/bills/{id}")
    suspend fun getBillDetail(
        @Path("id") id: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<EmailBillDetail>>

    /**
     * 解密账单
     */
    @POST("emailbill/bills/decrypt")
    suspend fun decryptBill(
        @Body body: DecryptRequest
    ): Response<ResponseData<DecryptResponse>>
}
