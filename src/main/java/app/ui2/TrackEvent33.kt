package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

// 上报事件类型 33
val trackEvent33: suspend CoroutineScope.() -> Unit = {
    RetrofitManger.userApi.trackEvent(33)
}
