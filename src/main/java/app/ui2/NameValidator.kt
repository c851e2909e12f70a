/*
 * Copies a name from a shared reference into state. When checkEmpty is set, it marks the name
 * valid if non-empty and otherwise shows a message.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import kotlin.jvm.internal.Ref

suspend fun NameValidator(
    nameRef: Ref.ObjectRef<String?>,
    checkEmpty: Boolean,
    context: Context,
    nameState: MutableState<String?>,
    validState: MutableState<Boolean>
) {
    nameState.value = nameRef.element
    if (checkEmpty) {
        if (nameRef.element!!.isNotEmpty()) {
            validState.value = true
        } else {
            showMessage(context, "暂无功能说明")
        }
    }
}
