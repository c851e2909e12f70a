/*
 * Implements many small callbacks as one single-argument function whose behavior is chosen by an
 * integer kind, with two captured values stored at construction and the call argument supplied
 * later. invoke casts first, second and the argument to the types that kind expects, so a
 * ComposeLambda built with a mismatched pairing fails with ClassCastException when called. The
 * kinds place measured children, register view inset listeners, send a chosen image into the chat
 * state, build lazy list and grid content, and measure grid lines. Others wire lifecycle
 * observers, style and clip text links, and route menu and permission results. Depending on kind
 * the result is Unit, a handle object, a list, a Boolean or the value passed in.
 */
package app.ui.layout

import A1.ViewInsetsApi
import A1.ViewInsetsCompat
import A5.AiChatAction
import A5.AiChatStates
import A5.AiChatUiState
import A5.AiChatViewModel
import A5.ContactAction
import A5.SendImageTask
import A5.SpanStyler
import C.LazyListBuilder
import C.LazyListStateHolder
import C5.EmptyContentSingletons
import C5.HistoryItemContent
import C5.HistoryItemKind
import C5.HistoryItemTypes
import D.GridItemMeasurer
import D.GridLineMeasurer
import D.GridScope
import D.GridScopeImpl
import D.GridSpanProvider
import D.ItemMeasurer
import D.ItemSpan
import D.LineMeasurer
import D6.CoroutineScopeHandle
import D6.MenuGestureCollector
import E.KeyReleaseEffect
import E.RetainedStateHolder
import E5.EltaRioSwitchState
import E6.HandlerDispatcher
import E6.ResumeTask
import F.PlaceAllLambda
import G5.ScrollToOffsetTask
import J.InteractionDisposable
import J.LinkInteractionState
import J.LinkMeasurePolicy
import J.LinkScope
import J.LinkStyleScope
import J.PathShape
import J.PlacementUtils
import J5.BillViewModel
import J5.LifecycleEventHandler
import J5.LifecycleRemover
import L5.CouponContent
import L5.LifecycleObserverDisposable
import L5.MemberAccessGate
import M5.TabListViewModel
import M5.TabRefreshTask
import M6.LockQueue
import P.MenuDataNode
import P.MenuGestureNode
import P0.ContextMenuNode
import Q5.BookLabelItemContent2
import Q5.ChannelViewModel
import Q5.ContentFactory
import Q5.IndexedItemMapper3
import Q5.LabelContentTypes
import Q5.NullResultLambda
import U4.CoroutineLauncher
import U4.StringBuilders
import V5.PermissionRequester
import V5.Toasts
import V5.UriFiles
import app.converter.LinkMark
import app.converter.RichText
import app.converter.TextLayout
import app.converter.TextStyleSpec
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.LifecycleOwner
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.AssetsData
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState
import app.compose.runtime.MutableState2
import app.compose.runtime.State
import app.compose.runtime.StateHolder
import ime.EditValue
import j7.Logger
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import l0.ComposableBlock
import m0.SaveableParent
import m0.SaveableRegistry
import m1.PackedConstraints
import m1.PackedOffset
import w0.GraphicsPath
import w0.LayerScope
import y.InteractionSourceHolder

