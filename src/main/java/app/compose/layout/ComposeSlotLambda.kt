/*
 * Maps an integer variant id to fixed composable content, so each variant can be shared as one
 * reusable slot. On invoke the composer may skip the body. Otherwise the id selects one of four
 * outcomes: an icon from a provider with a localized string, a PlayerListener.render call with
 * default arguments, nothing at all, or a DividerComposable2. The companion builds one instance
 * for each id from 0 to 29.
 */
package app.compose.layout

import androidx.compose.runtime.Composer
import app.ui.color.DefaultColorSchemeProvider
import app.ui.color.EditIconProvider
import app.ui.color.IconTintProvider
import app.ui.layout.DividerComposable2
import app.ui.layout.StringResources
import app.ui.tint.PrimaryTintProvider
import app.ui.tint.SecondaryTintProvider
import kotlin.jvm.internal.Lambda

/**
 * arity goes to the Lambda base class, which reports it as the function arity; variantId is the
 * only state read on invoke.
 */
class ComposeSlotLambda(arity: Int, val variantId: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the parameters are unchanged and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            // Example: changed = 6 gives 6 and 3 = 2, so a skipping composer jumps past the group
            // and draws nothing; changed = 1 always renders.
            composer.skipToGroupEnd()
            return
        }
        // Ids 0 to 9 and 17 to 21 produce empty content but still pass the skip check above.
        when (variantId) {
            // Each icon variant looks up its string through the composer and passes the same
            // trailing arguments.
            22 -> { val icon = DefaultColorSchemeProvider.get(); IconComposable.render(icon, StringResources.get(2131820703, composer), null, 0L, composer, 0, 12) }
            21 -> { }
            20 -> { }
            19 -> { }
            18 -> { }
            17 -> { }
            // Ids 14, 15 and 16 make identical calls, so they render the same content.
            16 -> { PlayerListener.render(null, 0f, 0f, null, 0L, composer, 196608) }
            15 -> { PlayerListener.render(null, 0f, 0f, null, 0L, composer, 196608) }
            14 -> { PlayerListener.render(null, 0f, 0f, null, 0L, composer, 196608) }
            13 -> { val icon = SecondaryTintProvider.get(); IconComposable.render(icon, StringResources.get(2131820684, composer), null, 0L, composer, 0, 12) }
            12 -> { val icon = PrimaryTintProvider.get(); IconComposable.render(icon, StringResources.get(2131820685, composer), null, 0L, composer, 0, 12) }
            11 -> { val icon = IconTintProvider.get(); IconComposable.render(icon, StringResources.get(2131820681, composer), null, 0L, composer, 0, 12) }
            10 -> { val icon = EditIconProvider.get(); IconComposable.render(icon, StringResources.get(2131820683, composer), null, 0L, composer, 0, 12) }
            9 -> { }
            8 -> { }
            7 -> { }
            6 -> { }
            5 -> { }
            4 -> { }
            3 -> { }
            2 -> { }
            1 -> { }
            0 -> { }
            else -> { DividerComposable2.render(null, 0f, 0L, composer, 0, 7) }
        }
    }

    /**
     * The name prefix of each field matches the branch its id takes in invoke.
     */
    companion object {
        @JvmField val emptySlot0 = ComposeSlotLambda(2, 0)
        @JvmField val emptySlot1 = ComposeSlotLambda(2, 1)
        @JvmField val emptySlot2 = ComposeSlotLambda(2, 2)
        @JvmField val emptySlot3 = ComposeSlotLambda(2, 3)
        @JvmField val emptySlot4 = ComposeSlotLambda(2, 4)
        @JvmField val emptySlot5 = ComposeSlotLambda(2, 5)
        @JvmField val emptySlot6 = ComposeSlotLambda(2, 6)
        @JvmField val emptySlot7 = ComposeSlotLambda(2, 7)
        @JvmField val emptySlot8 = ComposeSlotLambda(2, 8)
        @JvmField val emptySlot9 = ComposeSlotLambda(2, 9)
        @JvmField val iconSlot10 = ComposeSlotLambda(2, 10)
        @JvmField val iconSlot11 = ComposeSlotLambda(2, 11)
        @JvmField val iconSlot12 = ComposeSlotLambda(2, 12)
        @JvmField val iconSlot13 = ComposeSlotLambda(2, 13)
        @JvmField val listenerSlot14 = ComposeSlotLambda(2, 14)
        @JvmField val listenerSlot15 = ComposeSlotLambda(2, 15)
        @JvmField val listenerSlot16 = ComposeSlotLambda(2, 16)
        @JvmField val emptySlot17 = ComposeSlotLambda(2, 17)
        @JvmField val emptySlot18 = ComposeSlotLambda(2, 18)
        @JvmField val emptySlot19 = ComposeSlotLambda(2, 19)
        @JvmField val emptySlot20 = ComposeSlotLambda(2, 20)
        @JvmField val emptySlot21 = ComposeSlotLambda(2, 21)
        @JvmField val iconSlot22 = ComposeSlotLambda(2, 22)
        @JvmField val dividerSlot23 = ComposeSlotLambda(2, 23)
        @JvmField val dividerSlot24 = ComposeSlotLambda(2, 24)
        @JvmField val dividerSlot25 = ComposeSlotLambda(2, 25)
        @JvmField val dividerSlot26 = ComposeSlotLambda(2, 26)
        @JvmField val dividerSlot27 = ComposeSlotLambda(2, 27)
        @JvmField val dividerSlot28 = ComposeSlotLambda(2, 28)
        @JvmField val dividerSlot29 = ComposeSlotLambda(2, 29)
    }
}
