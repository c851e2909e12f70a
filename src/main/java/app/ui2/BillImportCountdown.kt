/*
 * Runs one of two effect bodies, chosen by which secondary constructor built the instance. The
 * private primary constructor keeps everything in untyped slots, and invoke casts them back
 * according to variant. Variant 0 watches a screen state through snapshotFlow and hands every
 * emission to ScreenStateCollector. Variant 1 decrements a long state once per second and calls
 * onCountdownFinished when it reaches zero. The casts in invoke depend on the exact slot order
 * each secondary constructor uses.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.screens.ScreenStateReader
import app.ui3.onCountdownFinished
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Effect body with two variants: variant 0 collects snapshot changes of a screen state,
 * variant 1 counts a long state down once per second and then finishes.
 */
class BillImportCountdown private constructor(
    private val variant: Int,
    private val target: Any,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val firstValue: Any,
    private val secondValue: Any,
    private val thirdValue: Any,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
    private val sixthState: MutableState<Any?>,
) {
    /**
     * Variant 0 puts the screen state in target and firstCount, secondCount and thirdCount in the
     * three value slots. Reordering them here breaks the MutableIntState casts in invoke.
     */
    constructor(
        screenState: C.I_2,
        enabled: Boolean,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        firstCount: MutableIntState,
        secondCount: MutableIntState,
        scope: CoroutineScope,
        thirdState: MutableState<Any?>,
        thirdCount: MutableIntState,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
    ) : this(
        0, screenState, enabled, scope, firstCount, secondCount, thirdCount,
        firstState, secondState, thirdState, fourthState, fifthState, sixthState,
    )

    /**
     * Variant 1 puts the countdown in target and the context, navigator and text in the value
     * slots, in that order.
     */
    constructor(
        enabled: Boolean,
        countdown: MutableLongState,
        scope: CoroutineScope,
        context: Context,
        navigator: j3.I_2,
        text: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
    ) : this(
        1, countdown, enabled, scope, context, navigator, text,
        firstState, secondState, thirdState, fourthState, fifthState, sixthState,
    )

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                val screenState = target as C.I_2
                // snapshotFlow never completes by itself, so this collect suspends until the
                // calling coroutine is cancelled.
                snapshotFlow(ScreenStateReader(screenState)).collect(
                    ScreenStateCollector(
                        screenState,
                        enabled,
                        firstState,
                        secondState,
                        firstValue as MutableIntState,
                        secondValue as MutableIntState,
                        scope,
                        thirdState,
                        thirdValue as MutableIntState,
                        fourthState,
                        fifthState,
                        sixthState,
                    )
                )
            }
            else -> {
                val countdown = target as MutableLongState
                // When disabled, or when the count is already zero or negative, this returns
                // without ticking and without calling onCountdownFinished.
                if (!enabled || countdown.longValue <= 0L) {
                    return
                }
                // Tick once per second until the countdown reaches zero
                while (countdown.longValue > 0L) {
                    // Cancellation during this delay throws out of the loop, so the finish call
                    // below is skipped.
                    delay(1000L)
                    // Starting from 3, the count goes 2, 1, 0 over about three seconds, and then
                    // the loop exits.
                    countdown.longValue = countdown.longValue - 1L
                }
                // This is reached only after the count hit zero in this run. The countdown itself
                // is passed between fourthState and fifthState, which differs from the constructor
                // order.
                onCountdownFinished(
                    scope,
                    firstValue as Context,
                    secondValue as j3.I_2,
                    thirdValue as String,
                    firstState,
                    secondState,
                    thirdState,
                    fourthState,
                    countdown,
                    fifthState,
                    sixthState,
                )
            }
        }
    }
}
