/*
 * Builds one Function1 whose body is chosen by the integer a, fixed at construction; invoke casts
 * the captured b and the argument to the types that branch expects and then runs that body.
 * Branches range from Compose drawing on a draw scope and scroll-delta handling to launching
 * view-model coroutines, updating state with compare-and-set loops, and building serialization
 * descriptors. Both fields are read-only, so an instance never changes which body it runs. If the
 * kind and the argument types don't match, the call fails at a cast.
 */
package A

import Q0.N0_2
import Q5.S0_2
import U4.v6_2
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewModelScope
import calendar.CalendarState
import chat.ChatSessionListViewModel
import chat.LaunchedAction
import chat.WebViewHostDisposer
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.AiChatSession
import app.compose.runtime.g1_2
import app.compose.runtime.h1_2
import app.compose.runtime.j1_2
import decor.HeaderBackground
import app.coupon.InviteFriendsViewModel
import invite.SubmitInviteCodeTask
import java.time.YearMonth
import kotlin.math.roundToInt
import login.LoginAction
import login.LoginUpdateAction
import login.LoginViewModel
import screen.ScreenStateHolder
import web.GeolocationPromptHandler
import web.WebViewHost

// Several lambda bodies in one class: [a] selects the body that [invoke] runs, [b] is its captured value.
class d0_2 : Function1<Any?, Any?> {
    /**
     * Branch selector read by the when in invoke. The values 0 to 28 each pick a listed branch,
     * and any other value falls through to the else branch.
     */
    @JvmField
    val a: Int

    /**
     * Captured value for the chosen branch. Its expected type depends on a, for example a
     * WebViewHost for 1 or a LoginManager for 20.
     */
    @JvmField
    val b: Any?

    constructor(b: F.J_2, ignored: w.i0_2?) {
        // This constructor always selects branch 11. Its second argument is never stored.
        a = 11
        this.b = b
    }

    /**
     * The general constructor stores kind without checking it, so an unknown kind runs the else
     * branch.
     */
    constructor(o: Any?, kind: Int) {
        a = kind
        b = o
    }

