/*
 * Shows a clickable title-bar action only when the string read from titleStore through the first
 * of TitleBarKt.delegatedProperties is non-empty. The icon comes from IconContentLambda with
 * highlighted, and the click runs StateFlagLambda over actionState.
 */
package app.ui2

import app.prefs.PrefStore
import app.ui.shared.IconContentLambda
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class TopBarTitleContent(
    @JvmField val titleStore: PrefStore.StringPref,
    @JvmField val actionState: d0.u0_2<Any?>,
    @JvmField val highlighted: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as d0.r_2
        val changed = (p3 as Number).toInt()
        // For changed 16, 16 and 0x11 is 16, so with F() true the body is skipped; changed 17
        // always runs it.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val property: KProperty<*> = TitleBarKt.delegatedProperties[0]
            // The action is only shown when a stored title exists.
            if (titleStore.read(property).length > 0) {
                val impl = composer as androidx.compose.runtime.a_2
                impl.f0(-1642719590)
                var clickAction = impl.R()
                // The click action is built only while the slot holds the marker, then cached with
                // impl.q0 and reused.
                if (clickAction === d0.q_2.a) {
                    clickAction = StateFlagLambda(actionState, 22)
                    impl.q0(clickAction)
                }
                val onClick = clickAction as () -> Unit
                impl.q(false)
                V4.k_2.a(
                    onClick,
                    null,
                    false,
                    null,
                    l0.p_2.e(727220065, IconContentLambda(highlighted, 20), impl),
                    impl,
                    196614,
                    30,
                )
            }
        }
        return Unit
    }
}
