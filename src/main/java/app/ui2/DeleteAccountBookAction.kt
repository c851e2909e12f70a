/*
 * Deletes the account book whose ID is held in a shared reference, triggers a list reload when the
 * call succeeds, and then reports a tracking event. invoke suspends, and it reads the ID when it
 * runs, not at construction.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlin.jvm.internal.Ref
import timber.log.Timber
import retrofit2.Response

/**
 * 删除账本操作类
 */
class DeleteAccountBookAction(
    private val accountBookIdRef: Ref.ObjectRef<*>,
    private val reload: MutableState<Boolean>
) {

    /**
     * 执行删除操作
     */
    suspend fun invoke() {
        // 获取账本ID
        val id = accountBookIdRef.element as String

        // 调用API删除账本
        val billApi = RetrofitManger.billApi
        // Nothing catches an exception from this call, so a throw skips both the reload and the
        // tracking event.
        val response: Response<*> = billApi.delUserAccountBook(id)

        // 解析响应
        if (response.isSuccessful && response.body() != null) {
            reloadBookList(reload)
        } else {
            Timber.e("response: ${response.message()}")
        }

        // 埋点上报
        RetrofitManger.userApi.trackEvent(38)
    }
}
