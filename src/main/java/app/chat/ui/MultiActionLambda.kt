/*
 * Packs five unrelated three-argument callbacks into one function type: captured holds the single
 * object each one needs, and kind picks which helper invoke() runs. The callbacks store a chat
 * bill event in Compose state, measure a child against a stored size, release a semaphore permit,
 * move a text field's selection, and add a navigation route argument as a path segment or a query.
 * Arguments a callback does not use are ignored, and a wrong type fails at the cast in invoke().
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.navigation.CollectionNavType
import androidx.navigation.NavType
import androidx.navigation.serialization.ParamType
import androidx.navigation.serialization.RouteBuilder
import app.tasks2.TextFieldController
import app.text.HandleMode
import app.text.MeasureBehindNode
import app.ui.layout.PlacementLambda
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import kotlinx.coroutines.sync.SemaphoreImpl

@Suppress("UNCHECKED_CAST")
class MultiActionLambda(val captured: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Kinds 0 to 3 are explicit, and any other kind appends a route pattern; kind 2 ignores
        // all three arguments.
        return when (this.kind) {
            0 -> showBillEvent(captured as MutableState<Triple<String, String?, AiChatBillEvent>>, first as String, second as String?, third as AiChatBillEvent)
            1 -> measureBehind(captured as MeasureBehindNode, first as MeasureScope, second as Measurable, third as Constraints)
            2 -> releasePermit(captured as SemaphoreImpl)
            3 -> setSelection(captured as TextFieldController, first as Int, second as Int, third as Boolean)
            else -> appendPattern(captured as RouteBuilder<*>, first as Int, second as String, third as NavType<*>)
        }
    }

    private companion object {
        private fun showBillEvent(details: MutableState<Triple<String, String?, AiChatBillEvent>>, msgId: String, messageText: String?, billEvent: AiChatBillEvent) {
            details.value = Triple(msgId, messageText, billEvent)
        }

        private fun measureBehind(node: MeasureBehindNode, scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
            // the stored size is packed: width in the high 32 bits, height in the low 32 bits
            val size: Long = node.size
            // Example: a stored size of 300 by 50 under constraints of width 0 to 200 and height 0
            // to 400 gives minimums of 200 and 50. The child is therefore at least the stored size
            // wherever the maximums allow it.
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = (size shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                    minHeight = (size and 0xFFFFFFFFL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
                )
            )
            return scope.layout(placeable.width, placeable.height, placementBlock = PlacementLambda(placeable, 9))
        }

        private fun releasePermit(semaphore: SemaphoreImpl) {
            semaphore.release()
        }

        private fun setSelection(controller: TextFieldController, selectionStart: Int, selectionEnd: Int, relativeToOriginalText: Boolean): Boolean {
            var start = selectionStart
            var end = selectionEnd
            // Offsets given in the transformed, displayed text are mapped back to the original
            // text first, so every check below uses original offsets.
            if (!relativeToOriginalText) {
                start = controller.offsetMapping.transformedToOriginal(start)
            }
            if (!relativeToOriginalText) {
                end = controller.offsetMapping.transformedToOriginal(end)
            }

            if (!controller.enabled) {
                return false
            }
            val selection = controller.value.selection
            // A disabled field or an unchanged selection returns false without touching the
            // manager.
            if (start == selection.start && end == selection.end) {
                return false
            }

            // Both ends must lie within the text, with the length itself allowed; a reversed range
            // such as 5 to 2 is accepted.
            if (minOf(start, end) >= 0 && maxOf(start, end) <= controller.value.annotatedString.text.length) {
                // Only a non-collapsed selection given in transformed offsets enters selection
                // mode; otherwise the floating toolbar is hidden and the handles are cleared.
                if (!relativeToOriginalText && start != end) {
                    controller.manager.enterSelectionMode(true)
                } else {
                    val manager = controller.manager
                    manager.updateFloatingToolbar(false)
                    manager.setHandleState(HandleMode.None)
                }

                // The new value keeps the current text and changes only the selection, and the
                // method then reports true.
                controller.state.onValueChange.invoke(TextFieldValue(controller.value.annotatedString, TextRange(start, end)))
                return true
            } else {
                // An out-of-range selection hides the toolbar and handles and is rejected.
                val manager = controller.manager
                manager.updateFloatingToolbar(false)
                manager.setHandleState(HandleMode.None)
                return false
            }
        }

        private fun appendPattern(builder: RouteBuilder<*>, index: Int, name: String, type: NavType<*>) {
            // Example: a required non-collection argument id becomes the path segment /{id}, while
            // an optional or collection argument tab becomes the query tab={tab}.
            val paramType = if (type !is CollectionNavType<*> && !builder.serializer.descriptor.isElementOptional(index)) {
                ParamType.PATH
            } else {
                ParamType.QUERY
            }

            when (paramType) {
                ParamType.PATH -> {
                    val segment = "{" + name + "}"
                    builder.path = builder.path + "/" + segment
                }
                ParamType.QUERY -> builder.addQuery(name, "{" + name + "}")
            }
        }
    }
}
