/*
 * Packs many small zero-argument callbacks into one Function0 class: the constructor takes a
 * target object and a kind number, and invoke casts the target to the type that kind expects and
 * runs the matching branch. Some branches only read a value (a box's content, a state's current
 * value, a pixel conversion), some change the target's state, and some build objects such as a GIF
 * drawable, an input connection or a layer cache. PainterWrapper uses kind 0 as its vector layer's
 * invalidate callback, and that branch works with PainterWrapper's draw method through a shared
 * counter. A target that does not match its kind makes the cast throw.
 */
package app.common

import app.animation.AccountHolder
import app.collection.ObjectVector
import app.compose.runtime.MutableState2
import app.compose.runtime.SnapshotStateCell
import app.compose.runtime.StateHolder
import app.coroutines.CoroutineScopeFactory
import app.datastore.SuspendLambda2
import app.draw.CacheDrawNode
import app.draw.LayerCache
import app.foundation.IndicatorState
import app.input.ImeController
import app.input.TextInputHost
import app.layout.SubcomposeController
import app.material.DrawerConstants
import app.material.DrawerState
import app.material.MaterialValueState
import app.compose.layout.TextFieldColors2
import app.modifier.LocalKey
import app.modifier.ModifierLocalTracker
import app.motion.AnimatedValueHolder
import app.node.CompatNode
import app.node.LayoutNodeState
import app.node.NodeKind
import app.platform.ContentHolder
import app.platform.SessionHost
import app.popup.PopupHostView
import app.positioning.PositionDispatcher
import app.state.ItemSelectionState
import app.store.ValueBox
import app.store.ValueFactory
import app.transition.ComparatorAdapter
import app.unit.PixelDensity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Movie
import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.layout.k_2
import androidx.room.SharedSQLiteStatement

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecoder
import coil.drawable.MovieDrawable
import coil.request.animatedTransformation
import coil.request.animationEndCallback
import coil.request.animationStartCallback
import coil.request.repeatCount
import coil.util.animatable2CompatCallbackOf
import coil.util.isHardware
import coil.util.safeCacheDir

import java.io.File
import java.util.HashSet

import kotlin.jvm.functions.Function0

import okio.buffer

