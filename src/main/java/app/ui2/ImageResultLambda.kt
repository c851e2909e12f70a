/*
 * Applies the result of an image processing step held in shared refs. A non-null result becomes
 * the path; otherwise an error message is shown and the image and path states are cleared.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ImageResultLambda(
	private val result: Ref.ObjectRef<String?>,
	private val context: Context,
	private val errorMessage: Ref.ObjectRef<String?>,
	private val pathState: MutableState<String>,
	private val imageState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {
		val element = result.element
		if (element != null) {
			pathState.value = element
		} else {
			// Uses a fixed message when no error text was recorded.
			showMessage(context, errorMessage.element ?: "图片处理失败，请重试")
			imageState.value = null
			pathState.value = ""
		}
	}
}
