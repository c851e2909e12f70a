package com.valnoto.monkeyai.data.remote

import android.content.Context
import android.net.Uri
import app.ui3.loadCompressedImage
import timber.log.Timber

/**
 * Real-name verification of the task centre: the status, the photo of one side of the ID card
 * (compressed and Base64-encoded for the submit) and the submit of both sides.
 */
object TaskIdentityRepository {
    /** The current status (user/task/identity); null when it cannot be had. */
    suspend fun fetchStatus(): TaskIdentityData? =
        try {
            val response = RetrofitManger.userApi.getTaskIdentityStatus()
            val body = response.body()
            if (response.isSuccessful && body != null && isTaskApiSuccess(body.code)) body.data else null
        } catch (e: Exception) {
            Timber.d(e, "getTaskIdentityStatus error")
            null
        }

    /**
     * The photo of one side ("face" or "back") made ready for the submit: compressed and
     * Base64-encoded. Null when it cannot be read, after the reason was shown.
     */
    fun uploadImage(context: Context, uri: Uri, side: String): String? {
        var image: String? = null
        loadCompressedImage(context, uri, onComplete = { image = it }, onError = { app.capture.showMessage(context, it) })
        if (image == null) Timber.e("identity photo ($side) not usable")
        return image
    }

    /** Submits both sides; the answer is the new status (pending review), null on failure. */
    suspend fun submit(faceImage: String, backImage: String): TaskIdentityData? {
        return try {
            val response = RetrofitManger.userApi.submitTaskIdentity(TaskIdentitySubmitRequest(faceImage, backImage))
            val body = response.body()
            if (response.isSuccessful && body != null && isTaskApiSuccess(body.code)) body.data else null
        } catch (e: Exception) {
            Timber.d(e, "submitTaskIdentity error")
            null
        }
    }
}
