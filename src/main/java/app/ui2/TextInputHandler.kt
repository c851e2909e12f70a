/*
 * Turns a submitted string into one of two actions, chosen when the handler is built and fixed for
 * its lifetime. The two public constructors take the same states in a different order, and that
 * order alone picks the mode. Each call starts a fresh IO coroutine that runs a task with the
 * shared text holder and updates the caller's Compose states.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// app.ui2.TextInputHandler
class TextInputHandler private constructor(
    // 0: launch a task with the entered text; otherwise the text is ignored
    private val mode: Int,
    private val submitState: MutableState<Boolean>,
    private val textState: Ref.ObjectRef<String>,
    private val maskState: MutableState<Boolean>
) : (String) -> Unit {

    /**
     * The submit state comes first here, which selects mode 1.
     */
    constructor(
        submitState: MutableState<Boolean>,
        textState: Ref.ObjectRef<String>,
        maskState: MutableState<Boolean>
    ) : this(1, submitState, textState, maskState)

    /**
     * The text holder comes first here, which selects mode 0.
     */
    constructor(
        textState: Ref.ObjectRef<String>,
        submitState: MutableState<Boolean>,
        maskState: MutableState<Boolean>
    ) : this(0, submitState, textState, maskState)

    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                // The launch returns at once, so the mask is cleared before the task has run.
                CoroutineScope(Dispatchers.IO).launch(block = SubmitTextTask(textState, text, submitState))
                maskState.value = false
            }
            else -> {
                // The submit flag is cleared before the task is launched. The typed text is not
                // passed to the task.
                submitState.value = false
                CoroutineScope(Dispatchers.IO).launch(block = DismissTextTask(textState, maskState))
            }
        }
    }
}
