package com.valnoto.monkeyai.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RetrofitManger {

    private const val CONNECTION_TIME_OUT = 10L
    private const val READ_TIME_OUT = 10L
    /**
     * Read only when bookApi is first built, so later changes do not affect the existing instance.
     */
    var baseUrl = System.getProperty("monkeyai.host")?.let { "$it/v1/" } ?: "https://api.example/v1/"
    @Volatile
    private var bookApiInstance: UserBookApi? = null

    val bookApi: UserBookApi
        get() {
            // The first check avoids the lock once the instance exists. The second check stops two
            // waiting threads from both building it.
            if (bookApiInstance == null) {  // 防止重复创建
                synchronized(this) {
                    if (bookApiInstance == null) {  // 二次检查
                        val okHttpClientBuilder = buildOkHttpClient()
                        bookApiInstance = buildRetrofit(baseUrl, okHttpClientBuilder).create(UserBookApi::class.java)
                    }
                }
            }
            // Non-null here because the block above always assigns it when it is null.
            return bookApiInstance!!
        }

    private fun buildOkHttpClient(): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        logging.redactHeader("Authorization")
        // Logging runs before AuthInterceptor, so the logged requests lack the headers that
        // AuthInterceptor adds.
        return OkHttpClient.Builder().addInterceptor(logging)
            .addInterceptor(AuthInterceptor())
            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
    }

    private fun buildRetrofit(baseUrl: String, okHttpClientBuilder: OkHttpClient.Builder): Retrofit {
        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
