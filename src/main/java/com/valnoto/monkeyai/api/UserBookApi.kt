package com.valnoto.monkeyai.api

import com.valnoto.monkeyai.model.EltaRioDataList
import com.valnoto.monkeyai.model.BillData
import com.valnoto.monkeyai.model.Book
import com.valnoto.monkeyai.model.BookLabel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each call passes the Sign and X-Nonce headers itself. The shared headers come from
 * AuthInterceptor.
 */
interface UserBookApi {

    /**
     * The paths have no leading slash, so they resolve under the base URL's path.
     */
    @GET("bill/userAccountBookList")
    suspend fun getList(
        @Header("Sign") sign: String,
        @Header("X-Nonce") random: Int
    ):  Response<ResponseData<List<Book>>>

    @GET("bill/getEltaRioMonth")
    suspend fun getEltaRioMonth(
        @Header("Sign") sign: String,
        @Header("X-Nonce") random: Int,
        @Query("channel") channel: Int
    ):  Response<ResponseData<List<String>>>

    @GET("bill/userAccountBookLabel")
    suspend fun getLabels(
        @Header("Sign") sign: String,
        @Header("X-Nonce") random: Int,
        @Query("userAccountBookId") id: String
    ):  Response<ResponseData<List<BookLabel>>>

    /**
     * The Response wrapper exposes the HTTP status, which is separate from ResponseData.code.
     */
    @POST("bill/createBill")
    suspend fun postBill(
        @Header("Sign") sign: String,
        @Header("X-Nonce") random: Int,
        @Body data: BillData
    ):  Response<ResponseData<Unit>>

    @POST("bill/collect/createEltaRio")
    suspend fun postEltaRio(
        @Header("Sign") sign: String,
        @Header("X-Nonce") random: Int,
        @Body data: EltaRioDataList
    ):  Response<ResponseData<Unit>>
}
