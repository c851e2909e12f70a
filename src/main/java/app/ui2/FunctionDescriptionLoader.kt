/*
 * Copies the description held in descriptionRef into descriptionState, then opens the dialog
 * through dialogState, or shows a short message instead when that description is empty.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FunctionDescriptionLoader(
    private val descriptionRef: Ref.ObjectRef<String>,
    private val context: Context,
    private val descriptionState: MutableState<String>,
    private val dialogState: MutableState<Boolean>

) {
    suspend fun run(scope: CoroutineScope) {
        val description = descriptionRef.element
        // Written before the check even when empty, so the state never keeps an earlier
        // description.
        descriptionState.value = description
        if (descriptionRef.element.length > 0) {
            dialogState.value = true
        } else {
            showMessage(context, "暂无功能说明")
        }
    }
}