/**
 * kind selects the branch in invoke. first and second are the captured values that branch casts,
 * and p1 is whatever the caller passes at call time, such as a placement scope, a Uri, an index or
 * a node.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 22 link styling callback from the span and the link's interaction state.
     */
    constructor(linkScope: LinkScope, range: RichText.Span, interactionState: LinkInteractionState) :
        this(22, range, interactionState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Places the measured child at the node's offsets. placeRelative chooses which of the
            // two placement calls below receives the same converted offsets.
            0 -> {
                val node = first as OffsetModifier
                val placeable = second as Placeable
                val scope = p1 as Placeable.PlacementScope
                if (node.placeRelative) {
                    Placeable.PlacementScope.l(scope, placeable, scope.u0(node.offsetX), scope.u0(node.offsetY))
                } else {
                    scope.g(placeable, scope.u0(node.offsetX), scope.u0(node.offsetY), 0.0f)
                }
                return Unit
            }
            // The offset comes from a block evaluated at placement time, packed into one Long with
            // x in the high 32 bits and y in the low 32. For example 0x0000000A00000014 unpacks to
            // x = 10 and y = 20. Masking keeps the low word, and toInt then recovers a negative y
            // from its two's-complement bits.
            1 -> {
                val node = first as OffsetPxModifier
                val placeable = second as Placeable
                val scope = p1 as Placeable.PlacementScope
                val offset = (node.offsetBlock.invoke(scope) as PackedOffset).packedValue
                if (node.placeRelative) {
                    Placeable.PlacementScope.m(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    Placeable.PlacementScope.r(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null,
                        12)
                }
                return Unit
            }
            2 -> {
                // Same placement as kind 0, but for OffsetNode, where rtlAware picks the placement
                // call.
                val node = first as OffsetNode
                val placeable = second as Placeable
                val scope = p1 as Placeable.PlacementScope
                if (node.rtlAware) {
                    Placeable.PlacementScope.l(scope, placeable, scope.u0(node.x), scope.u0(node.y))
                } else {
                    scope.g(placeable, scope.u0(node.x), scope.u0(node.y), 0.0f)
                }
                return Unit
            }
            // Registers the holder's single listener on a view and counts accesses. The returned
            // InsetsDisposable is given the holder and view, so the registration can be paired
            // with later cleanup.
            3 -> {
                val holder = first as WindowInsetsHolder
                val view = second as View
                val listener = holder.insetsListener
                // Listeners are attached only for the first accessor of this view
                if (holder.accessCount == 0) {
                    ViewInsetsApi.setApplyListener(view, listener)
                    // requestApplyInsets asks for a new insets dispatch, so a view that is already
                    // attached reaches the listener just set without waiting for the next system
                    // insets change.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewInsetsCompat.setAnimationCallback(view, listener)
                }
                // The counter rises on every call, so the registration block above runs only while
                // accessCount is still zero.
                holder.accessCount++
                return InsetsDisposable(holder, view)
            }
            // Handles a chosen image Uri. A null Uri does nothing; otherwise the Uri is resolved
            // to a file path and checked before any state changes.
            4 -> {
                val context = first as Context
                val viewModel = second as AiChatViewModel
                val uri = p1 as Uri?
                val unit: Unit
                if (uri == null) {
                    unit = Unit
                } else {
                    val path = UriFiles.resolvePath(context, uri)
                    // An empty resolved path or a missing file shows a toast and returns without
                    // touching the chat state.
                    if (path.length == 0) {
                        Toasts.show(context, "\u65e0\u6cd5\u8bfb\u53d6\u56fe\u7247\uff0c\u8bf7\u91cd\u8bd5")
                        unit = Unit
                    } else {
                        val file = File(path)
                        if (!file.exists()) {
                            Toasts.show(context, "\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728")
                            unit = Unit
                        } else {
                            val uiState = viewModel.uiState
                            // 10485760 bytes is 10 × 1024 × 1024. A larger file is reported
                            // through showError and not sent, while a file of exactly that size
                            // passes.
                            if (file.length() > 10485760L) {
                                viewModel.showError("\u56fe\u7247\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc7 10MB")
                            } else {
                                val tree = Logger.tree
                                val name = file.name
                                val length = file.length()
                                val sessionId = (uiState.value as AiChatUiState).sessionId
                                tree.log(StringBuilders.appendAndBuild(StringBuilder("AiChatBilling: sendImageMessage file=")
                                    .append(name).append(", size=").append(length), ", currentSessionId=", sessionId))
                                // An in-progress send is stopped with stopGenerating(true) before
                                // the new messages are added.
                                if ((uiState.value as AiChatUiState).isSending) {
                                    viewModel.stopGenerating(true)
                                }
                                // The user message carries the image path, and the assistant reply
                                // is an empty placeholder. Both start with isLoading true and get
                                // random ids prefixed u_ and a_, and SendImageTask receives both
                                // ids.
                                val userMessageId = "u_" + UUID.randomUUID()
                                val currentSessionId = (uiState.value as AiChatUiState).sessionId
                                val absolutePath = file.absolutePath
                                val message = AiChatMessage(id = userMessageId, sessionId = currentSessionId, role = "user",
                                    content = "", isLoading = true, imagePath = absolutePath)
                                val replyId = "a_" + UUID.randomUUID()
                                val reply = AiChatMessage(id = replyId, sessionId = (uiState.value as AiChatUiState).sessionId,
                                    role = "assistant", content = "", isLoading = true)
                                // Retry until both messages are appended to an unchanged state
                                while (true) {
                                    val current = uiState.value
                                    val state = current as AiChatUiState
                                    // compareAndSet fails if another writer replaced the state
                                    // after it was read. The loop then rebuilds the copy from the
                                    // newer value, so that writer's change is kept. The same copy
                                    // also sets isSending and clears errorMessage.
                                    if (uiState.compareAndSet(current,
                                            state.copy(messages = state.messages + message + reply, isSending = true,
                                                errorMessage = null))) {
                                        break
                                    }
                                }
                                // The launched job is kept in sendJob on the view model and runs
                                // in a scope derived from the view model.
                                viewModel.sendJob = CoroutineLauncher.launch(androidx.lifecycle.d0_2.a(viewModel), null,
                                    SendImageTask(viewModel, file, userMessageId, replyId, null), 3)
                            }
                            unit = Unit
                        }
                    }
                }
                return unit
            }
            // Only a true argument marks the state visible and starts the permission request;
            // false leaves both untouched.
            5 -> {
                val requester = first as PermissionRequester
                val shown = second as MutableState
                if (p1 as Boolean) {
                    AiChatStates.setVisible(shown, true)
                    requester.request()
                }
                return Unit
            }
            // The text is wrapped in an AiChatAction with the view model and handed to the gate's
            // runGuarded instead of being sent directly.
            6 -> {
                val gate = first as MemberAccessGate
                val viewModel = second as AiChatViewModel
                val text = p1 as String
                gate.runGuarded(AiChatAction(3, viewModel, text))
                return Unit
            }
            // Fills a lazy list from the history state. An empty list adds one item with the
            // shared empty content. Otherwise it adds one item per entry, with content types and
            // item content built from the entries and the context.
            7 -> {
                val history = first as State
                val context = second as Context
                val listScope = p1 as LazyListBuilder
                if ((history.value as List<*>).isEmpty()) {
                    LazyListBuilder.item(listScope, null, EmptyContentSingletons.emptyContent, 3)
                } else {
                    val entries = history.value as List<*>
                    val itemKind = HistoryItemKind.instance
                    val size = entries.size
                    val contentTypes = HistoryItemTypes(itemKind, entries)
                    val itemContent = HistoryItemContent(entries, context)
                    listScope.items(size, null, contentTypes, ComposableBlock(802480018, true, itemContent))
                }
                return Unit
            }
            // Builds one grid line. For line number p1, each span yields an item index and its
            // constraints: the index counts up from the line's first item, and the constraint
            // offset is the sum of the earlier spans. For spans [2, 1] starting at item 5, the
            // result is item 5 at offset 0 with span 2, then item 6 at offset 2 with span 1.
            8 -> {
                val spanProvider = first as GridSpanProvider
                val lineMeasurer: LineMeasurer = second as GridLineMeasurer
                val config = spanProvider.lineConfiguration(p1 as Int)
                var itemIndex = config.firstItemIndex
                val spans = config.spans
                val result = ArrayList<Any?>(spans.size)
                val size = spans.size
                var offset = 0
                for (i in 0 until size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val index: Int = itemIndex
                    val constraints = lineMeasurer.childConstraints(offset, span)
                    result.add(index to PackedConstraints(constraints))
                    itemIndex++
                    offset += span
                }
                return result
            }
            // Measures one item on its own, at line offset 0 with its own span and the measurer's
            // spacing. Unlike kind 8, it does not look at neighbouring items.
            9 -> {
                val lineMeasurer: LineMeasurer = first as GridLineMeasurer
                val itemMeasurer: ItemMeasurer = second as GridItemMeasurer
                val index = p1 as Int
                val spanProvider = lineMeasurer.spanProvider
                val span = spanProvider.spanOf(index)
                val constraints = lineMeasurer.childConstraints(0, span)
                return itemMeasurer.measure(index, 0, span, itemMeasurer.spacing, constraints)
            }
            // Adds the key to the holder's active set before returning the effect built from the
            // same holder and key.
            10 -> {
                val holder = first as RetainedStateHolder
                holder.activeKeys.add(second)
                return KeyReleaseEffect(holder, second)
            }
            // Builds a new RetainedStateHolder from the registry, the restored map and the parent.
            11 -> {
                val registry = first as SaveableRegistry
                val parent = second as SaveableParent
                val restored = p1 as Map<*, *>
                return RetainedStateHolder(registry, restored, parent)
            }
            // Toggles a setting by step. A step below 1 only shows a toast and changes nothing.
            // Step 1 turns isOpen off and moves to step 2, and any step above 1 turns it on and
            // moves to step 1. So from step 2 one call gives isOpen true at step 1, and the next
            // gives isOpen false at step 2.
            12 -> {
                val context = first as Context
                val stepState = second as IntStateHolder
                val holder = stepState as StateHolder
                if (holder.intValue() < 1) {
                    Toasts.show(context, "\u8bf7\u6309\u5f15\u5bfc\u5f00\u542f\u6743\u9650")
                } else if (holder.intValue() == 1) {
                    EltaRioPrefs.isOpen = false
                    EltaRioSwitchState.setStep(stepState, 2)
                } else {
                    EltaRioPrefs.isOpen = true
                    EltaRioSwitchState.setStep(stepState, 1)
                }
                return Unit
            }
            // removeCallbacks drops any pending posts of this task from the dispatcher's handler,
            // so a queued run of it does not happen.
            13 -> {
                val dispatcher = first as HandlerDispatcher
                val task = second as ResumeTask
                dispatcher.handler.removeCallbacks(task)
                return Unit
            }
            // Places every child through PlaceAllLambda, then reads state.value and discards the
            // result.
            14 -> {
                val state: State = first as MutableState
                val children = second as ArrayList<*>
                val scope = p1 as Placeable.PlacementScope
                val placeAll = PlaceAllLambda(0, children)
                scope.a = true
                placeAll.invoke(scope)
                scope.a = false
                state.value
                return Unit
            }
            // Ignores the argument and passes the captured AssetsData to the callback.
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelected = first as Function1<Any?, Any?>
                val data = second as AssetsData
                onSelected.invoke(data)
                return Unit
            }
            // Launches a scroll to the given offset in a coroutine and returns the argument
            // unchanged.
            16 -> {
                val coroutineScope = first as CoroutineScopeHandle
                val listState = second as LazyListStateHolder
                val value = p1 as Float
                val target: Float = value
                CoroutineLauncher.launch(coroutineScope, null, ScrollToOffsetTask(listState, target, null, 0), 3)
                return value
            }
            // Wraps the email and context in a ContactAction and runs it through the gate, as kind
            // 6 does for chat text.
            17 -> {
                val gate = first as MemberAccessGate
                val context = second as Context
                val email = p1 as String
                gate.runGuarded(ContactAction(email, context, 1))
                return Unit
            }
            // Calls onValueChange only when the new value differs from the captured one by equals.
            // A repeated value, including null to null, does not notify.
            18 -> {
                val previous = first as EditValue?
                @Suppress("UNCHECKED_CAST")
                val onValueChange = second as Function1<Any?, Any?>
                val next = p1 as EditValue?
                if (previous != next) {
                    onValueChange.invoke(next)
                }
                return Unit
            }
            // Measures the children with the policy's offset providers and places each result. A
            // child whose offset block is null is placed at packed offset 0, and a null
            // measurement result places nothing.
            19 -> {
                val measurables = first as List<*>
                val policy = second as LinkMeasurePolicy
                val scope = p1 as Placeable.PlacementScope
                val measured = PlacementUtils.measureWithOffsets(measurables, policy.offsetProviders)
                if (measured != null) {
                    val size = measured.size
                    for (i in 0 until size) {
                        val pair = measured[i] as Pair<*, *>
                        val placeable = pair.component1() as Placeable
                        val offsetBlock = pair.component2() as Function0<*>?
                        val offset: Long = if (offsetBlock != null) {
                            (offsetBlock.invoke() as PackedOffset).packedValue
                        } else {
                            0L
                        }
                        Placeable.PlacementScope.i(scope, placeable, offset)
                    }
                }
                return Unit
            }
            // Returns a handle built from the state and the interaction source; the argument is
            // not used.
            20 -> {
                val state = first as MutableState
                val interactionSource = second as InteractionSourceHolder
                return InteractionDisposable(state, interactionSource)
            }
            // Clips the drawing layer to the outline of a link's text. A path is built only when
            // the layout in the state was made for the scope's current text and the span has a
            // visible range. A stale layout or a span with no visible range leaves the layer
            // unclipped.
            21 -> {
                val linkScope = first as LinkScope
                val range = second as RichText.Span
                val layer = p1 as LayerScope
                val text = linkScope.text
                val layoutState = linkScope.layoutState
                val layout = (layoutState as MutableState2).value as TextLayout?
                val layoutText = layout?.input?.text
                var path: GraphicsPath? = null
                if (text == layoutText) {
                    val current = (layoutState as MutableState2).value as TextLayout?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        val visibleRange = LinkScope.visibleRange(range, current)
                        if (visibleRange != null) {
                            val end = visibleRange.end
                            val start = visibleRange.start
                            val rangePath = current.pathForRange(start, end)
                            path = rangePath
                            val startBox = current.boundingBox(start)
                            val lastIndex = end - 1
                            val endBox = current.boundingBox(lastIndex)
                            // left is the smaller of the first and last character's left edges
                            // when both sit on one line, and 0 when they are on different lines.
                            // With the start at left 30, the last character at left 80 on the same
                            // line and top 12, the path is moved by (-30, -12).
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Packs the raw float bits of left into the high half and top into the
                            // low half of one Long offset.
                            val offset = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                            // Flipping both sign bits negates the packed offset
                            rangePath.translate(offset xor 0x8000000080000000UL.toLong())
                        }
                    }
                }
                // With no path, the layer's shape and clip are left as they were.
                if (path != null) {
                    val shape = PathShape(path)
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                return Unit
            }
            // Computes the link's style from the interaction flags. Bit 1 selects focusedStyle,
            // bit 2 hoveredStyle and bit 4 pressedStyle. Each selected style is merged on top of
            // what came before, starting from the base style.
            22 -> {
                val range = first as RichText.Span
                val flags = (second as LinkInteractionState).flags
                val styleScope = p1 as LinkStyleScope
                val link = range.item as LinkMark
                val styles = link.styles()
                val baseStyle: TextStyleSpec? = styles?.style
                var focusedStyle: TextStyleSpec? = if (((flags as StateHolder).intValue() and 1) != 0) {
                    link.styles()?.focusedStyle
                } else {
                    null
                }
                // The chain continues even when a state is off. With flags = 5, the result is the
                // base merged with focusedStyle, then with null for hover, then with pressedStyle.
                // With no base style and no bits set, combinedStyle stays null.
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle: TextStyleSpec? = if (((flags as StateHolder).intValue() and 2) != 0) {
                    link.styles()?.hoveredStyle
                } else {
                    null
                }
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                var pressedStyle: TextStyleSpec? = null
                if (((flags as StateHolder).intValue() and 4) != 0) {
                    val pressedStyles = link.styles()
                    if (pressedStyles != null) {
                        pressedStyle = pressedStyles.pressedStyle
                    }
                }
                val combinedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                // The BooleanRef, the span and the combined style go to SpanStyler, which is
                // applied to every range copied from the source text. Each result replaces its
                // range before the builder is built into styled.
                val applied = Ref.BooleanRef()
                val source = styleScope.source
                val styler = SpanStyler(applied, range, combinedStyle, 6)
                val builder = RichText.Builder(source)
                val ranges = builder.ranges
                val size = ranges.size
                for (i in 0 until size) {
                    val mutableRange = ranges[i] as RichText.Builder.MutableRange
                    val styled = styler.invoke(mutableRange.toSpan(Int.MIN_VALUE)) as RichText.Span
                    ranges[i] = RichText.Builder.MutableRange(styled.item, styled.start, styled.end, styled.tag)
                }
                styleScope.styled = builder.build()
                return Unit
            }
            // Registers a lifecycle observer for the bill view model and returns a
            // LifecycleRemover holding the owner and observer. Kind 24 does the same for coupon
            // content with a different handle type.
            23 -> {
                val owner = first as LifecycleOwner
                val viewModel = second as BillViewModel
                val observer = LifecycleEventHandler(viewModel, 0)
                owner.lifecycle.addObserver(observer)
                return LifecycleRemover(owner, observer)
            }
            24 -> {
                val owner = first as LifecycleOwner
                val content = second as CouponContent
                val observer = LifecycleEventHandler(content, 1)
                owner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(owner, observer)
            }
            // The gate's onResult receives every result first. Then exactly one of onGranted or
            // the gate's onDenied runs.
            25 -> {
                val gate = first as MemberAccessGate
                val onGranted = second as Function0<*>
                val granted = p1 as Boolean
                gate.onResult.invoke(granted)
                if (granted) {
                    onGranted.invoke()
                } else {
                    gate.onDenied.invoke()
                }
                return Unit
            }
            // Stores the selected tab index before acting on it. Tabs 0 and 1 call reload, tab 2
            // launches TabRefreshTask in the view model's scope, and any other index only updates
            // the selection.
            26 -> {
                val viewModel = first as TabListViewModel
                val selected = second as MutableState
                val index = p1 as Int
                selected.value = index
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            CoroutineLauncher.launch(androidx.lifecycle.d0_2.a(viewModel), null,
                                TabRefreshTask(viewModel, null, 3), 3)
                        }
                    } else {
                        viewModel.reload()
                    }
                } else {
                    viewModel.reload()
                }
                return Unit
            }
            // Releases the lock through the queue using the waiter's owner.
            27 -> {
                val queue = first as LockQueue
                val waiter = second as LockQueue.Waiter
                queue.release(waiter.owner)
                return Unit
            }
            // Routes a context menu node to the matching collector by type and returns true for
            // both handled types. Any other node type throws IllegalStateException.
            28 -> {
                val itemCollector = first as MenuItemCollector
                val gestureCollector = second as MenuGestureCollector
                val node = p1 as ContextMenuNode
                if (node is MenuDataNode) {
                    itemCollector.invoke(node.provider)
                } else {
                    if (node !is MenuGestureNode) {
                        throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    }
                    gestureCollector.invoke(node.provider)
                }
                return true
            }
            else -> {
                val labels = first as List<*>
                val viewModel = second as ChannelViewModel
                val gridScope = p1 as GridScope
                val keyLambda = NullResultLambda(0)
                val factory = ContentFactory.instance
                val size = labels.size
                val keyMapper = IndexedItemMapper3(keyLambda, labels)
                val contentTypes = LabelContentTypes(factory, labels)
                val itemContent = BookLabelItemContent2(labels, viewModel)
                val block = ComposableBlock(-1117249557, true, itemContent)
                (gridScope as GridScopeImpl).items(size, keyMapper, contentTypes, block)
                return Unit
            }
        }
    }
}
