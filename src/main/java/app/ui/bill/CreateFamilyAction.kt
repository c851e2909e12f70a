/*
 * Posts the family name to createFamily and, only on a successful response with a body, passes
 * reload to launchDataRefresh and sends a tracking event.
 */
package app.ui.bill

import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.compose.runtime.MutableState
import timber.log.Timber

// 创建家庭请求函数
suspend fun createFamilyAction(familyName: String, reload: MutableState<Boolean>) {
    // 构建请求体
    val userApi = RetrofitManger.userApi
    val requestBody = JsonObject().apply {
        addProperty("familyName", familyName)
    }
    val response = userApi.createFamily(requestBody)
    // A 2xx status with a null body also takes the else branch.
    if(response.isSuccessful && response.body() != null) {
        // 触发重新获取家庭信息
        launchDataRefresh(reload)
        // 上报埋点事件
        RetrofitManger.userApi.trackEvent(2)
    }else{
        // Failure only logs; the reload flag is not raised.
        Timber.e("response: ${response.message()}")
    }
}
