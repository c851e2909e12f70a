/*
 * Builds a suspend block that requests page 1 of the channel withdraw list, 50 items per page. It
 * stores the list in the state only when the HTTP response succeeds, has a body, and carries a
 * success member code.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope

fun WithdrawListLoader(
	withdrawList: MutableState<List<ChannelWithdrawItem>>
): suspend CoroutineScope.() -> Unit = {
	try {
		val resp = RetrofitManger.userApi.getChannelWithdrawList(1, 50)
		if (resp.isSuccessful && resp.body() != null) {
			val body = resp.body()!!
			if (isMemberApiSuccess(body.code)) {
				val list = body.data
				withdrawList.value = list
			}
		}
	} catch (e: Exception) {
		// Exceptions are logged and swallowed, so the previous list stays in place.
		Timber.d(e, "loadWithdrawList error")
	}
}
