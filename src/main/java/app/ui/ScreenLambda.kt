/*
 * Holds five untyped captured values plus a kind code, and on each invocation picks a branch by
 * kind, casting the captured values and the argument p to the types that branch expects. The
 * branches cover several jobs: syncing drag offsets, adding list items for assets, books,
 * accounts, news and levels, drawing a text cursor, loading a bill page, building a WebView,
 * binding a selection manager, rebuilding navigation entries and polling drag events. Most
 * branches return Unit, kind 8 returns the created view, and the fallback returns whether a drag
 * delta was taken. Because every cast happens at call time, a mismatched kind and argument order
 * fails with ClassCastException on first invocation, not on construction.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.animation.AlphaAnimator
import app.compose.runtime.FloatCell
import app.compose.runtime.HeightProvider
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.compose.runtime.ValueSource
import app.content.KeyedContent
import app.coroutines.WorkScope
import app.data.state.AppSkin
import app.drawing.LineDrawing
import app.editor.CursorMetrics
import app.editor.EditorState
import app.geometry.Bounds
import app.gesture.DragAxis
import app.gesture.DragEventQueue
import app.gesture.FloatChecks
import app.lambdas.KeyLambda
import app.list.ItemListScope
import app.nav.RouteController
import app.nav.RouteEntry
import app.navstack.StackNavigator
import app.node.NodeDrawScope
import app.node.NodeLocals
import app.paint.PaintBrush
import app.panel.PanelState
import app.platform.ClipboardAccess
import app.platform.PlatformLocals
import app.policy.IndexedItemMapper
import app.policy.IndexedItemMapperAlt
import app.policy.LazyPolicyNewsItem
import app.policy.NewsComposables
import app.policy.NullInvoker
import app.selection.CursorBlink
import app.selection.ManagerBinding
import app.selection.SelectionManager
import app.share.ListIndexMapper
import app.share.ListItemContent
import app.share.NullMapFunction
import app.share.ReimburseAccountItemContent
import app.textfield.FieldState
import app.textinput.FieldValue
import app.textinput.InputTransform
import app.textinput.OffsetMapper
import app.ui.bill.BillDetailCallbacks
import app.ui.bill.BillScreen
import app.ui2.JsBridge
import app.ui2.WalletWebViewClient
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.LevelData
import kotlin.jvm.internal.Ref

/**
 * Any kind outside 0 to 10 runs the drag-polling fallback branch.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes third first and then first, second, fourth and fifth, and forwards them by name, so
     * the primary slot order is restored whatever order the caller uses.
     */
    constructor(
        third: MutableState2,
        first: Any?,
        second: Any?,
        fourth: MutableState2,
        fifth: MutableState2,
        kind: Int,
    ) : this(first, second, third, fourth, fifth, kind)

    /**
     * Here the second parameter fills the third slot and the third parameter fills the second
     * slot, with three or four slots typed as MutableState2.
     */
    constructor(
        first: Any?,
        third: MutableState2,
        second: MutableState2,
        fourth: MutableState2,
        fifth: MutableState2,
        kind: Int,
    ) : this(first, second, third, fourth, fifth, kind)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Marks the drag as started, then copies each animator's current value into its offset
            // cell so the offsets match the animated position when the drag begins.
            0 -> {
                val animatableX = first as AlphaAnimator
                val animatableY = second as AlphaAnimator
                val isDragging = third as MutableState2
                val offsetX = fourth as FloatCell
                val offsetY = fifth as FloatCell
                isDragging.setValue(true)
                // currentValue is untyped, so it goes through Number before toFloat, which accepts
                // any numeric boxed value.
                val valueX = (animatableX.currentValue() as Number).toFloat()
                (offsetX as HeightProvider).writeFloat(valueX)
                val valueY = (animatableY.currentValue() as Number).toFloat()
                (offsetY as HeightProvider).writeFloat(valueY)
                return Unit
            }
            // Adds one item per asset, each built as ListItemContent variant 0 with the selected
            // asset, scope, panel state and select callback; an empty list adds nothing.
            1 -> {
                val assets = first as List<AssetsData>
                val selected = second as AssetsData?
                val scope = third as WorkScope
                val panelState = fourth as PanelState
                val onSelect = fifth as Function1<*, *>
                val listScope = p as ItemListScope
                for (item in assets) {
                    val content = ListItemContent(selected, item, scope, panelState, onSelect, 0)
                    ItemListScope.itemDefault(listScope, null, KeyedContent(-862842804, true, content), 3)
                }
                return Unit
            }
            // Same pattern as kind 1 for books, using ListItemContent variant 2 and a different
            // content key.
            2 -> {
                val books = first as List<Book>
                val selected = second as Book?
                val scope = third as WorkScope
                val panelState = fourth as PanelState
                val onSelect = fifth as Function1<*, *>
                val listScope = p as ItemListScope
                for (item in books) {
                    val content = ListItemContent(selected, item, scope, panelState, onSelect, 2)
                    ItemListScope.itemDefault(listScope, null, KeyedContent(62625916, true, content), 3)
                }
                return Unit
            }
            // Unlike kinds 1 and 2, this adds the whole list in one items call with its size and a
            // per-index type mapper, and passes null for keys.
            3 -> {
                val list = first as List<*>
                val text = second as String?
                val scope = third as WorkScope
                val panelState = fourth as PanelState
                val onSelect = fifth as Function1<*, *>
                val listScope = p as ItemListScope
                val typeFunction = NullMapFunction.INSTANCE
                val size = list.size
                val typeMapper = ListIndexMapper(typeFunction, list)
                val content = ReimburseAccountItemContent(list, text, scope, panelState, onSelect)
                listScope.items(size, null, typeMapper, KeyedContent(802480018, true, content))
                return Unit
            }
            // Draws the node's own content first, so the cursor line is painted over the text.
            4 -> {
                val cursorBlink = first as CursorBlink
                val offsetMapper = second as OffsetMapper
                val fieldValue = third as FieldValue
                val editorState = fourth as EditorState
                val brush = fifth as PaintBrush
                val drawScope = p as NodeDrawScope
                drawScope.drawContent()
                // A blink alpha of exactly zero skips all cursor work for this frame.
                val alpha = (cursorBlink.alpha as HeightProvider).readFloat()
                // 光标可见时在选区起点绘制一条竖线
                if (alpha != 0.0f) {
                    val selection = fieldValue.selection
                    // The start index sits in the upper 32 bits of the packed selection and is
                    // mapped through offsetMapper into the transformed text before layout lookup.
                    val transformedOffset = offsetMapper.mapOffset((selection shr 32).toInt())
                    val layoutProxy = editorState.layoutResult()
                    val layout = layoutProxy?.layout
                    // Without a layout result the cursor rectangle falls back to zero size at the
                    // origin, so the line is clamped to the left edge.
                    val cursorRect = if (layout != null) {
                        layout.cursorRect(transformedOffset)
                    } else {
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The cursor width in pixels is floored and kept at no less than 1, for
                    // example 2 dp at density 1.5 gives 3.0 and 0.4 px becomes 1.
                    val cursorWidth = Math.floor(drawScope.toPx(CursorMetrics.WIDTH).toDouble()).toFloat().coerceAtLeast(1.0f)
                    val halfWidth = cursorWidth / 2
                    // The centre is kept between halfWidth and canvas width minus halfWidth, the
                    // width being the float whose bits fill the size's upper 32 bits; with width 3
                    // and left 0 the centre becomes 1.5.
                    val centerX = (cursorRect.left + halfWidth)
                        .coerceAtMost(Float.fromBits((drawScope.canvasScope.size() shr 32).toInt()) - halfWidth)
                        .coerceAtLeast(halfWidth)
                    // 奇数宽度对齐到像素中心，偶数宽度对齐到像素边界
                    val lineX = if (cursorWidth.toInt() % 2 == 1) {
                        // For example, width 3 with centre 10.2 gives 10.5, while width 2 with
                        // centre 10.6 rounds to 11.
                        Math.floor(centerX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(centerX.toDouble()).toFloat()
                    }
                    val top = cursorRect.top
                    // Packs x into the upper 32 bits and y into the lower 32 bits as raw float
                    // bits, and the end point uses the same x with bottom, giving a vertical line.
                    val start = (lineX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
                    val bottom = cursorRect.bottom
                    LineDrawing.drawLine(
                        drawScope, brush, start,
                        (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL),
                        cursorWidth, alpha, 432
                    )
                }
                return Unit
            }
            // p is the page index just finished; the next index is p plus 1, for example 0 becomes
            // 1.
            5 -> {
                val indexState = first as StateHolder
                val busyState = third as MutableState2
                val sizeState = second as StateHolder
                val itemsState = fourth as MutableState2
                val errorState = fifth as MutableState2
                val index = (p as Int) + 1
                (indexState as IntStateHolder).writeInt(index)
                // The new index is written before loadPage runs, so the index state it receives
                // already holds the next page.
                BillScreen.loadPage(busyState, indexState, sizeState, itemsState, errorState)
                return Unit
            }
            // Adds every news item with keys from KeyLambda(29) and a per-index type mapper, then
            // appends footer items.
            6 -> {
                val itemsState: ValueSource = third as MutableState2
                val controller = first as RouteController
                val context = second as Context
                val loadingState: ValueSource = fourth as MutableState2
                val pageState = fifth as StateHolder
                val listScope = p as ItemListScope
                val list = itemsState.getValue() as List<*>
                val keyLambda = KeyLambda(29)
                val typeFunction = NullInvoker.INSTANCE
                val size = list.size
                val keyMapper = IndexedItemMapper(keyLambda, list)
                val typeMapper = IndexedItemMapperAlt(typeFunction, list)
                val content = LazyPolicyNewsItem(list, controller, context)
                listScope.items(size, keyMapper, typeMapper, KeyedContent(802480018, true, content))
                // While loading, a loading item follows the list; otherwise the extra item appears
                // only when the loaded count reaches a positive page size, for example 10 of 10
                // shows it, while 7 of 10 or a page size of 0 does not.
                if (loadingState.getValue() as Boolean) {
                    ItemListScope.itemDefault(listScope, null, NewsComposables.dynamicLambda, 3)
                } else {
                    val loadedCount = (itemsState.getValue() as List<*>).size
                    val pageSize = pageState as IntStateHolder
                    if (loadedCount >= pageSize.readInt() && pageSize.readInt() > 0) {
                        ItemListScope.itemDefault(listScope, null, NewsComposables.backLambda, 3)
                    }
                }
                // The policy item is appended in every case, after any loading or extra item.
                ItemListScope.itemDefault(listScope, null, NewsComposables.policyLambda, 3)
                return Unit
            }
            7 -> {
                val levelsState: ValueSource = third as MutableState2
                val skin = first as AppSkin
                val selectedState = second as MutableState2
                val firstState = fourth as MutableState2
                val secondState = fifth as MutableState2
                val listScope = p as ItemListScope
                for (level in levelsState.getValue() as List<LevelData>) {
                    val content = ListItemContent(skin, level, selectedState, firstState, secondState, 3)
                    ItemListScope.itemDefault(listScope, null, KeyedContent(1958696409, true, content), 3)
                }
                return Unit
            }
            // Acts as a view factory: p is the Context, and the built WebView is the return value.
            8 -> {
                val url = first as String?
                val firstState = third as MutableState2
                val secondState = second as MutableState2
                val thirdState = fourth as MutableState2
                val fourthState = fifth as MutableState2
                val context = p as Context
                val view = WebView(context)
                view.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                view.webViewClient = WalletWebViewClient()
                view.webChromeClient = WebChromeClient()
                // Page scripts reach the bridge under the global name Android, and its callbacks
                // write into the four captured states.
                view.addJavascriptInterface(
                    JsBridge(BillDetailCallbacks(firstState, secondState, thirdState, fourthState, 4)),
                    "Android"
                )
                view.loadUrl(url)
                return view
            }
            // Copies the current field value, transform, state and change callback into the
            // manager from p on every call.
            9 -> {
                val fieldValue = first as FieldValue
                val binding = second as ManagerBinding
                val transform = third as InputTransform
                val fieldState = fourth as FieldState
                val onValueChange = fifth as Function1<*, *>
                val manager = p as SelectionManager
                val owner = binding.owner
                manager.value = fieldValue
                manager.transform = transform
                manager.fieldState = fieldState
                manager.onValueChange = onValueChange
                manager.toolbar = owner?.toolbar
                manager.feedback = owner?.feedback
                // With no owner node, the toolbar, feedback and clipboard all become null.
                manager.clipboard = if (owner != null) {
                    NodeLocals.currentValueOf(owner, PlatformLocals.clipboard) as ClipboardAccess?
                } else {
                    null
                }
                return Unit
            }
            // Rebuilds one navigation entry, taking as its saved entries the run of the list from
            // the shared start index up to and including this entry.
            10 -> {
                val restored = first as Ref.BooleanRef
                val list = second as ArrayList<Any?>
                val startIndex = third as Ref.IntRef
                val navigator = fourth as StackNavigator
                val bundle = fifth as Bundle?
                val entry = p as RouteEntry
                // The restored flag is set even when the entry is not found in the list.
                restored.element = true
                val indexOf = list.indexOf(entry)
                // Example: list [A, B, C, D] with start 0 and entry B gives [A, B] and start 2;
                // then D gives [C, D] and start 4. A missing entry gives an empty list and leaves
                // start unchanged. The start index must not exceed indexOf plus 1, or subList
                // throws.
                val entries: List<Any?> = if (indexOf != -1) {
                    val start = startIndex.element
                    val end = indexOf + 1
                    val subList = list.subList(start, end)
                    startIndex.element = end
                    subList
                } else {
                    emptyList()
                }
                navigator.addEntry(entry.destination, bundle, entry, entries)
                return Unit
            }
            else -> {
                // Fallback for any other kind: each call takes at most one queued drag delta and
                // reports whether it got one.
                val queue = first as DragEventQueue
                val total = second as Ref.ObjectRef<Any?>
                val position = third as Ref.FloatRef
                val axis = fourth as DragAxis
                val moved = fifth as Ref.BooleanRef
                val target = p as Float
                // 取出一次拖动增量并累加到总偏移
                val delta = DragEventQueue.pollEvent(queue.channel)
                // An empty queue leaves total, position and moved untouched and returns false.
                if (delta != null) {
                    queue.consume(delta)
                    val merged = (total.element as DragEventQueue.DragDelta).merge(delta)
                    total.element = merged
                    // The merged offset is reduced to the single axis and then given the axis
                    // direction before becoming the new position.
                    position.element = axis.applyDirection(axis.singleAxis(merged.offset))
                    // Moved is true only when the position differs from the target p by more than
                    // a negligible amount.
                    moved.element = !FloatChecks.isNegligible(position.element - target)
                }
                return delta != null
            }
        }
    }
}
