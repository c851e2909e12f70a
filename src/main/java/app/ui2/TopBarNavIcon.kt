/*
 * Draws the top bar's clickable action icon only while the first property reference resolves to a
 * non-empty preference string. The useAltIcon flag picks one of two drawables and builds the click
 * handler with 6 or 7. Each branch sits in its own replace group with a distinct key, and its
 * handler is created once and then remembered. An empty preference emits no icon at all.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference

/**
 * Action icon of the top bar; shown only while the stored preference value is not empty.
 */
class TopBarNavIcon(
    private val preferences: StringPreference,
    private val state: MutableState<Boolean>,
    private val useAltIcon: Boolean
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // With the row-scope and changed bits showing no change, and skipping allowed, the
        // previous icon is reused as it is.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val property = AssetsScreens.propertyRefs[0]
            // An empty string, for example after the value is cleared, hides the icon on the next
            // recomposition.
            if (preferences.getValue(property).length > 0) {
                if (useAltIcon) {
                    composer.startReplaceGroup(667152286)
                    val painter = painterResource(0x7f080126, composer, 0)
                    val modifier = Modifier.padding(16.dp).size(22.dp)
                    // The click handler is remembered across recompositions
                    composer.startReplaceGroup(-1502486489)
                    // On the first composition rememberedValue returns Composer.Empty, so the
                    // handler is built and stored. Because the remember has no keys, it keeps the
                    // state captured at that time.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = AccountClickHandler(state, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Padding is applied before size, so the 22dp icon gets a 16dp margin that is
                    // part of the tap area.
                    val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
                    // Color.Unspecified draws the icon in the drawable's own colors, without a
                    // tint.
                    Icon(painter, "", clickableModifier, Color.Unspecified, composer, 3120, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(667787848)
                    val painter = painterResource(0x7f08016e, composer, 0)
                    val modifier = Modifier.padding(16.dp).size(22.dp)
                    // The click handler is remembered across recompositions
                    composer.startReplaceGroup(-1502466457)
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = AccountClickHandler(state, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Icon(painter, "", modifier.clickable(onClick = onClick as () -> Unit), 0L, composer, 48, 8)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
