/*
 * Callback that stores a chosen id in a shared reference and sets a state flag, never clearing it.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class SelectedIdHandler(
    private val idRef: Ref.ObjectRef<String?>,
    private val syncFlag: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(id: String) {
        idRef.element = id
        syncFlag.value = true
    }
}
