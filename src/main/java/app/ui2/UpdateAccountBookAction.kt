package app.ui2

import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class UpdateAccountBookAction(
    private val accountBookIdRef: Ref.ObjectRef<String>,
    private val accountBookName: String,
    private val reload: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val response = RetrofitManger.billApi.updateUserAccountBook(
            Book(accountBookIdRef.element, accountBookName)
        )
        // A successful status with an empty body still counts as failure: it is only logged and
        // reloadBookList is not called.
        if (response.isSuccessful && response.body() != null) {
            reloadBookList(reload)
        } else {
            Timber.e("response: ${response.message()}")
        }
        // The event is tracked after both outcomes, but it is skipped if the request call throws.
        RetrofitManger.userApi.trackEvent(37)
    }
}
