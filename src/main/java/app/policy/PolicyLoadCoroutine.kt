/*
 * Packs seven suspend blocks into one SuspendLambda class. Each constructor fixes variant from 0
 * to 6 and stores its captures in eight shared fields, whose names do not match their roles across
 * variants. invoke casts the scope argument to D_2, makes a fresh copy through create, and runs
 * invokeSuspend on it with Result.success(Unit). invokeSuspend then branches on variant, reads and
 * writes the captured state holders, and hands work on to helpers such as M5_2.c, U5_2.c, f6_2.e
 * and S_2.c. No branch suspends; each returns Unit directly. The file-level Suppress covers the
 * internal throwOnFailure import and the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.policy

import D6.D_2
import D6.E_2
import E5.C_2
import Q5.D7
import Q5.x0_2
import U4.M5_2
import U4.S_2
import U4.U5_2
import U4.f6_2
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.runtime.h1_2
import app.compose.runtime.r1_2
import app.compose.runtime.s0_2
import app.compose.runtime.u0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/** 合并的协程 lambda：variant 决定 invokeSuspend 执行哪段逻辑，各构造函数对应一种 variant */
class PolicyLoadCoroutine : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 through 6. create and invokeSuspend treat any value
     * outside 0 to 5 through their else branches, which are written for variant 6.
     */
    @JvmField val variant: Int
    /**
     * Holds a D_2 scope in variants 2 and 4. In variants 0, 1, 3, 5 and 6 it holds an r1_2 whose
     * value is read as a Boolean guard.
     */
    @JvmField val target: Any
    /**
     * Read as a Boolean in variants 5 and 6 and set to true in variants 0 and 6. In variant 1,
     * however, it holds a Number used as the page counter.
     */
    @JvmField val primaryState: u0_2<Any?>
    /**
     * Set to true in variant 1 and read as a Boolean in variants 5 and 6. Elsewhere it is only
     * passed on to the helpers.
     */
    @JvmField val secondaryState: u0_2<Any?>
    /**
     * The four captured fields hold different types per variant (u0_2, s0_2, D_2, Context, String
     * or SnapshotStateList). Each read below casts back to what that variant's constructor stored,
     * and a mismatched cast throws ClassCastException.
     */
    @JvmField val captured1: Any
    @JvmField val captured4: Any
    @JvmField val captured3: Any
    @JvmField val captured2: Any

    /**
     * Variant 4: a D_2 scope, a Context in captured4 and an s0_2 in captured3.
     */
    constructor(
        target: D_2,
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        captured1: u0_2<Any?>,
        captured4: Context,
        captured3: s0_2,
        captured2: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 4
        this.target = target
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.captured1 = captured1
        this.captured4 = captured4
        this.captured3 = captured3
        this.captured2 = captured2
    }

    /**
     * Copies this instance for a new run by passing each field back into the same constructor slot
     * it came from, so the copy keeps the same variant; value is ignored. The constructors differ
     * only by parameter types. For example, variants 2 and 4 first differ at the fifth parameter
     * (u0_2 vs Context). Reordering any constructor's parameters means the matching case here must
     * change with it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> {
                return PolicyLoadCoroutine(
                    target as r1_2<*>, primaryState, captured3 as s0_2, secondaryState,
                    captured4 as s0_2, captured1 as u0_2<Any?>, captured2 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            1 -> {
                return PolicyLoadCoroutine(
                    target as r1_2<*>, primaryState, captured3 as D_2, secondaryState,
                    captured1 as u0_2<Any?>, captured2 as u0_2<Any?>, captured4 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            2 -> {
                return PolicyLoadCoroutine(
                    target as D_2, primaryState, secondaryState, captured1 as u0_2<Any?>,
                    captured2 as u0_2<Any?>, captured3 as u0_2<Any?>, captured4 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            3 -> {
                return PolicyLoadCoroutine(
                    target as r1_2<*>, captured3 as s0_2, primaryState, secondaryState,
                    captured4 as s0_2, captured2 as s0_2, captured1 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            4 -> {
                return PolicyLoadCoroutine(
                    target as D_2, primaryState, secondaryState, captured1 as u0_2<Any?>,
                    captured4 as Context, captured3 as s0_2, captured2 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            5 -> {
                return PolicyLoadCoroutine(
                    target as r1_2<*>, primaryState, secondaryState, captured2 as D_2,
                    captured4 as Context, captured3 as s0_2, captured1 as u0_2<Any?>,
                    completion as Continuation<Any?>
                )
            }
            else -> {
                return PolicyLoadCoroutine(
                    target as r1_2<*>, primaryState, secondaryState, captured3 as s0_2,
                    captured1 as String, captured2 as SnapshotStateList<*>, captured4 as s0_2,
                    completion as Continuation<Any?>
                )
            }
        }
    }

    /**
     * All seven cases are the same. p1 must be a D_2 and p2 a Continuation, or the cast throws.
     * The scope is then handed to create, which does not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val scope = p1 as D_2
        val continuation = p2 as Continuation<*>
        when (variant) {
            0 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            1 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            2 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            3 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            4 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            5 -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
            else -> return (create(scope, continuation) as PolicyLoadCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // Every branch first rethrows a failed result, before any state is read or
                // written.
                result.throwOnFailure()
                // Acts only when the guard is true. It sets primaryState to true, then calls
                // M5_2.c with page h() + 1 and false. Example: h() returning 3 gives page 4.
                if ((target as r1_2<*>).value as Boolean) {
                    primaryState.value = true
                    val counter = captured4 as s0_2
                    val pageCounter = captured3 as s0_2
                    val firstState = captured1 as u0_2<Any?>
                    val secondState = captured2 as u0_2<Any?>
                    val nextPage = (pageCounter as h1_2).h() + 1
                    M5_2.c(secondaryState, counter, pageCounter, firstState, secondState, primaryState, nextPage, false)
                }
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                // Acts only when the guard is true. The page is primaryState's Number plus one, so
                // 2 gives 3. secondaryState is set to true before x0_2 is built with that page and
                // true, and is handed to S_2.c on the captured D_2 with K6.c_2.b.
                if ((target as r1_2<*>).value as Boolean) {
                    val scope = captured3 as D_2
                    val firstState = captured1 as u0_2<Any?>
                    val secondState = captured2 as u0_2<Any?>
                    val thirdState = captured4 as u0_2<Any?>
                    val pageCounter = primaryState
                    val nextPage = (pageCounter.value as Number).toInt() + 1
                    secondaryState.value = true
                    S_2.c(
                        scope,
                        K6.c_2.b,
                        x0_2(nextPage, true, secondaryState, firstState, secondState, pageCounter, thirdState, null),
                        2
                    )
                }
                return Unit
            }
            // Runs with no guard. It hands two blocks to S_2.c on the same scope with K6.c_2.b:
            // first C_2(7, primaryState), then x0_2 with page 1 and false. Variant 1 instead
            // passes the next page and true.
            2 -> {
                result.throwOnFailure()
                val scope = target as D_2
                val ioDispatcher = K6.c_2.b
                S_2.c(scope, ioDispatcher, C_2(7, primaryState, null), 2)
                val firstState = captured1 as u0_2<Any?>
                val secondState = captured2 as u0_2<Any?>
                val thirdState = captured3 as u0_2<Any?>
                val fourthState = captured4 as u0_2<Any?>
                S_2.c(
                    scope,
                    ioDispatcher,
                    x0_2(1, false, secondaryState, firstState, secondState, thirdState, fourthState, null),
                    2
                )
                return Unit
            }
            3 -> {
                result.throwOnFailure()
                // Acts only when the guard is true. It passes the page h() itself, with no + 1,
                // and true to U5_2.c. Example: h() returning 3 gives page 3.
                if ((target as r1_2<*>).value as Boolean) {
                    val firstCounter = captured4 as s0_2
                    val secondCounter = captured2 as s0_2
                    val extraState = captured1 as u0_2<Any?>
                    val pageCounter = captured3 as s0_2
                    val page = (pageCounter as h1_2).h()
                    U5_2.c(primaryState, secondaryState, firstCounter, secondCounter, extraState, pageCounter, page, true)
                }
                return Unit
            }
            4 -> {
                result.throwOnFailure()
                // Runs with no guard. C_2(11, primaryState) goes to S_2.c with a null second
                // argument and flag 3, and only then is f6_2.e called with true.
                S_2.c(target as D_2, null, C_2(11, primaryState, null), 3)
                val scope = target as D_2
                val firstState = captured1 as u0_2<Any?>
                val context = captured4 as Context
                val pageCounter = captured3 as s0_2
                val secondState = captured2 as u0_2<Any?>
                f6_2.e(scope, secondaryState, firstState, context, pageCounter, secondState, true)
                return Unit
            }
            5 -> {
                result.throwOnFailure()
                // f6_2.e runs with false only when the guard and primaryState are both true and
                // secondaryState is false. Note that secondaryState is passed before primaryState
                // here.
                if ((target as r1_2<*>).value as Boolean) {
                    if (primaryState.value as Boolean) {
                        if (!(secondaryState.value as Boolean)) {
                            f6_2.e(
                                captured2 as D_2,
                                secondaryState,
                                primaryState,
                                captured4 as Context,
                                captured3 as s0_2,
                                captured1 as u0_2<Any?>,
                                false
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                result.throwOnFailure()
                // Acts only when the guard is true, primaryState is false and secondaryState is
                // true. primaryState is set to true before D7 is handed off, so a later run of
                // this block sees it true and builds no second D7 while it stays true. The page is
                // h() + 1, so 0 gives 1.
                if ((target as r1_2<*>).value as Boolean) {
                    val pageCounter = captured3 as s0_2
                    val text = captured1 as String
                    val items = captured2 as SnapshotStateList<*>
                    val counter = captured4 as s0_2
                    if (!(primaryState.value as Boolean)) {
                        if (secondaryState.value as Boolean) {
                            primaryState.value = true
                            val nextPage = (pageCounter as h1_2).h() + 1
                            S_2.c(
                                E_2.a(K6.c_2.b),
                                null,
                                D7(text, nextPage, items, secondaryState, pageCounter, counter, primaryState, null),
                                3
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Variant 2: a D_2 scope followed by six u0_2 state holders, with no Context or counters.
     */
    constructor(
        target: D_2,
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        captured1: u0_2<Any?>,
        captured2: u0_2<Any?>,
        captured3: u0_2<Any?>,
        captured4: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 2
        this.target = target
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Variant 3: an r1_2 guard with three s0_2 counters, in captured3, captured4 and captured2.
     */
    constructor(
        target: r1_2<*>,
        captured3: s0_2,
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        captured4: s0_2,
        captured2: s0_2,
        captured1: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 3
        this.target = target
        this.captured3 = captured3
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.captured4 = captured4
        this.captured2 = captured2
        this.captured1 = captured1
    }

    /**
     * Variant 1: an r1_2 guard with a D_2 scope in captured3. Here primaryState holds the numeric
     * page.
     */
    constructor(
        target: r1_2<*>,
        primaryState: u0_2<Any?>,
        captured3: D_2,
        secondaryState: u0_2<Any?>,
        captured1: u0_2<Any?>,
        captured2: u0_2<Any?>,
        captured4: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 1
        this.target = target
        this.primaryState = primaryState
        this.captured3 = captured3
        this.secondaryState = secondaryState
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured4 = captured4
    }

    /**
     * Variant 0: an r1_2 guard with s0_2 counters in captured3 and captured4.
     */
    constructor(
        target: r1_2<*>,
        primaryState: u0_2<Any?>,
        captured3: s0_2,
        secondaryState: u0_2<Any?>,
        captured4: s0_2,
        captured1: u0_2<Any?>,
        captured2: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 0
        this.target = target
        this.primaryState = primaryState
        this.captured3 = captured3
        this.secondaryState = secondaryState
        this.captured4 = captured4
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Variant 5: an r1_2 guard, a D_2 scope in captured2 and a Context in captured4.
     */
    constructor(
        target: r1_2<*>,
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        captured2: D_2,
        captured4: Context,
        captured3: s0_2,
        captured1: u0_2<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 5
        this.target = target
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.captured2 = captured2
        this.captured4 = captured4
        this.captured3 = captured3
        this.captured1 = captured1
    }

    /**
     * Variant 6: an r1_2 guard, a String in captured1, a SnapshotStateList in captured2 and s0_2
     * counters in captured3 and captured4.
     */
    constructor(
        target: r1_2<*>,
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        captured3: s0_2,
        captured1: String,
        captured2: SnapshotStateList<*>,
        captured4: s0_2,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 6
        this.target = target
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured4 = captured4
    }
}
