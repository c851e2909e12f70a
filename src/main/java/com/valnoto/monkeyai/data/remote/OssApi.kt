/*
 * A suspending Retrofit GET that fetches an OSS upload token wrapped in ResponseData inside a
 * Response.
 */
package com.valnoto.monkeyai.data.remote

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Response
import retrofit2.http.GET

interface OssApi {
    @JvmSuppressWildcards
    @GET("oss/getUploadToken")
    suspend fun getOssToken(): Response<ResponseData<OssTokenData>>
}
