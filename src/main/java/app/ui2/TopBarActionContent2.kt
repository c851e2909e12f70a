/*
 * Draws a clickable action icon inside a top-bar button, but only while the string read from
 * titleHolder through BookScreens.delegatedProperties[0] has a positive length. isChecked picks
 * one of two fixed resource ids for the icon. The click handler is a BillItemContent built from
 * navState with argument 10.
 */
package app.ui2

import app.ui.layout.ButtonScope
import measure.ImageScales
import prefs.PrefStore
import resources.ImageResources
import app.compose.runtime.ComposerEmpty
import runtime.ComposerRef
import app.compose.runtime.CompositionLocals
import app.compose.runtime.MutableState2
import ui.EmptyModifier
import units.Dimensions
import widgets.IconImage

class TopBarActionContent2(
    @JvmField val titleHolder: PrefStore.StringPreference,
    @JvmField val navState: MutableState2,
    @JvmField val isChecked: Boolean,
) : Function3<ButtonScope, ComposerRef, Int, Unit> {

    override fun invoke(scope: ButtonScope, composer: ComposerRef, flags: Int) {
        // When flags masked with 0x11 equal 16 and F() is true, only Z() runs. The composer must
        // be androidx.compose.runtime.a_2, or the cast throws.
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val localsMarker = CompositionLocals.marker
            // The action icon is shown only while a title is stored
            titleHolder.read(BookScreens.delegatedProperties[0]).let {
                if (it.length > 0) {
                    val icon = ImageResources.painter(if (isChecked) 2131231014 else 2131231086, composer, 0)
                    val dimensions = Dimensions.defaults
                    val iconModifier = androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.a_2.o(EmptyModifier.instance, 16f), 22f)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1389651432)
                    val remembered = composerImpl.R()
                    // The handler is built and stored with q0 only when R() returns
                    // ComposerEmpty.sentinel. No key is compared, so a later navState value does
                    // not replace a stored handler.
                    val clickAction = if (remembered == ComposerEmpty.sentinel) {
                        val action = BillItemContent(navState, 10)
                        composerImpl.q0(action)
                        action
                    } else remembered
                    val onClick = clickAction as Function0<*>
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                    IconImage.image(icon, "", clickableModifier, null, ImageScales.compact, 0.0F, composerImpl, 24624, 104)
                }
            }
        }
        return Unit
    }
}
