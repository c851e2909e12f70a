package com.valnoto.monkeyai.api

import com.valnoto.monkeyai.model.EltaRioPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Reads the stored values on every call, so updated credentials apply without rebuilding the
 * client.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .addHeader("Authorization", EltaRioPrefs.token)
            .addHeader("DeviceId", EltaRioPrefs.deviceId)
            .addHeader("X-platform", "android")
            .addHeader("X-Timestamp", EltaRioPrefs.timestamp)
            .build()
        return chain.proceed(request)
    }
}
