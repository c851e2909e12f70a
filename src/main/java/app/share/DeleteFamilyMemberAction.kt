/*
 * Deletes one family member through the user API, then on success refreshes familyState and sends
 * tracking event 4; a failed response is only logged.
 */
package app.share

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteFamilyMemberAction(private val memberId: String, private val familyState: MutableState<*>) {
    suspend operator fun invoke() {
        val response = RetrofitManger.userApi.delFamilyMember(memberId)
        if (response.isSuccessful && response.body() != null) {
            // The refresh runs on its own scope and is not awaited, so invoke can return before
            // the list updates.
            CoroutineScope(Dispatchers.IO).launch { refreshFamilyMembers(familyState) }
            RetrofitManger.userApi.trackEvent(4)
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
