/*
 * Always puts the clicked label into show. For a label with children, it also toggles id between
 * the label's id and null. Index 0 and every other index take the same steps.
 */
package accounting

import com.valnoto.monkeyai.data.remote.BookLabel
import app.compose.runtime.u0_2

class LabelSelectAction(
    private val label: BookLabel,
    private val id: u0_2<String?>,
    private val show: u0_2<BookLabel?>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                if (label.hasChildren()) {
                    // 有子标签时：当前id与标签ID不同则设为标签ID，相同则清空为null
                    // 同时将标签赋值给show
                    id.value = if (id.value != label.id) label.id else null
                    show.value = label
                } else {
                    // 没有子标签时只将标签赋值给show
                    show.value = label
                }
            }
            else -> {
                if (label.hasChildren()) {
                    id.value = if (id.value != label.id) label.id else null
                    show.value = label
                } else {
                    show.value = label
                }
            }
        }

    }
}
