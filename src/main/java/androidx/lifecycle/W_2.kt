/*
 * Packs twenty-three numbered actions plus a fallback into one zero-argument function type. The
 * integer a picks the branch in invoke, and b is the single captured value, which each branch
 * casts to the type it needs. Most branches read or change that object and return Unit, a computed
 * value or null; others delegate to helpers or build a new object. Each instance is fixed at
 * construction, so callers such as lazy initialisers or callbacks invoke it without knowing which
 * branch runs. A b whose type does not match the branch chosen by a fails with ClassCastException.
 */
package androidx.lifecycle

import app.share.DeferredAction
import app.sdk.BundleUtils
import channels.FailureMarker
import channels.FlowSource
import channels.Outcome
import com.valnoto.monkeyai.KeepBillDialogActivity
import contexts.ContextHolder
import contexts.ContextWrapper2
import coroutines.Continuation2
import coroutines.CoroutineScope
import coroutines.ResumableContinuation
import geometry.Offset
import java.util.concurrent.CancellationException
import kotlin.time.AbstractLongTimeSource
import navigation.BackStackEntry
import navigation.NavDeepLink
import navigation.impl.ArgumentsHolder
import navigation.impl.NavController
import nodes.SettingsReader
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import results.ResultSource
import results.ResultState
import app.compose.runtime.MutableState
import app.compose.runtime.Recomposer
import app.compose.runtime.RecomposerState
import saveable.BundleSaver
import saveable.ScopeHolder
import savedstate.LifecycleObserverAdapter
import savedstate.LifecycleOwnerHolder
import scroll.CoroutineContextKt
import scroll.DragState
import selection.CallbackHolder
import selection.InitialStateKey
import selection.StateHolder
import selection.StateSnapshot
import selection.StateSnapshotImpl
import sizing.ResultHolderImpl
import snapshots.SnapshotObserverImpl

/**
 * Any a outside 0..22 reaches the fallback branch, which treats b as an activity and finishes it.
 */
