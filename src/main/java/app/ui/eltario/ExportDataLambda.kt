/*
 * For mode 0, shows the String held in state when it is non-empty and returns Unit; any other mode
 * requires a non-null Bitmap in state, saves it through BitmapSaver and returns that call's
 * result.
 */
package app.ui.eltario

import android.content.Context
import android.graphics.Bitmap
import app.compose.runtime.MutableState2
import app.coroutines.LaunchScope
import app.share.BitmapSaver
import app.ui.common.showMessage

/**
 * 协程任务：mode 为 0 时提示状态中的消息，否则把状态中的位图交给 [BitmapSaver] 保存
 */
class ExportDataLambda(
	val context: Context,
	val state: MutableState2,
	val mode: Int
) : suspend (LaunchScope) -> Any? {

	override suspend fun invoke(scope: LaunchScope): Any? {
		when (mode) {
			0 -> {
				if ((state.value as String).isNotEmpty()) {
					val value = state.value as String
					showMessage(context, value)
				}
				return Unit
			}
			else -> {
				val value = state.value as Bitmap?
				return BitmapSaver.saveBitmapToGallery(value!!, context)
			}
		}
	}
}
