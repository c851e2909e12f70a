/*
 * Draws one icon button for a top app bar, picked by variant. TopBarLambda holds the context, two
 * Boolean states, a tint flag and the variant; View must be called inside a RowScope, such as an
 * app bar's actions. Each branch builds an EltaRioAction from the states, the context and a fixed
 * number, uses it as the click handler, and draws LedgerContentRenderer with a fixed index,
 * passing flag as tintOverride.
 */
package app.ui2

import A5.LedgerContentRenderer
import E5.EltaRioAction
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Top app bar action button shared by several screens; [variant] selects which one is rendered.
 */
class TopBarLambda(
    val context: Context,
    val state: MutableState<Boolean>,
    val view: MutableState<Boolean>,
    val flag: Boolean,
    val variant: Int
) {

    /**
     * Variants 0, 1 and 2 map to action numbers 3, 7 and 8 and renderer indexes 10, 16 and 17; any
     * other variant, negative ones included, takes the last branch with 13 and 22, where context
     * is passed first.
     */
    @Composable
    fun RowScope.View() {
        when (variant) {
            0 -> {
                // Remembered per context, so the action is built once and reused while the context
                // stays the same; it has to be a () -> Unit to serve as onClick.
                val viewAN = remember(context) { EltaRioAction(state, view, context, 3) }
                IconButton(onClick = viewAN) {
                    LedgerContentRenderer(index = 10, tintOverride = flag)
                }
            }
            1 -> {
                val viewAN = remember(context) { EltaRioAction(state, view, context, 7) }
                IconButton(onClick = viewAN) {
                    LedgerContentRenderer(index = 16, tintOverride = flag)
                }
            }
            2 -> {
                val viewAN = remember(context) { EltaRioAction(state, view, context, 8) }
                IconButton(onClick = viewAN) {
                    LedgerContentRenderer(index = 17, tintOverride = flag)
                }
            }
            else -> {
                val viewAN = remember(context) { EltaRioAction(context, state, view, 13) }
                IconButton(onClick = viewAN) {
                    LedgerContentRenderer(index = 22, tintOverride = flag)
                }
            }
        }
    }
}