public class W_2(@JvmField public val b: Any?, @JvmField public val a: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (a) {
            0 -> V_2.c(b as ViewModelStoreOwner)
            1 -> {
                val recomposer = b as Recomposer
                val awaiter: Continuation2?
                synchronized(recomposer.lock) {
                    awaiter = recomposer.frameAwaiter()
                    // A state ordered at or below ShuttingDown means no frame will arrive, so
                    // instead of resuming the awaiter this throws a CancellationException whose
                    // cause is the recorded failure.
                    if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        val failure = recomposer.failure
                        val exception = CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume"
                        )
                        exception.initCause(failure)
                        throw exception
                    }
                }
                // A null awaiter means nothing was waiting, and the branch still returns Unit.
                if (awaiter != null) {
                    (awaiter as ResumableContinuation).resumeWith(Result.success(Unit))
                }
                Unit
            }
            2 -> savedStateHandle()
            3 -> {
                val impl = b as ResultHolderImpl
                val marker = ResultHolderImpl.initMarker
                val size = impl.sizeState
                // 9205357640488583168L is the packed value of an unspecified offset.
                if (((size as MutableState).value as Offset).packedValue != 9205357640488583168L
                    && !Offset.isUnspecifiedPacked(((size as MutableState).value as Offset).packedValue)
                ) {
                    // Only a size that passes both the packed-value comparison and the
                    // isUnspecifiedPacked check reaches the calculator; otherwise the branch
                    // yields null.
                    impl.calculator.compute(((size as MutableState).value as Offset).packedValue)
                } else {
                    null
                }
            }
            4 -> AbstractLongTimeSource.a(b as AbstractLongTimeSource)
            5 -> {
                val h = b as ScopeHolder
                val resolver = h.resolver
                val element = h.value
                // A null value fails here with IllegalArgumentException before the resolver is
                // called.
                requireNotNull(element) { "Value should be initialized" }
                resolver.resolve(h, element)
            }
            6 -> {
                val saver = b as BundleSaver
                // The bundle starts empty and the writer fills it; a bundle left untouched is
                // reported as null rather than as an empty bundle.
                val bundle = BundleUtils.toBundle(*(emptyMap<String, Any?>()).toList().toTypedArray())
                saver.writer.write(bundle)
                if (bundle.isEmpty()) null else bundle
            }
            7 -> {
                val action = b as DeferredAction
                val a = NavController.initMarker
                // Runs the deferred action synchronously and discards its result.
                action.invoke()
                Unit
            }
            8 -> {
                val uriPattern = b as String
                val builder = NavDeepLink.NavDeepLinkBuilder()
                builder.uriPattern = uriPattern
                // Only the URI pattern is set; the two remaining deep-link arguments are passed as
                // null.
                NavDeepLink(builder.uriPattern, null, null)
            }
            9 -> {
                val helper = b as SnapshotObserverImpl
                // Whole passes repeat while the helper still reports pending work, so changes
                // recorded during one pass are handled by a later pass.
                do {
                    synchronized(helper.lock) {
                        // Because synchronized is reentrant, a nested call on the same thread
                        // could enter here; isRunning makes such a call do no work in that pass.
                        if (!helper.isRunning) {
                            helper.isRunning = true
                            try {
                                val values = helper.entries.content
                                val count = helper.entries.size
                                var index = 0
                                while (index < count) {
                                    val entry = values[index] as SnapshotObserverImpl.SnapshotObserverEntry
                                    val changes = entry.changes
                                    val onChanged = entry.onChanged
                                    val elements = changes.elements
                                    val metadata = changes.metadata
                                    // Every metadata word before the final one is scanned; with
                                    // fewer than two words, lastIndex is negative and nothing is
                                    // visited.
                                    val lastIndex = metadata.size - 2
                                    // Visits every occupied slot of the set, eight metadata bytes per group.
                                    if (lastIndex >= 0) {
                                        var i2 = 0
                                        while (true) {
                                            var slot = metadata[i2]
                                            // A word that fails this mask test is skipped without
                                            // examining its bytes.
                                            if ((slot.inv() shl 7) and slot and -9187201950435737472L
                                                != -9187201950435737472L
                                            ) {
                                                // bitCount is 8 for each word before lastIndex and 7
                                                // for the word at lastIndex, because there i2 -
                                                // lastIndex is 0, its inverse is -1, and ushr 31
                                                // turns that into 1.
                                                val bitCount = 8 - ((i2 - lastIndex).inv() ushr 31)
                                                for (i7 in 0 until bitCount) {
                                                    // Bytes are tested from the low end. A value below
                                                    // 128 passes element (i2 shl 3) + i7 to onChanged,
                                                    // so word 2, byte 3 gives element 19.
                                                    if ((slot and 255L) < 128L) {
                                                        onChanged.invoke(elements[(i2 shl 3) + i7])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A short final word ends the scan here, before the
                                                // lastIndex check below.
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            if (i2 == lastIndex) {
                                                break
                                            }
                                            i2++
                                        }
                                    }
                                    // The change set is cleared only after its callbacks run, so
                                    // an exception from onChanged leaves it uncleared while the
                                    // finally block still resets isRunning.
                                    changes.clear()
                                    index++
                                }
                            } finally {
                                helper.isRunning = false
                            }
                        }
                    }
                } while (helper.hasPending())
                Unit
            }
            10 -> ConnectPlan.b(b as Handshake)
            11 -> Http2Connection.j(b as Http2Connection)
            12 -> RealWebSocket.a(b as RealWebSocket)
            13 -> RealWebSocket.b(b as WebSocketWriter)
            14 -> ResourceFileSystem.a(b as ResourceFileSystem)
            15 -> ContextWrapper2(b as ContextHolder, 0)
            16 -> CoroutineContextKt.fromContext((b as CoroutineScope).coroutineContext)
            17 -> {
                val state = b as DragState
                val account = state.account
                // A missing account stores 0 rather than keeping the previously cached balance.
                state.cachedBalance = if (account != null) (account.balance.value as Number).toLong() else 0L
                Unit
            }
            18 -> {
                val h2 = b as LifecycleOwnerHolder
                // A new adapter wrapping the holder is created and registered on each call.
                h2.lifecycle.addObserver(LifecycleObserverAdapter(h2))
                Unit
            }
            19 -> runCallback()
            20 -> {
                updateSnapshot()
                Unit
            }
            21 -> {
                val res = (b as FlowSource).poll()
                val outcome = Outcome.Companion
                (if (res is FailureMarker) null else res) as ResultSource.StateResult?
            }
            22 -> (b as ResultState).current
            else -> {
                (b as KeepBillDialogActivity).finish()
                Unit
            }
        }

    /**
     * Runs the holder's callback if one is set, and returns true whether or not a callback
     * existed.
     */
    private fun runCallback(): Boolean {
        val runnable = (b as CallbackHolder).callback
        runnable?.invoke()
        return true
    }

    /**
     * Access is allowed only after the entry has been added to the back stack and before its
     * lifecycle reaches DESTROYED; outside that window it throws IllegalStateException with one of
     * the messages below.
     */
    private fun savedStateHandle(): Any? {
        val state = (b as BackStackEntry).impl
        if (!state.added) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
        }
        if (state.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
        }
        // The lookup result is cast to SavedStateHandleValue, and its value is returned unchanged.
        val handleValue =
            (e0_2.b_2.b(e0_2.b, state.entry, state.defaultFactory.value as f0_2, 4)
                .a(ArgumentsHolder.SavedStateHandleValue::class) as ArgumentsHolder.SavedStateHandleValue)
        return handleValue.value
    }

    /**
     * Stores the snapshot read for InitialStateKey and also a rebuilt copy of its four components,
     * with null as the fifth argument; when no snapshot is stored, both fields become null.
     */
    private fun updateSnapshot() {
        val state = b as StateHolder
        val snapshot = SettingsReader.read(state, InitialStateKey.key) as StateSnapshot?
        state.snapshot = snapshot
        state.snapshotCopy = if (snapshot != null) {
            StateSnapshotImpl(snapshot.first, snapshot.second, snapshot.third, snapshot.fourth, null)
        } else {
            null
        }
    }
}
