/*
 * Index 0, 2 or 4 toggles the state between the label's id and null. Any other index stores the
 * BookLabel object itself.
 */
package accounting

import com.valnoto.monkeyai.data.remote.BookLabel
import app.compose.runtime.u0_2

class SetLabelAction(
    private val label: BookLabel,
    private val id: u0_2<Any?>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0, 2, 4-> {
                // 当前id与标签ID不同时设为标签ID，相同时清空为null
                id.value = if ((id.value as String?) != label.id) {
                    label.id
                } else {
                    null
                }
            }
            else -> {
                // 将标签本身写入状态
                id.value = label

            }
        }

    }
}
