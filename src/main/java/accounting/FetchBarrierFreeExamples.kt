/*
 * Sets up OCR first, then loads the accessibility example data into state, sends a tracking event
 * and dismisses the eltaRio page guide, in that order.
 */
package accounting

import android.content.Context
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.guide.GuideState
import app.capture.ScreenCaptureManager
import androidx.compose.runtime.MutableState
import java.io.IOException

/**
 * 获取无障碍示例数据并写入状态
 */
suspend fun FetchBarrierFreeExamples(ctx: Context, theme: MutableState<JsonObject>) {
    ScreenCaptureManager.initOcr(ctx)
    val managerApi = RetrofitManger.userApi
    // Only IOException is caught. A failed or empty response leaves theme unchanged, and any other
    // exception propagates and skips the later steps.
    val response = try {
        managerApi.allAppBarrierFreeExample()
    } catch (e: IOException) {
        null
    }
    if (response != null && response.isSuccessful && response.body() != null) {
        val data:JsonObject = response.body()!!.data
        theme.value = data
    }

    // Sent whatever the outcome of the fetch above.
    try {
        managerApi.trackEvent(13)
    } catch (e: IOException) {
        // Offline: the event is not sent.
    }

    GuideState.dismissForPage("eltaRio")
}