    /**
     * Returns Unit for branches that only have side effects. Other branches return the object they
     * build or a number: the unconsumed-adjusted scroll for 5 and 7, or the clamped delta for 15.
     */
    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> {
                val paddingValues = b as f0_2
                val inspectorInfo = o as N0_2
                // Records the captured padding on the argument's a under the name paddingValues.
                inspectorInfo.a.a(paddingValues, "paddingValues")
                Unit
            }
            1 -> {
                val host = b as WebViewHost
                // Returns a new disposer wrapping the captured host instead of Unit.
                WebViewHostDisposer(host)
            }
            2 -> {
                val viewModel = b as ChatSessionListViewModel
                val session = o as AiChatSession
                val sessionId = session.sessionId
                // Launches a LaunchedAction in the view model's scope for the clicked session's
                // id.
                U4.S_2.c(viewModel.viewModelScope, null, LaunchedAction(viewModel, sessionId, null, 1), 3)
                Unit
            }
            3 -> {
                val function = b as Function2<Any?, Any?, Any?>
                val pair = o as C.B_2
                // Splits the pair and passes its two parts as separate arguments to the captured
                // two-argument function.
                function.invoke(pair.a, pair.b)
                Unit
            }
            4 -> C.A_2.d(b as C.v_2, o as Int)
            5 -> {
                val state = b as C.I_2
                val scrollOwner = state.q
                val prefetcher = state.a
                val prefetchEnabled = state.j
                // Returns the negated consumed distance. A delta that is fully applied comes back
                // unchanged, and a blocked direction returns 0.
                val delta = o as Float
                var distance = -delta
                var consumed = 0f
                // Continues only if the direction is allowed. A negative distance needs state.d()
                // and a positive one needs state.b(), so a zero distance always passes.
                if ((!(distance < 0f) || state.d()) && (!(distance > 0f) || state.b())) {
                    // The pending fraction state.h is expected to be within 0.5 on entry. A larger
                    // leftover is reported through z.d_2.c before the step continues.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        z.d_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    // Adds the distance to the pending amount. A shift is attempted only once the
                    // total passes half a pixel, so 0.3 stays pending while 0.7 rounds to 1.
                    state.h += distance
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        // Math.round rounds halves up: 2.5 gives 3, and -2.5 gives -2.
                        val rounded = Math.round(pending)
                        var shiftedResult: C.y_2? = null
                        // Asks the current result held in state.f to shift by the rounded amount.
                        // A null result sends control to the path that calls the remeasurement
                        // object.
                        val shifted = ((state.f as j1_2).value as C.y_2).d(rounded, !state.b)
                        if (shifted != null) {
                            // If an approach value exists, it must shift as well. If that fails,
                            // shiftedResult stays null and the call takes the remeasurement path,
                            // even though the main shift succeeded.
                            val approach = state.c
                            if (approach != null) {
                                val approachShifted = approach.d(rounded, true)
                                if (approachShifted != null) {
                                    state.c = approachShifted
                                    shiftedResult = shifted
                                }
                            } else {
                                shiftedResult = shifted
                            }
                        } else {
                            shiftedResult = shifted
                        }
                        if (shiftedResult != null) {
                            // Applies the shifted result through state.g and then writes Unit into
                            // state.v.
                            state.g(shiftedResult, state.b, true)
                            state.v.value = Unit
                            // The part of the pending amount that state.g removed. It reaches the
                            // prefetcher only when prefetching is enabled.
                            val scrolled = pending - state.h
                            if (prefetchEnabled) {
                                prefetcher.e(scrollOwner, scrolled, shiftedResult)
                            }
                        } else {
                            // With no shifted result, calls l() on the remeasurement object if one
                            // is set. It then passes the layout info from state.h() to the
                            // prefetcher.
                            val remeasurement = state.k
                            if (remeasurement != null) {
                                (remeasurement as P0.J_2).l()
                            }
                            val scrolled = pending - state.h
                            val layoutInfo = state.h()
                            if (prefetchEnabled) {
                                prefetcher.e(scrollOwner, scrolled, layoutInfo)
                            }
                        }
                    }
                    // Any leftover beyond half a pixel counts as not consumed and is cleared. For
                    // example, a distance of 10 with 3 left over consumes 7.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        distance -= state.h
                        state.h = 0f
                    }
                    consumed = distance
                }
                -consumed
            }
            6 -> (b as D.I_2).c(o as Int)
            7 -> {
                // Runs the same algorithm as branch 5 on a D.K_2 state. Here the pending amount is
                // state.g, the result comes from state.e, and prefetching goes through d. Unlike
                // branch 5, it does not set state.d before accumulating.
                val state = b as D.K_2
                val scrollOwner = state.p
                val prefetcher = state.a
                val prefetchEnabled = state.i
                val delta = o as Float
                var distance = -delta
                var consumed = 0f
                if ((!(distance < 0f) || state.d()) && (!(distance > 0f) || state.b())) {
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        z.d_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += distance
                    // As in branch 5, nothing shifts until the pending amount passes 0.5, and
                    // roundToInt rounds halves up.
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        val rounded = pending.roundToInt()
                        var shiftedResult: D.v_2? = null
                        val shifted = ((state.e as j1_2).value as D.v_2).d(rounded, !state.b)
                        if (shifted != null) {
                            val approach = state.c
                            if (approach != null) {
                                val approachShifted = approach.d(rounded, true)
                                if (approachShifted != null) {
                                    state.c = approachShifted
                                    shiftedResult = shifted
                                }
                            } else {
                                shiftedResult = shifted
                            }
                        } else {
                            shiftedResult = shifted
                        }
                        if (shiftedResult != null) {
                            state.f(shiftedResult, state.b, true)
                            state.r.value = Unit
                            val scrolled = pending - state.g
                            if (prefetchEnabled) {
                                prefetcher.d(scrollOwner, scrolled, shiftedResult)
                            }
                        } else {
                            val remeasurement = state.j
                            if (remeasurement != null) {
                                (remeasurement as P0.J_2).l()
                            }
                            val scrolled = pending - state.g
                            val layoutInfo = state.g()
                            if (prefetchEnabled) {
                                prefetcher.d(scrollOwner, scrolled, layoutInfo)
                            }
                        }
                    }
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        distance -= state.g
                        state.g = 0f
                    }
                    consumed = distance
                }
                -consumed
            }
            // Returns a new object built from the captured value instead of Unit.
            8 -> E.H_2(b as E.J_2.a_2)
            9 -> E.Z_2(b as E.X_2)
            10 -> {
                // With no registry the answer is true. Otherwise the registry's b decides for the
                // argument.
                val registry = b as m0.g_2?
                if (registry != null) registry.b(o) else true
            }
            11 -> {
                val pagerState = b as F.J_2
                val delta = o as Float
                val scrollPosition = pagerState.b
                // Turns the delta into whole pages by dividing by o() and rounding, with o() of
                // zero giving 0. With o() at 1000, a delta of 1600 gives 2 pages and a delta of
                // 400 gives 0.
                val pages = (if (scrollPosition.o() != 0) delta / scrollPosition.o() else 0f).roundToInt()
                // The new index is k() plus the page count, passed through j() and then stored
                // into s_3.
                val index = scrollPosition.j(scrollPosition.k() + pages)
                (scrollPosition.s_3 as h1_2).i(index)
                Unit
            }
            12 -> {
                // Rereads the state until g accepts a copy carrying the new value. An update that
                // races with another writer is retried rather than dropped.
                val holder = b as ScreenStateHolder
                val value = o as Int
                val state = holder.uiState
                var current: Any?
                do {
                    current = state.value
                } while (!state.g(
                        current,
                        ScreenStateHolder.UiState.copyWith(
                            current as ScreenStateHolder.UiState, 0, null, null, 0, false, false, null, value,
                            null, null, 0, 15359
                        )
                    )
                )
                // Runs only after the state holds the new value.
                holder.refresh()
                Unit
            }
            13 -> {
                val prompt = b as GeolocationPromptHandler
                val permissions = o as Map<*, *>
                // Access counts as granted if either fine or coarse location was granted. A
                // missing key counts as denied, because only true matches.
                val granted = permissions["android.permission.ACCESS_FINE_LOCATION"] == true ||
                    permissions["android.permission.ACCESS_COARSE_LOCATION"] == true
                // Clearing origin and callback afterwards makes a second call do nothing, since
                // the callback is then null.
                prompt.callback?.invoke(prompt.origin, granted, false)
                prompt.origin = null
                prompt.callback = null
                Unit
            }
            14 -> {
                val manager = b as U.m_2
                val semantics = o as X0.G_2
                val key = U.G_2.c
                // Puts, under key U.G_2.c, a U.F_2 built from the Cursor handle, manager.a(), the
                // Middle anchor and true.
                val handleInfo = U.F_2(J.T_2.Cursor, manager.a(), U.E_2.Middle, true, null)
                (semantics as X0.p_2).j(key, handleInfo)
                Unit
            }
            15 -> {
                val position = b as J.I0_2
                var delta = o as Float
                // Clamps the step so the offset stays between 0 and the maximum, then stores and
                // returns the clamped delta. At offset 80 with a maximum of 100, a delta of 30
                // becomes 20 and a delta of -90 becomes -80.
                val target = position.a() + delta
                val maximum = position.b
                if (target > (maximum as g1_2).h()) {
                    delta = (maximum as g1_2).h() - position.a()
                } else if (target < 0f) {
                    delta = -position.a()
                }
                val offset = position.a() + delta
                (position.a as g1_2).i(offset)
                delta
            }
            16 -> {
                val cache = b as J3.d_2
                // Only sets n on the cache.
                cache.n = true
                Unit
            }
            17 -> {
                // Draws the indicator in layers. It first calls m0, which takes a radius and a
                // centre. It then calls K, which takes a start and an end point, for a vertical
                // and a horizontal line through the centre. Next come three m0 rings, a K line at
                // the sweep angle, and finally a gradient passed to E0.
                val sweep = b as s.c_2
                val scope = o as y0.f_2
                val faintColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.1f)
                val minDimension = v0.i.c(scope.c())
                val two = 2f
                val outerStroke = scope.k0(two)
                y0.f_2.m0(scope, faintColor, minDimension / two, 0L, y0.j_2(outerStroke, 0f, 0, 0, null, 30, null), 108)
                // scope.c() holds the width in the high 32 bits and the height in the low 32 bits,
                // both as float bits. Halving each gives the centre, so a 200 by 100 area yields
                // (100, 50).
                val halfWidth = Float.fromBits((scope.c() shr 32).toInt()) / two
                val halfHeight = Float.fromBits((scope.c() and 0xffffffffL).toInt()) / two
                // Offsets are packed with x in the high and y in the low 32 bits
                val center = (halfWidth.toRawBits().toLong() shl 32) or (halfHeight.toRawBits().toLong() and 0xffffffffL)
                val radius = v0.i.c(scope.c()) / two
                val verticalColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.3f)
                val centerXBits = (center shr 32).toInt()
                val centerYBits = (center and 0xffffffffL).toInt()
                val topX = Float.fromBits(centerXBits)
                // The vertical line's ends sit one radius above and one radius below the centre.
                val topY = Float.fromBits(centerYBits) - radius
                val bottomX = Float.fromBits(centerXBits)
                val bottomY = Float.fromBits(centerYBits) + radius
                val bottom = (bottomX.toRawBits().toLong() shl 32) or (bottomY.toRawBits().toLong() and 0xffffffffL)
                val one = 1f
                y0.f_2.K(
                    scope, verticalColor,
                    (topX.toRawBits().toLong() shl 32) or (topY.toRawBits().toLong() and 0xffffffffL),
                    bottom, scope.k0(one), 0, null, 496
                )
                val horizontalColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.3f)
                // The horizontal line's ends sit one radius left and one radius right of the
                // centre.
                val leftX = Float.fromBits(centerXBits) - radius
                val leftY = Float.fromBits(centerYBits)
                val left = (leftX.toRawBits().toLong() shl 32) or (leftY.toRawBits().toLong() and 0xffffffffL)
                val rightX = Float.fromBits(centerXBits) + radius
                val rightY = Float.fromBits(centerYBits)
                y0.f_2.K(
                    scope, horizontalColor, left,
                    (rightX.toRawBits().toLong() shl 32) or (rightY.toRawBits().toLong() and 0xffffffffL),
                    scope.k0(one), 0, null, 496
                )
                // Draws ring values 1 to 3 only. ring * radius / 4 gives 0.25, 0.5 and 0.75 of the
                // radius.
                for (ring in 1 until 4) {
                    val ringColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.3f)
                    val ringStroke = scope.k0(one)
                    y0.f_2.m0(scope, ringColor, ring * radius / 4, center, y0.j_2(ringStroke, 0f, 0, 0, null, 30, null), 104)
                }
                // sweep.d() is in degrees. cos and sin put the end point one radius from the
                // centre, so 0 degrees points along positive x.
                val radians = Math.toRadians((sweep.d() as Number).toFloat().toDouble())
                val endX = Math.cos(radians).toFloat() * radius + Float.fromBits(centerXBits)
                val endY = Math.sin(radians).toFloat() * radius + Float.fromBits(centerYBits)
                y0.f_2.K(
                    scope, w0.i0_2.d(4283215696L), center,
                    (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
                    scope.k0(two), 0, null, 496
                )
                val brushFactory = w0.t_2.a
                val innerColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.3f)
                val middleColor = w0.A_2.c(w0.i0_2.d(4283215696L), 0.1f)
                val transparent = w0.A_2.j
                val gradient = w0.t_2.a_2.c(
                    brushFactory,
                    listOf(w0.A_2(innerColor), w0.A_2(middleColor), w0.A_2(transparent)),
                    center, radius, 8
                )
                // E0 receives a start angle 30 degrees before the angle used for the line.
                val startAngle = (sweep.d() as Number).toFloat() - 30
                val width = Float.fromBits((scope.c() shr 32).toInt())
                val height = Float.fromBits((scope.c() and 0xffffffffL).toInt())
                val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                scope.E0(gradient, startAngle, size, y0.i.a, y0.e_2.b)
                Unit
            }
            18 -> {
                val calendar = b as CalendarState
                val month = o as YearMonth
                // Launches in the scope returned by D6.E_2.a rather than in a view model's scope.
                U4.S_2.c(D6.E_2.a(I6.p_2.a), null, LaunchedAction(calendar, month, null, 16), 3)
                Unit
            }
            19 -> {
                val viewModel = b as InviteFriendsViewModel
                val code = o as String
                // A blank code is not submitted. Instead the state gets a copy carrying the fixed
                // message text, and only a non-blank code launches SubmitInviteCodeTask.
                if (code.isBlank()) {
                    val state = viewModel.uiState
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.g(
                            current,
                            InviteFriendsViewModel.UiState.copyWith(
                                current as InviteFriendsViewModel.UiState, false, null, null, null, null, null,
                                "\u8bf7\u8f93\u5165\u9080\u8bf7\u7801", false, false, null, 959
                            )
                        )
                    )
                } else {
                    U4.S_2.c(viewModel.viewModelScope, null, SubmitInviteCodeTask(viewModel, code, null), 3)
                }
                // Hides the dialog in both cases, after the state update or the launch.
                viewModel.setDialogVisible(false)
                Unit
            }
            20 -> {
                val manager = b as LoginManager
                // Returns a new LoginViewModel built on the captured manager.
                LoginViewModel(manager)
            }
            21 -> {
                val viewModel = b as LoginViewModel
                // True launches LoginAction. False launches LoginUpdateAction with true.
                if (o as Boolean) {
                    U4.S_2.c(viewModel.viewModelScope, null, LoginAction(viewModel, null, 2), 3)
                } else {
                    U4.S_2.c(viewModel.viewModelScope, null, LoginUpdateAction(viewModel, true, null, 0), 3)
                }
                Unit
            }
            22 -> {
                val drawable = b as Drawable
                val scope = o as y0.f_2
                val canvas = scope.n0().a()
                // Sizes the drawable to the whole area, truncating the float size to ints. For
                // example, 120.7 by 80.2 gives bounds 0, 0, 120, 80.
                drawable.setBounds(
                    0, 0,
                    Float.fromBits((scope.c() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.c() and 0xffffffffL).toInt()).toInt()
                )
                // Draws onto the scope's canvas after wrapping it with w0.c_2.a.
                drawable.draw(w0.c_2.a(canvas))
                Unit
            }
            23 -> {
                val serializer = b as O6.c_2
                val builder = o as Q6.a_2
                // Adds a type element and a value element. The value's descriptor name embeds the
                // simple name of serializer.a.
                Q6.a_2.a(builder, "type", S6.x0_2.b)
                Q6.a_2.a(
                    builder, "value",
                    v6_2.b(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", Q6.t_2.a,
                        arrayOf<Q6.o_2>(), S0_2(21)
                    )
                )
                // Copies serializer.b onto the builder after both elements are added.
                builder.b = serializer.b
                Unit
            }
            24 -> {
                val node = b as P.b_2
                val target = o as L.a_2
                // Calls the node's q with the target and with the value P0.s_2.e returns for the
                // node and that composition local.
                node.q.invoke(target, P0.s_2.e(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            25 -> {
                val target = b as L.a_2
                (o as Function1<Any?, Any?>).invoke(target)
                Unit
            }
            26 -> Q.d_2(b as Q.b_2)
            27 -> {
                val background = b as HeaderBackground
                val scope = o as y0.f_2
                // Fills the whole area with the header brush. It then calls m0 with half the
                // height as the radius at the bottom-left corner (0, height), and with a third of
                // the width at the top-right corner (width, 0).
                y0.f_2.v0(scope, background.brush, 0L, scope.c(), 0f, 122)
                val largeCircleColor = w0.A_2.c(w0.i0_2.d(4294967295L), 0.2f)
                val largeRadius = Float.fromBits((scope.c() and 0xffffffffL).toInt()) / 2
                val height = Float.fromBits((scope.c() and 0xffffffffL).toInt())
                val bottomLeft = (0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                y0.f_2.m0(scope, largeCircleColor, largeRadius, bottomLeft, null, 120)
                y0.f_2.m0(
                    scope, w0.A_2.c(w0.i0_2.d(4294967295L), 0.1f),
                    Float.fromBits((scope.c() shr 32).toInt()) / 3,
                    (Float.fromBits((scope.c() shr 32).toInt()).toRawBits().toLong() shl 32) or
                        (0f.toRawBits().toLong() and 0xffffffffL),
                    null, 120
                )
                Unit
            }
            28 -> {
                val descriptor = b as Q6.p_2
                val index = o as Int
                "${descriptor.f[index]}: ${descriptor.g[index].a()}"
            }
            else -> {
                // Any kind not matched above, whether negative or above 28, ends up here and sets
                // the TextView's text.
                val text = b as CharSequence
                val view = o as TextView
                view.text = text
                Unit
            }
        }
    }
}
