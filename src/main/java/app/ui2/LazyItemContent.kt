/*
 * Item lambda for a lazy list of skins. It derives change bits for the scope and the index, skips
 * when those bits allow it, and otherwise draws the skin at index. That skin is marked selected
 * when its id equals the id in selectedIndex.value, which must therefore be non-null.
 */
package app.ui2

import androidx.compose.runtime.a_2
import app.script.ClickAction
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.State
import app.theme.SkinViewModel
import app.data.state.AppSkin
import app.ui3.SkinComposables

class LazyItemContent(
    val items: List<AppSkin>,
    val controller: SkinViewModel,
    val selectedIndex: State<AppSkin?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lazyItemScope = p1 as androidx.compose.foundation.lazy.a_2?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as a_2).f(lazyItemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as a_2).d(index)) 32 else 16)
        }
        // Skipping needs exactly 0x92 under mask 0x93, that is bits 0x80, 0x10 and 0x2 set and 0x1
        // clear. For example, dirty 0x92 gives 146 and skips, while dirty 0x93 gives 147 and
        // composes.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as a_2
        if (composerImpl.W(dirty and 1, shouldCompose)) {
            val skin = items[index]
            composerImpl.f0(-1398857615)
            val isSelected = skin.id == (selectedIndex.value as AppSkin).id
            composerImpl.f0(1340352987)
            val changedAny = composerImpl.h(controller) or composerImpl.f(skin)
            var onClick = composerImpl.R()
            // ClickAction(11, controller, skin) is built and passed to q0 only when a check
            // returned true or R gave ComposerEmpty.EMPTY. Otherwise the value from R is reused.
            if (changedAny || onClick === ComposerEmpty.EMPTY) {
                onClick = ClickAction(11, controller, skin)
                composerImpl.q0(onClick)
            }
            val onClickFn = onClick as Function0<*>
            composerImpl.q(false)
            SkinComposables.skinItem(skin, isSelected, onClickFn, composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.Z()
        }
        return Unit
    }
}
