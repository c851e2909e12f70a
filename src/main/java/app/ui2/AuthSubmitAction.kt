/*
 * Builds a submit callback that checks the chosen asset, phone and duration inputs and, once they
 * pass, launches a chain authorization task in the given scope. The String passed to the callback
 * is ignored.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.ToastHelper
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AuthSubmitAction(asset: ChainAssetItem?, context: Context, scope: CoroutineScope, submitting: MutableState<Boolean>, phoneState: MutableState<String>, durationState: MutableState<String>, state: d0.s0_2, loading: MutableState<Boolean>, onSuccessCallback: MutableState<(String) -> Unit>, onRefreshCallback: MutableState<() -> Unit>, onCloseCallback: MutableState<() -> Unit>, onErrorCallback: d0.s0_2, onDoneCallback: d0.s0_2, onStartCallback: MutableState<() -> Unit>): (String) -> Unit {
	return {
		// With no asset, only the submitting flag is reset.
		if (asset == null) {
			submitting.value = false
		} else {
			val phone = phoneState.value.trim()
			// Text that is not a number gives null; "30s" becomes null and is rejected below, just
			// like 0 or a negative value.
			val duration = durationState.value.trim().toLongOrNull()
			if (phone.isEmpty()) {
				ToastHelper.show(context, "请输入手机号")
			} else if (duration == null || duration <= 0) {
				ToastHelper.show(context, "请输入正确的授权时长(秒)")
			} else {
				// The task gets every state holder and callback, so it can report progress and the
				// result itself.
				scope.launch(block = ChainAuthorizeTask(context, asset, phone, duration, submitting, scope, state, loading, onSuccessCallback, onRefreshCallback, onCloseCallback, onErrorCallback, onDoneCallback, onStartCallback, null))
			}
		}
	}
}
