/*
 * Renders one row of a lazy list of book labels. The row at index shows labels[index] through
 * BookEntryScreen.categoryItem and is marked selected when it equals the current
 * selectedLabelState value. The click callback is a BookLabelSetter built from that label and the
 * same state. It is stored with the composer and rebuilt only when the label changes or nothing is
 * stored yet, so a row keeps the same callback across recompositions.
 */
package app.eltario.ocr

import androidx.compose.runtime.a_2
import com.valnoto.monkeyai.data.remote.BookLabel
import accounting.BookEntryScreen
import lazy.list.item.BookLabelKey
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState2
import app.ui2.BookLabelSetter
import kotlin.jvm.functions.Function4

class BookLabelItem(
    val labels: List<BookLabel>,
    val selectedLabelState: MutableState2<BookLabel>
) : Function4<BookLabelKey, Int, Composer, Int, Unit> {
    override fun invoke(bookLabelKey: BookLabelKey, index: Int, composer: Composer, changed: Int) {
        // 根据参数是否变化计算重组标记
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if ((composer as a_2).f(bookLabelKey)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as a_2).d(index)) 32 else 16)
        }
        // Example: with changed 0 and both checks false, dirty is 2 or 16 = 18. Then 18 and 0x93
        // is 18, not 146, so parametersChanged is true.
        val parametersChanged = (dirty and 0x93) != 146
        val skipFlag = dirty and 1
        val composerImpl = composer as a_2
        if (composerImpl.W(skipFlag, parametersChanged)) {
            // index must lie within labels, or this lookup throws.
            val label = labels[index]
            composerImpl.f0(-283535516)
            val isSelected = selectedLabelState.value == label
            composerImpl.f0(-2087350712)
            val labelChanged = composerImpl.h(label)
            // 仅在 label 变化或尚未缓存时重新创建点击回调
            var onLabelSelected = composerImpl.R()
            if (labelChanged || onLabelSelected === ComposerEmpty.instance) {
                onLabelSelected = BookLabelSetter(label, selectedLabelState, 1)
                composerImpl.q0(onLabelSelected)
            }
            composerImpl.q(false)
            BookEntryScreen.categoryItem(label, isSelected, onLabelSelected as () -> Unit, composerImpl, BookLabel.`$stable`)
            composerImpl.q(false)
        } else {
            composerImpl.Z()
        }
    }
}