/**
 * Holds the receiver and the branch selector, both fixed at construction, so one instance always
 * runs the same branch on the same object.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {
    /**
     * Returns Unit for branches that only have side effects and the computed value otherwise; the
     * static type is Any?, so each caller must know what its kind yields.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val painter = target as PainterWrapper
                // Increments the counter only while it still equals the value recorded at the end
                // of the last draw, so several invalidations between two draws cause one
                // increment: after a draw at count 3, the first call moves it to 4, and later
                // calls compare 3 with 4 and do nothing.
                if (painter.lastInvalidation == (painter.invalidationCount as StateHolder).readInt()) {
                    (painter.invalidationCount as StateHolder).writeInt(
                        (painter.invalidationCount as StateHolder).readInt() + 1
                    )
                }
                return Unit
            }
            1 -> {
                return (target as ValueBox).content
            }
            2 -> {
                return (target as ValueFactory).create()
            }
            3 -> {
                val file = (target as SuspendLambda2).invoke() as File
                // check throws IllegalStateException with this message when the extension differs,
                // so a misnamed file fails before its absolute path is returned.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension" +
                        " for Preferences file: preferences_pb"
                }
                return file.absoluteFile
            }
            4 -> {
                val masterPlan = (target as SubcomposeController).state()
                val outer = masterPlan.a
                // Work happens only when the stored count n differs from the node's current number
                // of children; otherwise the branch just returns Unit.
                if (masterPlan.n != (outer.childList() as ObjectVector.VectorList).vector.size) {
                    val focusProperties = masterPlan.f
                    val flatMapBottomUpInBetween = focusProperties.values
                    val combinedMap = focusProperties.metadata
                    val lastIndex = combinedMap.size - 2
                    // Walks the map's metadata groups and flags every occupied slot's value
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var bits = combinedMap[index]
                            if ((((bits.inv() shl 7) and bits) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // size is 8 for every group before the last and 7 for the last: at
                                // index == lastIndex the difference is 0, 0.inv() is -1 and ushr
                                // 31 gives 1, while a negative difference inverts to a
                                // non-negative number and shifts to 0.
                                val size = 8 - ((index - lastIndex).inv() ushr 31)
                                repeat(size) { listener ->
                                    val lastToFirstDescendant = bits.toInt() and 0xFF
                                    // A byte below 128 has its high bit clear, and only those
                                    // slots get d set; bits then shifts right by 8 to bring the
                                    // next slot's byte down.
                                    if (lastToFirstDescendant < 128) {
                                        (flatMapBottomUpInBetween[(index shl 3) + listener] as k_2.b_2).d = true
                                    }
                                    bits = bits shr 8
                                }
                                // Only the last group is short, so the loop stops after handling
                                // it.
                                if (size != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // With a lookahead root the lookahead pass is remeasured, otherwise the normal
                    // pass; each request is skipped when that pass already has a measure pending,
                    // so no duplicate request is made.
                    val outerSemantics = outer.lookaheadRoot
                    if (outerSemantics != null) {
                        if (!outer.layoutDelegate.lookaheadMeasurePending) {
                            LayoutNodeState.requestLookaheadRemeasure(outer, false, 7)
                        }
                    } else if (!outer.isMeasurePending()) {
                        LayoutNodeState.requestRemeasure(outer, false, 7)
                    }
                }
                return Unit
            }
            5 -> {
                val injector = target as ModifierLocalTracker
                val viewModels = injector.insertedKeys
                val reordered = injector.insertedNodes
                val nodes = injector.removedKeys
                // Reset before the lists are drained, so the flag is already false while the
                // consumer invalidation calls below run.
                injector.updateScheduled = false
                // Collects consumers reached through any key; as a set it lets each one be
                // refreshed once at the end, even when several removed or inserted keys reach it.
                val progressBars = HashSet<Any>()
                val animatableState = injector.removedLayouts
                val statuses = animatableState.content
                val total = animatableState.size
                // removedLayouts and removedKeys are parallel: entry i of one pairs with entry i
                // of the other, so both must hold the same count. Nodes that are not attached are
                // skipped.
                repeat(total) { index ->
                    val listenerRegistry = statuses[index] as LayoutNodeState
                    val resizeAPI = nodes.content[index] as LocalKey
                    val mods = listenerRegistry.nodeChain.head
                    if (mods.isAttached) {
                        ModifierLocalTracker.invalidateConsumers(mods, resizeAPI, progressBars)
                    }
                }
                // Both removal lists are emptied together so they stay paired for the next pass.
                animatableState.clear()
                nodes.clear()
                val logic = reordered.content
                val callingCase = reordered.size
                // insertedNodes pairs with insertedKeys by index in the same way.
                repeat(callingCase) { index ->
                    val modifier = logic[index] as CompatNode
                    val jobManager = viewModels.content[index] as LocalKey
                    if (modifier.isAttached) {
                        ModifierLocalTracker.invalidateConsumers(modifier, jobManager, progressBars)
                    }
                }
                reordered.clear()
                viewModels.clear()
                // Refreshing runs only after both pairs of lists are processed and cleared, and
                // each collected node refreshes once.
                val knotNodes = progressBars.iterator()
                while (knotNodes.hasNext()) {
                    val index = knotNodes.next() as CompatNode
                    index.refreshLocalConsumers()
                }
                return Unit
            }
            6 -> {
                val observer = (target as LayoutNodeState).layoutDelegate
                // Marks the measure delegate and, when present, the lookahead delegate, so
                // children are revisited in either pass.
                observer.measureDelegate.childrenDirty = true
                val z = observer.lookaheadDelegate
                if (z != null) {
                    z.childrenDirty = true
                }
                return Unit
            }
            7 -> {
                // Cancels the session's scope without giving a cause.
                CoroutineScopeFactory.cancel((target as SessionHost).scope, null)
                return Unit
            }
            8 -> {
                return Unit
            }
            9 -> {
                if (((target as ContentHolder).content as SnapshotStateCell).value != null) {
                    throw ClassCastException()
                }
                return null
            }
            10 -> {
                val look = target as PositionDispatcher
                // Cleared before dispatching, so the dispatcher no longer holds the callback that
                // is now running.
                look.pendingCallback = null
                Trace.beginSection("OnPositionedDispatch")
                // try/finally keeps endSection paired with beginSection on this thread even when
                // dispatch throws.
                try {
                    look.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            11 -> {
                val countdown = target as ItemSelectionState
                // True when an item is active, false when the cell holds null.
                return ((countdown.activeItem as SnapshotStateCell).value != null)
            }
            12 -> {
                val assistDispatcher = target as MaterialValueState
                return assistDispatcher.currentValue
            }
            13 -> {
                val assistDelegate = target as MutableState2
                assistDelegate.value = !(assistDelegate.value as Boolean)
                return Unit
            }
            14 -> {
                val assistManager = target as IndicatorState
                return assistManager.tracker.current()
            }
            15 -> {
                val governor = target as DrawerState
                // requireNotNull throws IllegalArgumentException with the message below while the
                // density cell is still null.
                val density = (governor.densityState as SnapshotStateCell).value as PixelDensity?
                requireNotNull(density) {
                    "The density on DrawerState ($governor) was not set. Did you use DrawerState" +
                        " with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                }
                return density.toPx(DrawerConstants.velocityThreshold)
            }
            16 -> {
                val thresholdReached = target as PixelDensity
                return thresholdReached.toPx(125)
            }
            17 -> {
                return (target as TextFieldColors2).currentValue
            }
            18 -> {
                return (target as SharedSQLiteStatement).createNewStatement()
            }
            19 -> {
                val visibilityEvaluator = target as AnimatedValueHolder
                return (visibilityEvaluator.animatable.currentValue() as Number).toFloat()
            }
            20 -> {
                val apiContractViolationStrategy = target as BitmapFactoryDecoder
                // Decodes with default BitmapFactory.Options.
                return apiContractViolationStrategy.decode(BitmapFactory.Options())
            }
            21 -> {
                val apiContractViolationStrategy = target as GifDecoder
                // With enforceMinimumFrameDelay the source is wrapped in FrameDelayRewritingSource
                // and buffered; otherwise the raw source is read directly.
                val bufferedSource = if (apiContractViolationStrategy.enforceMinimumFrameDelay) {
                    FrameDelayRewritingSource(apiContractViolationStrategy.source.source())
                        .buffer()
                } else {
                    apiContractViolationStrategy.source.source()
                }
                // use closes the source after decoding, even when decoding throws; a null Movie
                // from decodeStream becomes IllegalStateException.
                val movie = bufferedSource.use {
                    Movie.decodeStream(it.inputStream())
                } ?: error("Failed to decode GIF.")
                // A Movie with zero or negative width or height is also treated as a failed
                // decode.
                check(movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
                val drawable = MovieDrawable(
                    movie = movie,
                    config = when {
                        // Opaque GIFs get RGB_565 when allowed; a hardware config is replaced with
                        // ARGB_8888, since hardware bitmaps cannot be drawn into; any other config
                        // is used as requested.
                        movie.isOpaque && apiContractViolationStrategy.options.allowRgb565 ->
                            Bitmap.Config.RGB_565
                        apiContractViolationStrategy.options.config.isHardware -> Bitmap.Config.ARGB_8888
                        else -> apiContractViolationStrategy.options.config
                    },
                    scale = apiContractViolationStrategy.options.scale
                )
                // With no repeatCount parameter the count falls back to -1.
                drawable.setRepeatCount(
                    apiContractViolationStrategy.options.parameters.repeatCount()
                        ?.toInt() ?: -1
                )
                val startCallback = apiContractViolationStrategy.options.parameters.animationStartCallback()
                val endCallback = apiContractViolationStrategy.options.parameters.animationEndCallback()
                // One combined callback is registered only when a start or an end callback is set.
                if (startCallback != null || endCallback != null) {
                    drawable.registerAnimationCallback(animatable2CompatCallbackOf(startCallback, endCallback))
                }
                drawable.setAnimatedTransformation(
                    apiContractViolationStrategy.options.parameters.animatedTransformation()
                )
                return DecodeResult(
                    drawable = drawable,
                    isSampled = false
                )
            }
            22 -> {
                return (target as Context).safeCacheDir
            }
            23 -> {
                return target as File
            }
            24 -> {
                val adapterImpl = target as ImeController
                // Looks up the input method service through the view's context.
                return adapterImpl.view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            25 -> {
                // false marks the connection as not being a full editor.
                return BaseInputConnection((target as TextInputHost).view, false)
            }
            26 -> {
                val snackbarState = target as PopupHostView
                val parentCoordinates = PopupHostView.parentCoordinates(snackbarState)
                // True only when parent coordinates exist and are attached and the popup content
                // size is known; a null in either gives false.
                return parentCoordinates?.takeIf { it.isAttached() } != null &&
                    snackbarState.popupContentSize != null
            }
            27 -> {
                val setImage = target as AccountHolder
                // True only when both the current and the target state equal PostExit.
                return (
                    (setImage.state.current() == ComparatorAdapter.PostExit &&
                        (setImage.targetState as SnapshotStateCell).value == ComparatorAdapter.PostExit)
                    )
            }
            28 -> {
                val dateTimeKey = target as CacheDrawNode
                var cache = dateTimeKey.layerCache
                // Created on first use and stored on the node, so later calls reuse the same
                // cache.
                if (cache == null) {
                    cache = LayerCache()
                    dateTimeKey.layerCache = cache
                }
                // A cache without a graphics context is released first and then given the owner's
                // context; a cache that already has one is returned unchanged.
                if (cache.graphicsContext == null) {
                    val graphicsContext = NodeKind.requireOwner(dateTimeKey).graphicsContext
                    cache.release()
                    cache.graphicsContext = graphicsContext
                }
                return cache
            }
            else -> {
                // Any other kind, including values above 28, runs this branch.
                val model = target as FocusTargetNode
                model.W0()
                return Unit
            }
        }
    }
}
