/*
 * Draws one of four share-screen pieces from a single class: the primary constructor takes an
 * integer kind and four untyped slots, and invoke() switches on kind and casts the slots back to
 * the types that branch reads. The secondary constructors build kind 1 (bill top bar) and kind 3
 * (save and close row) with the slot order those branches expect. Kinds 0 and 2 must come from the
 * primary constructor with the matching order. A mismatched slot only fails as a
 * ClassCastException during composition.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import app.ui2.ShareMediaComposables
import app.ui3.ActionButton
import app.ui3.IconComposables
import app.compose.layout.ButtonScaffold
import app.crossfade.ShareTitle
import app.image2.QrCodeInfo
import app.compose.runtime.MutableState2
import app.bill.ui2.BillScreenLambda
import app.bill.ui2.BillViewModel
import app.common.BackButton
import app.toolbar.BillTopBarActions
import app.overlay.OverlayController

// kind selects which part of the share screens is drawn; the slots hold that part's captured values
class ShareContent(private val kind: Int, private val slot2: Any?, private val slot1: Any?, private val slot3: Any?, private val slot4: Any?) {

    /**
     * Puts onClick in slot1 and context in slot3, the order the else branch casts; kind 3 has no
     * branch of its own and falls into else.
     */
    constructor(scope: CoroutineScope, context: Context, onClick: () -> Unit, bitmap: MutableState2<Bitmap?>) :
        this(3, scope, onClick, context, bitmap)

    /**
     * viewModel goes to slot2 and onBack to slot1, matching the casts in branch 1.
     */
    constructor(onBack: () -> Unit, viewModel: BillViewModel, first: MutableState2<*>, second: MutableState2<*>) :
        this(1, viewModel, onBack, first, second)

    @Composable operator fun invoke() {
        when (kind) {
            0 -> {
                val cancel = slot2 as CancelActionRunner
                val onClick = slot1 as () -> Unit
                val info = slot3 as QrCodeInfo
                val title = slot4 as String
                // Full-screen black viewer. Both gesture handlers use cancel as their pointerInput
                // key and as their remember key, so they are rebuilt and restarted together when a
                // different runner arrives.
                Box(
                    Modifier.fillMaxSize()
                        .background(Color.Black)
                        .pointerInput(cancel, remember(cancel) { ShareGestureHandler(cancel, 0) })
                        .pointerInput(cancel, remember(cancel) { ShareGestureHandler(cancel, 1) })
                ) {
                    // The image gets its own graphics layer, set up by a block built from the same
                    // cancel runner, and the title content is fitted inside it.
                    Box(
                        Modifier.fillMaxSize().graphicsLayer(remember(cancel) { ShareImageLayer(cancel, 0) }),
                        contentAlignment = Alignment.Center
                    ) {
                        ShareTitle(info, title, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    }
                    // Sits over the image at the top end, pushed below the status bar.
                    ActionButton(
                        onClick,
                        Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp),
                        content = ButtonLabelLambda.label
                    )
                }
            }
            1 -> {
                val viewModel = slot2 as BillViewModel
                val onBack = slot1 as () -> Unit
                val first = slot3 as MutableState2<*>
                val second = slot4 as MutableState2<*>
                ButtonScaffold(
                    title = BillScreenLambda.title,
                    navigationIcon = { BackButton(onBack) },
                    actions = { BillTopBarActions(viewModel, first, second) }
                )
            }
            2 -> {
                val modifier = slot2 as Modifier
                val coordinates = slot1 as MutableState2<LayoutCoordinates?>
                val content = slot3 as @Composable () -> Unit
                val overlay = slot4 as OverlayController
                // Stores each new placement of this box in coordinates and gives the overlay a
                // lambda that reads the state when called. Both lambdas are remembered without
                // keys, so they keep the state object seen on first composition.
                // propagateMinConstraints passes this box's minimum size down to content.
                Box(
                    modifier.onGloballyPositioned(remember { { placed: LayoutCoordinates -> coordinates.value = placed } }),
                    propagateMinConstraints = true
                ) {
                    content()
                    // Composed after content, so the overlay draws on top of it.
                    overlay.Overlay(remember { { coordinates.value } })
                }
            }
            else -> {
                val scope = slot2 as CoroutineScope
                val context = slot3 as Context
                val onClick = slot1 as () -> Unit
                val bitmap = slot4 as MutableState2<Bitmap?>
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Save is offered only while a bitmap is present; close is always shown, and
                    // Arrangement.End pushes both to the right.
                    if (bitmap.value != null) {
                        val onSave = remember(scope, context) { { ErrorReporter.show(scope, context, bitmap) } }
                        IconComposables.TextActionButton(onSave, content = ShareMediaComposables.saveLabel)
                    }
                    IconComposables.TextActionButton(onClick, content = ShareMediaComposables.closeLabel)
                }
            }
        }
    }
}
