/*
 * Holds a set of Compose content blocks and modifier builders behind one three-argument function
 * object, chosen by `index` when the object is built. `invoke` switches on `index`: cases 0 to 11
 * run inline, 12 to 18 go to the private methods, and any other value reaches the final branch.
 * Each branch casts `firstCapture` and `secondCapture` to the types it expects, so the caller has
 * to pair each index with captures of exactly those types, or the cast throws ClassCastException.
 * The object keeps no mutable state of its own. Values that must survive between passes go to the
 * composer through `R`/`q0`, and most branches rebuild such a value only when `R` returns the
 * marker `d0.q_2.a` or a change check on its inputs reports true.
 */
package app.share

import V4.D4_2
import V4.R3
import V4.c4_2
import V4.j3_2
import Z.D5_2
import Z.L5_2
import Z.M5_2
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.bill.ui2.ContextAction
import app.bill.ui2.ItemClickHandler
import app.capture.ModeWebViewClient
import app.chat.ui.DispatchTask
import app.chat.ui.LayoutHelpers
import app.coupon.ChildWindowChromeClient
import app.coupon.MemberAccessGate
import app.data.state.AppSkin
import app.dialog.ShowDialogAction
import app.list.ListViewModel
import app.ui.bill.EltaRioScreen
import app.ui2.AssetsItems
import app.ui2.FeedbackComposables
import app.ui2.ListContentBuilder
import app.ui2.MenuLabels
import app.ui2.NavigationAction
import app.ui2.StateAction
import app.ui2.StateToggleAction
import app.ui2.ValueSetter
import app.ui3.ActionButton
import app.ui3.BookListScreen
import app.ui3.CommonUtils2
import app.widgets.ExpandIcon
import app.widgets.ViewLifecycleCallback
import com.valnoto.monkeyai.data.remote.AssetsItemData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.FamilyMemberData
import com.valnoto.monkeyai.data.remote.FeedbackData
import com.valnoto.monkeyai.data.remote.ProblemData
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function3

/**
 * The three `Any?` parameters are cast inside each branch rather than typed in the signature. That
 * is why unchecked-cast warnings are suppressed for the whole class, and why a wrong argument type
 * fails only at run time, inside the branch that casts it.
 */
@Suppress("UNCHECKED_CAST")
class PageContentLambda(
    val index: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Takes its arguments in a different order from the primary constructor (second capture, first
     * capture, index) and forwards them. Here the first capture is typed `d0.u0_2`, so this path
     * accepts only such values for that slot.
     */
    constructor(secondCapture: Any?, firstCapture: d0.u0_2?, index: Int) : this(index, firstCapture, secondCapture)

    /**
     * Reached for index 12. It places one icon with 16f applied through `a_2.o`, and its click
     * action toggles the `d0.u0_2` held in `firstCapture`. It draws nothing at all when
     * `secondCapture` is an empty string.
     */
    private fun topAppBarAction(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as A.p0_2
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        // Bit 0 clear and bit 4 set gives exactly 16. For example, flags 16 gives 16 and 0x11 =
        // 16, so `Z` runs when `F()` is true, while flags 17 gives 17 and always draws. Every
        // branch below uses the same test.
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // The length test is the only condition on drawing. With an empty string the method
            // returns Unit and adds nothing to the composer.
            if ((secondCapture as String).length > 0) {
                val icon = X.a_2.a()
                val iconModifier = androidx.compose.foundation.layout.a_2.o(p0.o_2.b, 16f)
                val composerImpl = composer as androidx.compose.runtime.a_2
                composerImpl.f0(1625382237)
                val state = firstCapture as d0.u0_2
                // `StateToggleAction(state, 10)` is built and stored only when `R` returns the
                // marker. No change check on `state` follows, so whatever `R` returns is used as
                // the click action.
                var onClick = composerImpl.R()
                if (onClick === d0.q_2.a) {
                    onClick = StateToggleAction(state, 10)
                    composerImpl.q0(onClick)
                }
                val onClickAction = onClick as () -> Any?
                composerImpl.q(false)
                // An empty string goes in as the second argument, and the click modifier from
                // `c_2.b` wraps the 16f-padded modifier with the stored action.
                Z.q2_2.b(icon, "", androidx.compose.foundation.c_2.b(iconModifier, false, null, onClickAction, 15), 0L, composerImpl, 48, 8)
            }
        }
        return Unit
    }

    /**
     * Reached for index 13. It builds a `NavigationAction` from the access gate and
     * `navController` and hands it to `ActionButton.actionButton` as its click. The lazy-item
     * receiver in `p1` is cast but not otherwise read.
     */
    private fun lazyActionItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val navController = secondCapture as j3.I_2
        val accessGate = firstCapture as MemberAccessGate
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(2022864299)
            // Kotlin's Boolean `or` does not short-circuit, so both `h` calls run on every pass,
            // even when the first already reports true.
            val changed = composerImpl.h(accessGate) or composerImpl.h(navController)
            var action = composerImpl.R()
            if (changed || action === d0.q_2.a) {
                // The action is rebuilt when either capture reports a change or when `R` returns
                // the marker, so a new gate or controller reaches the button on the next pass.
                action = NavigationAction(accessGate, navController, 1)
                composerImpl.q0(action)
            }
            val onClick = action as () -> Any?
            composerImpl.q(false)
            ActionButton.actionButton(onClick, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Reached for index 14. It fills the available size, applies the padding values from `p1`,
     * paints a background, and passes a list-content lambda built from the view model and state to
     * `U4.G_2.a`.
     */
    private fun paddedScaffoldContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as A.f0_2
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val viewModel = secondCapture as ListViewModel
        val state = firstCapture as d0.r1_2
        // If bits 1 and 2 are both clear, one of them is set from `f(padding)`: 4 when it reports
        // true, 2 otherwise. If either bit is already set, flags pass through unchanged. For
        // example, flags 16 with `f` false gives 18, and flags 16 with `f` true gives 20.
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2) else flags
        // Masking with 0x13 keeps bits 0, 1 and 4. From the example above, 18 gives 18 and may
        // skip through `Z`, while 20 gives 16 and always redraws, because a changed padding forces
        // new content.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // The fill with factor 1.0F comes first and the padding after it, so the padding is
            // applied inside the filled area.
            val contentModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.d_2.c(p0.o_2.b, 1.0F),
                padding
            )
            val colorSchemeLocal = Z.t0_2.a
            val composerImpl = composer as androidx.compose.runtime.a_2
            // Reads field `n` of the `Z.r0_2` object that `j` returns for `Z.t0_2.a`, and uses it
            // as the background colour, with `w0.i0_2.a` passed as the third argument.
            val background = androidx.compose.foundation.a_2.b(contentModifier, (composerImpl.j(colorSchemeLocal) as Z.r0_2).n, w0.i0_2.a)
            val listPadding = androidx.compose.foundation.layout.a_2.a(16f)
            val itemSpacing = A.j_2.h(12f)
            composerImpl.f0(989421088)
            // Uses `f` for the state and `h` for the view model. Both run every pass because of
            // `or`, and a change in either rebuilds `ListContentBuilder(2, viewModel, state)`.
            val changed = composerImpl.f(state) or composerImpl.h(viewModel)
            var content = composerImpl.R()
            if (changed || content === d0.q_2.a) {
                content = ListContentBuilder(2, viewModel, state)
                composerImpl.q0(content)
            }
            val listContent = content as (Any?) -> Any?
            composerImpl.q(false)
            // Passes `listPadding` (16f) and `itemSpacing` (12f from `A.j_2.h`) along with the
            // list content. The two trailing integers are handed through as they are.
            U4.G_2.a(background, null, listPadding, itemSpacing, null, null, false, null, listContent, composerImpl, 24960, 490)
        }
        return Unit
    }

    /**
     * Reached for index 15. It draws one `AssetsItems.AssetsItem` for the `AssetsItemData` in
     * `firstCapture`, wiring its click through an `A.X_2` wrapper built around the callback in
     * `secondCapture`.
     */
    private fun assetsItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val onItemClick = secondCapture as (Any?) -> Any?
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val asset = firstCapture as AssetsItemData
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(1122984896)
            // Only the callback is checked for change. The asset itself is read fresh on every
            // pass, so it needs no stored copy.
            val changed = composerImpl.f(onItemClick)
            var action = composerImpl.R()
            if (changed || action === d0.q_2.a) {
                action = A.X_2(8, onItemClick)
                composerImpl.q0(action)
            }
            val onClick = action as (Any?) -> Any?
            composerImpl.q(false)
            // The wrapper is passed rather than `onItemClick` directly, so the item's clicks go
            // through `A.X_2(8, …)`.
            AssetsItems.AssetsItem(asset, onClick, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Reached for index 16. It draws two `SettingsItems.settingsItem` rows one after the other.
     * The first runs a `ContextAction` built from `context`, and the second a `StateAction` built
     * from the `d0.u0_2` in `firstCapture`.
     */
    private fun clearCacheCards(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as A.A_2
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val context = secondCapture as Context
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(520864252)
            // Only the first row's action depends on `context`, so only that action is guarded by
            // a change check.
            val contextChanged = composerImpl.h(context)
            var clearAction = composerImpl.R()
            // The marker is read once into a local and compared against in both groups below.
            val emptyMarker = d0.q_2.a
            if (contextChanged || clearAction === emptyMarker) {
                clearAction = ContextAction(context, 6)
                composerImpl.q0(clearAction)
            }
            val onClearCache = clearAction as () -> Any?
            composerImpl.q(false)
            // The title and description go in as escaped literals with an empty third string and
            // false. The action runs when the row is used.
            SettingsItems.settingsItem(
                "\u6e05\u9664\u7f13\u5b58",
                "\u6e05\u9664\u672c\u5730\u7f13\u5b58\uff0c\u4e0d\u4f1a\u5f71\u54cd\u8bb0\u8d26\u6570\u636e", "",
                false, onClearCache, composerImpl, 438, 8
            )
            composerImpl.f0(520870605)
            val state = firstCapture as d0.u0_2
            var deleteAction = composerImpl.R()
            // Unlike the first action, `StateAction(state, 25)` is created only when `R` returns
            // the marker, with no check on `state`.
            if (deleteAction === emptyMarker) {
                deleteAction = StateAction(state, 25)
                composerImpl.q0(deleteAction)
            }
            val onDeleteAccount = deleteAction as () -> Any?
            composerImpl.q(false)
            // Same call shape as the first row, but with a different trailing integer pair (25014
            // instead of 438).
            SettingsItems.settingsItem(
                "\u6ce8\u9500\u8d26\u53f7", "\u6ce8\u9500\u540e\u8d26\u53f7\u65e0\u6cd5\u627e\u56de", "", false,
                onDeleteAccount, composerImpl, 25014, 8
            )
        }
        return Unit
    }

    /**
     * Reached for index 17. It builds an animation that follows the value supplied by
     * `firstCapture` and returns the `p0.r_2` that the transform in `secondCapture` produces. The
     * transform is handed a provider lambda reading the animation's state rather than a fixed
     * value.
     */
    private fun draggableModifier(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as p0.r_2
        val composer = p2 as d0.r_2
        (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.a_2
        composerImpl.f0(759876635)
        val targetProvider = firstCapture as () -> Any?
        var target = composerImpl.R()
        val emptyMarker = d0.q_2.a
        // `d_2.e` wraps the provider lambda once, and the result is read back through `getValue`
        // as a `d0.r1_2`.
        if (target === emptyMarker) {
            target = androidx.compose.runtime.d_2.e(targetProvider)
            composerImpl.q0(target)
        }
        val targetState = target as d0.r1_2
        var animation = composerImpl.R()
        // The animation object is created only when `R` returns the marker. Its start value is
        // taken from the target's value at that moment, so later target values do not recreate it.
        if (animation === emptyMarker) {
            // `a` is read from the `v0.e_2` value and re-wrapped with `v0.e_2(...)` to form the
            // starting offset.
            val initialPacked = (targetState.getValue() as v0.e_2).a
            val initialOffset = v0.e_2(initialPacked)
            val converter = U.J_2.b
            val thresholdPacked = U.J_2.c
            val visibilityThreshold = v0.e_2(thresholdPacked)
            // Gets the start offset, the converter from `U.J_2.b` and the threshold built from
            // `U.J_2.c`. The null and the 8 are passed as they are.
            val created = s.c_2(initialOffset, converter, visibilityThreshold, null, 8, null)
            composerImpl.q0(created)
            animation = created
        }
        val animatable = animation as s.c_2
        val unit = Unit
        val animatableChanged = composerImpl.h(animatable)
        var effect = composerImpl.R()
        // The effect lambda is rebuilt only when `h(animatable)` reports a change or `R` returns
        // the marker. It captures both the target state and the animation.
        if (animatableChanged || effect === emptyMarker) {
            effect = E.y_2(targetState, animatable, null, 22)
            composerImpl.q0(effect)
        }
        // Animates toward the latest target whenever it changes
        app.compose.runtime.U_2.d(composerImpl, unit, effect as (Any?, Any?) -> Any?)
        // The provider is built from field `c` of the animation object, so the transform sees the
        // animation's state rather than the target's value.
        val animationState = animatable.c
        val transform = secondCapture as (Any?) -> Any?
        val stateChanged = composerImpl.f(animationState)
        var provider = composerImpl.R()
        // A new `U.H_2` provider is stored when `f` reports a change in that state object or when
        // `R` returns the marker.
        if (stateChanged || provider === emptyMarker) {
            provider = U.H_2(animationState, 0)
            composerImpl.q0(provider)
        }
        // The cast requires the transform to return a `p0.r_2`. The group is closed with
        // `q(false)` only after that call, so the transform runs inside it.
        val result = transform.invoke(provider as () -> Any?) as p0.r_2
        composerImpl.q(false)
        return result
    }

    /**
     * Reached for index 18. It asks the `u.Q_2` in `firstCapture` for a value keyed by the `y.i`
     * in `secondCapture` and returns it wrapped in a `u.T_2`.
     */
    private fun selectionState(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as p0.r_2
        val composer = p2 as d0.r_2
        (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.a_2
        composerImpl.f0(-353972293)
        // `b` runs on every pass, and its result decides below whether the stored wrapper is
        // replaced.
        val instance = (firstCapture as u.Q_2).b(secondCapture as y.i, composerImpl)
        val changed = composerImpl.f(instance)
        var node = composerImpl.R()
        // A new `u.T_2` is made only when `f(instance)` reports a change or `R` returns the
        // marker. Otherwise whatever `R` returned comes back as the result.
        if (changed || node === d0.q_2.a) {
            node = u.T_2(instance)
            composerImpl.q0(node)
        }
        val result = node as u.T_2
        composerImpl.q(false)
        return result
    }

    /**
     * Indices 0 to 11 run inline and 12 to 18 go to the private methods. Every other value,
     * including negatives, reaches the final branch. Each case casts `p1`, `p2` and `p3` to the
     * receiver, composer and flag types it needs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // `baseModifier` and `emptyMarker` are read once here and shared by every inline case
        // below.
        val baseModifier = p0.o_2.b
        val emptyMarker = d0.q_2.a
        when (index) {
            0 -> {
                val scope = p1 as A.p0_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The first argument is chosen from the Boolean in `firstCapture`. When it is
                    // true, the value from `h()` on `secondCapture` goes through
                    // `CommonUtils2.withSuffix` with "s"; otherwise an escaped literal is used.
                    // The remaining arguments are passed unchanged.
                    D5_2.b(
                        if ((firstCapture as d0.u0_2).getValue() as Boolean)
                            CommonUtils2.withSuffix(((secondCapture as d0.s0_2) as d0.h1_2).h(), "s")
                        else "\u83b7\u53d6\u9a8c\u8bc1\u7801",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            1 -> {
                val paddingValues = p1 as A.f0_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val view = firstCapture as WebView
                // Same dirty computation as `paddedScaffoldContent`: bits 4 or 2 are added from
                // `f(paddingValues)` only when neither is already set, so changed padding defeats
                // the skip test on the next line.
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1425411815)
                    val viewChanged = composerImpl.h(view)
                    var factory = composerImpl.R()
                    // `WebViewFactory(view, 0)` is rebuilt when `h(view)` reports a change or `R`
                    // returns the marker, so a different WebView capture produces a new factory.
                    if (viewChanged || factory === emptyMarker) {
                        factory = WebViewFactory(view, 0)
                        composerImpl.q0(factory)
                    }
                    val viewFactory = factory as (Any?) -> Any?
                    composerImpl.q(false)
                    // The modifier chain fills the size, applies the padding, passes through
                    // `A.d_2.c`, and is then given to the nested-scroll package's `a_2.a` together
                    // with the `I0.a_2` from `secondCapture`.
                    androidx.compose.ui.viewinterop.a_2.a(
                        viewFactory,
                        androidx.compose.ui.input.nestedscroll.a_2.a(
                            A.d_2.c(
                                androidx.compose.foundation.layout.a_2.n(
                                    androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0F),
                                    paddingValues
                                )
                            ),
                            secondCapture as I0.a_2,
                            null
                        ),
                        null, composerImpl, 0, 4
                    )
                }
                return Unit
            }
            2 -> {
                val scope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // 24f is used twice: as the card's padding here and as the argument to
                    // `spacerThenFillWidth` before the button row.
                    val cardPadding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, cardPadding)
                    val horizontalAlignment = p0.c_2.o
                    // Both buttons use `onDismiss`. The dismiss button calls it directly, and the
                    // confirm action captures it along with the requester.
                    val onDismiss = firstCapture as () -> Any?
                    val requester = secondCapture as PermissionRequester
                    // The column policy is built from `A.j_2.c` and the horizontal alignment
                    // `p0.c_2.o`. The hash computed from `B_2.f` is later compared with what `R`
                    // returns to decide whether it is set again.
                    val columnPolicy = A.y_2.a(A.j_2.c, horizontalAlignment, composer, 48)
                    val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, paddedModifier)
                    val nodeFactory = P0.k_2.b
                    // A null field `a` stops the case here: `B_2.g()` runs first and then a
                    // NullPointerException is thrown, before any node work begins.
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Column node
                    composerImpl.j0()
                    // When `S` is set, the node is made with `k(nodeFactory)`; otherwise `t0()` is
                    // called. The setters that follow run in both cases.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    val setHash = P0.k_2.f
                    // The hash setter `P0.k_2.f` is applied through `n0.v_2.v` only when `S` is
                    // set or the value from `R` differs from `columnHash`, so an unchanged hash
                    // skips it.
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    // The title style is field `g` of the `L5_2` that `j` returns for `M5_2.a`,
                    // and the title gets 16f through the fourth slot of `a_2.s` with flag 7.
                    val titleStyle = (composerImpl.j(M5_2.a) as L5_2).g
                    D5_2.b(
                        "\u5f00\u542f\u65e0\u969c\u788d\u670d\u52a1\u6743\u9650",
                        androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0F, 0.0F, 0.0F, 16f, 7), 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65532
                    )
                    // The step rows are numbered 1 to 4 in call order, and each gets 54 and an
                    // escaped literal. Changing a number here does not reorder them, because order
                    // follows the calls.
                    PermissionSteps.stepRow(1, 54, composer, "\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u524d\u5f80\u65e0\u969c\u788d\u8bbe\u7f6e")
                    PermissionSteps.stepRow(2, 54, composer, "\u5728\u5df2\u4e0b\u8f7d\u670d\u52a1\u4e2d\u627e\u5230\u6b64\u5e94\u7528")
                    PermissionSteps.stepRow(3, 54, composer, "\u5f00\u542f\u6b64\u5e94\u7528\u7684\u65e0\u969c\u788d\u670d\u52a1")
                    PermissionSteps.stepRow(4, 54, composer, "\u8fd4\u56de\u5e94\u7528\u5b8c\u6210\u8bbe\u7f6e")
                    // `cardPadding` (24f) is passed to `spacerThenFillWidth` along with the base
                    // modifier and fill factor 1.0F, and the result becomes the button row's
                    // modifier.
                    val buttonRowModifier = LayoutHelpers.spacerThenFillWidth(baseModifier, cardPadding, composer, baseModifier, 1.0F)
                    val rowPolicy = A.m0_2.a(A.j_2.g, p0.c_2.k, composer, 6)
                    val rowHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = c4_2.c(composer, buttonRowModifier)
                    // Button row node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != rowHash) {
                        n0.v_2.v(rowHash, composerImpl, rowHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
                    val rowScope = A.p0_2.a
                    // The dismiss button gets factor 1.0F through `A.p0_2.a` and the confirm
                    // button 1.5F, so the two share the row's width unequally.
                    val dismissModifier = A.p0_2.a(rowScope, baseModifier, 1.0F)
                    U4.H7.c(onDismiss, dismissModifier, false, null, null, null, PermissionLabels.accessibilityDismissLabel, composer, 805306368, 508)
                    composerImpl.f0(-1576485228)
                    // Both `f` calls run because `or` does not short-circuit. A change in either
                    // the requester or `onDismiss` rebuilds `DispatchTask(12, requester,
                    // onDismiss)`.
                    val changed = composerImpl.f(requester) or composerImpl.f(onDismiss)
                    var confirmAction = composerImpl.R()
                    if (changed || confirmAction === emptyMarker) {
                        confirmAction = DispatchTask(12, requester, onDismiss)
                        composerImpl.q0(confirmAction)
                    }
                    val onConfirm = confirmAction as () -> Any?
                    composerImpl.q(false)
                    // Besides the 1.5F factor, the confirm button's modifier passes 42f through
                    // `d_2.g`, while the dismiss button on the other side gets only its factor.
                    U4.H7.a(
                        onConfirm, androidx.compose.foundation.layout.d_2.g(A.p0_2.a(rowScope, baseModifier, 1.5F), 42f), false,
                        null, null, null, null, null, PermissionLabels.accessibilityConfirmLabel, composer, 805306368, 508
                    )
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
            3 -> {
                val scope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val cardPadding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, cardPadding)
                    val horizontalAlignment = p0.c_2.o
                    // This card has the same layout as case 2, but the confirm action takes a
                    // plain `() -> Any?` from `secondCapture` instead of a `PermissionRequester`.
                    val onDismiss = firstCapture as () -> Any?
                    val onOpenSettings = secondCapture as () -> Any?
                    val columnPolicy = A.y_2.a(A.j_2.c, horizontalAlignment, composer, 48)
                    val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, paddedModifier)
                    val nodeFactory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Column node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    val setHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    val titleStyle = (composerImpl.j(M5_2.a) as L5_2).g
                    D5_2.b(
                        "\u5f00\u542f\u663e\u793a\u60ac\u6d6e\u7a97\u548c\u5f39\u51fa\u754c\u9762",
                        androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0F, 0.0F, 0.0F, 16f, 7), 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65532
                    )
                    // Five step rows here instead of four, again numbered in call order from 1 to
                    // 5.
                    PermissionSteps.stepRow(1, 54, composer, "\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u524d\u5f80\u8bbe\u7f6e")
                    PermissionSteps.stepRow(2, 54, composer, "\u627e\u5230\"\u6743\u9650\u7ba1\u7406\"-\"\u5176\u5b83\u6743\u9650\"")
                    PermissionSteps.stepRow(3, 54, composer, "\u5f00\u542f\"\u540e\u53f0\u5f39\u51fa\u754c\u9762\"")
                    PermissionSteps.stepRow(4, 54, composer, "\u5f00\u542f\"\u663e\u793a\u60ac\u6d6e\u7a97\"")
                    PermissionSteps.stepRow(5, 54, composer, "\u8fd4\u56de\u5e94\u7528\u5b8c\u6210\u8bbe\u7f6e")
                    val buttonRowModifier = LayoutHelpers.spacerThenFillWidth(baseModifier, cardPadding, composer, baseModifier, 1.0F)
                    val rowPolicy = A.m0_2.a(A.j_2.g, p0.c_2.k, composer, 6)
                    val rowHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = c4_2.c(composer, buttonRowModifier)
                    // Button row node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != rowHash) {
                        n0.v_2.v(rowHash, composerImpl, rowHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
                    val rowScope = A.p0_2.a
                    val dismissModifier = A.p0_2.a(rowScope, baseModifier, 1.0F)
                    U4.H7.c(onDismiss, dismissModifier, false, null, null, null, PermissionLabels.overlayDismissLabel, composer, 805306368, 508)
                    composerImpl.f0(1740661138)
                    // Rebuilds `DispatchTask(13, onOpenSettings, onDismiss)` when either lambda
                    // reports a change through `f`. The index 13 differs from the 12 used in case
                    // 2.
                    val changed = composerImpl.f(onOpenSettings) or composerImpl.f(onDismiss)
                    var confirmAction = composerImpl.R()
                    if (changed || confirmAction === emptyMarker) {
                        // The confirm action carries both lambdas into the `DispatchTask`, and the
                        // dismiss button calls `onDismiss` directly.
                        confirmAction = DispatchTask(13, onOpenSettings, onDismiss)
                        composerImpl.q0(confirmAction)
                    }
                    val onConfirm = confirmAction as () -> Any?
                    composerImpl.q(false)
                    U4.H7.a(
                        onConfirm, androidx.compose.foundation.layout.d_2.g(A.p0_2.a(rowScope, baseModifier, 1.5F), 42f), false,
                        null, null, null, null, null, PermissionLabels.overlayConfirmLabel, composer, 805306368, 508
                    )
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
            4 -> {
                val item = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val colorSchemeLocal = Z.t0_2.a
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // This row uses field `b` of the colour scheme as its background, where
                    // `paddedScaffoldContent` uses `n`.
                    val background = androidx.compose.foundation.a_2.b(baseModifier, (composerImpl.j(colorSchemeLocal) as Z.r0_2).b, w0.i0_2.a)
                    val spacing = 12f
                    // 12f is applied on both sides and 8f in the fourth slot of `a_2.s` (flag 2),
                    // then the row is filled with factor 1.0F through `d_2.e`.
                    val rowModifierBase = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.s(background, spacing, 0.0F, spacing, 8f, 2),
                        1.0F
                    )
                    val verticalAlignment = p0.c_2.l
                    val arrangement = A.j_2.g
                    // The member comes from `secondCapture` and the family state from
                    // `firstCapture`, the reverse of the order the case reads them in.
                    val member = secondCapture as FamilyMemberData
                    val familyState = firstCapture as d0.u0_2
                    val rowPolicy = A.m0_2.a(arrangement, verticalAlignment, composer, 54)
                    val rowHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = c4_2.c(composer, rowModifierBase)
                    val nodeFactory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Row node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                    val setHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != rowHash) {
                        n0.v_2.v(rowHash, composerImpl, rowHash, setHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
                    // An inner column inside the row holds the two member texts, and it uses the
                    // plain base modifier.
                    val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
                    val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, baseModifier)
                    // Column node for the member texts
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    val nickname = member.nickname
                    // The nickname is drawn at size 12 with colour `o` scaled by 0.8F through
                    // `w0.A_2.c`. The phone below uses size 13 and the full colour `o`, and also
                    // gets a line height of 13.
                    val nicknameSize = R3.b(12)
                    D5_2.b(
                        nickname, null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.8F), nicknameSize, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    val memberPhone = member.memberPhone
                    val phoneSize = R3.b(13)
                    val phoneLineHeight = R3.b(13)
                    D5_2.b(
                        memberPhone, null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).o, phoneSize, null, null, 0L, null, null, phoneLineHeight, 0, false,
                        0, 0, null, null, composer, 3072, 6, 130034
                    )
                    // The `!!` throws NullPointerException when `stateInGroup` yields null, so
                    // this row needs a family to be present. The remove button appears only when
                    // `isDel` is true.
                    val family = EltaRioScreen.stateInGroup(composerImpl, true, 1271540325, familyState) as FamilyData?
                    if (family!!.isDel) {
                        composerImpl.f0(1271542884)
                        val memberChanged = composerImpl.f(member)
                        var removeAction = composerImpl.R()
                        // `DispatchTask(14, member, familyState)` is rebuilt only when `f(member)`
                        // reports a change or `R` returns the marker. `familyState` itself is not
                        // checked.
                        if (memberChanged || removeAction === emptyMarker) {
                            removeAction = DispatchTask(14, member, familyState)
                            composerImpl.q0(removeAction)
                        }
                        val onRemove = removeAction as () -> Any?
                        composerImpl.q(false)
                        U4.H7.c(onRemove, null, false, null, null, null, FamilyLabels.removeLabel, composer, 805306368, 510)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            5 -> {
                val modifier = p1 as p0.r_2
                val composer = p2 as d0.r_2
                (p3 as Number).toInt()
                // The `y.j_2` in `secondCapture` keys both the dispose effect and the pointer
                // handler below.
                val interactionSource = secondCapture as y.j_2
                val composerImpl = composer as androidx.compose.runtime.a_2
                composerImpl.f0(-102778667)
                var scopeValue = composerImpl.R()
                // The coroutine scope is made once from `EmptyCoroutineContext` through `U_2.i`
                // and reused afterwards.
                if (scopeValue === emptyMarker) {
                    scopeValue = app.compose.runtime.U_2.i(EmptyCoroutineContext, composerImpl)
                    composerImpl.q0(scopeValue)
                }
                val coroutineScope = scopeValue as D6.D_2
                var pressValue = composerImpl.R()
                // The press holder starts from `d_2.j(null)` and is created once. It is shared by
                // the dispose effect and the pointer handler.
                if (pressValue === emptyMarker) {
                    pressValue = androidx.compose.runtime.d_2.j(null)
                    composerImpl.q0(pressValue)
                }
                val pressInteraction = pressValue as d0.u0_2
                // `d_2.m` is called with the handler on every pass, and its result, not the raw
                // capture, is what the pointer handler receives.
                val currentHandler = androidx.compose.runtime.d_2.m(firstCapture as (Any?) -> Any?, composerImpl)
                val sourceChanged = composerImpl.f(interactionSource)
                var disposeEffect = composerImpl.R()
                // `A.Z_2(20, pressInteraction, interactionSource)` is rebuilt only when
                // `f(interactionSource)` reports a change, and then passed to `U_2.b` with the
                // source as its key.
                if (sourceChanged || disposeEffect === emptyMarker) {
                    disposeEffect = A.Z_2(20, pressInteraction, interactionSource)
                    composerImpl.q0(disposeEffect)
                }
                app.compose.runtime.U_2.b(interactionSource, disposeEffect as (Any?) -> Any?, composerImpl)
                // A new pointer handler is needed when the scope, the source or the
                // current-handler holder changes. All three checks run because `or` does not
                // short-circuit.
                val changed = composerImpl.h(coroutineScope) or composerImpl.f(interactionSource) or composerImpl.f(currentHandler)
                var pointerHandler = composerImpl.R()
                if (changed || pointerHandler === emptyMarker) {
                    pointerHandler = J.D0_2(coroutineScope, pressInteraction, interactionSource, currentHandler)
                    composerImpl.q0(pointerHandler)
                }
                // The returned modifier is built on `baseModifier` with the interaction source and
                // the pointer handler, and the group is closed only after this call.
                val result = J0.X_2.a(baseModifier, interactionSource, pointerHandler as PointerInputEventHandler)
                composerImpl.q(false)
                return result
            }
            6 -> {
                val scope = p1 as A.p0_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val dialogState = firstCapture as d0.u0_2
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // A strict string comparison: any skin style other than exactly "cartoon",
                    // including null, takes the icon branch below.
                    val isCartoon = (secondCapture as AppSkin).style == "cartoon"
                    if (isCartoon) {
                        val composerImpl = composer as androidx.compose.runtime.a_2
                        composerImpl.f0(-2144615846)
                        // The cartoon path loads a painter by resource id through `V0.b_2.a` and
                        // sizes it with 24f through `d_2.o`, after the 16f in the third slot of
                        // `a_2.s`.
                        val painter = V0.b_2.a(2131230990, composerImpl, 0)
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0F, 0.0F, 16f, 0.0F, 11),
                            24f
                        )
                        composerImpl.f0(346472262)
                        var deleteAction = composerImpl.R()
                        // `ShowDialogAction(dialogState, 17)` is made only when `R` returns the
                        // marker, with no change check on `dialogState`.
                        if (deleteAction === emptyMarker) {
                            deleteAction = ShowDialogAction(dialogState, 17)
                            composerImpl.q0(deleteAction)
                        }
                        val onDelete = deleteAction as () -> Any?
                        composerImpl.q(false)
                        D4_2.a(
                            painter, "\u5220\u9664",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onDelete, 15), null, null, 0.0F,
                            composerImpl, 48, 120
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.a_2
                        composerImpl.f0(-2144103726)
                        // The other path uses the icon from `W.j_2.a()` with the same 16f
                        // placement, but without the 24f size.
                        val icon = W.j_2.a()
                        val iconModifier = androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0F, 0.0F, 16f, 0.0F, 11)
                        composerImpl.f0(346486054)
                        var deleteAction = composerImpl.R()
                        if (deleteAction === emptyMarker) {
                            // This branch stores `ShowDialogAction(dialogState, 18)`, an index
                            // different from the cartoon branch's 17. Each branch opens its own
                            // group, so their stored values stay separate.
                            deleteAction = ShowDialogAction(dialogState, 18)
                            composerImpl.q0(deleteAction)
                        }
                        val onDelete = deleteAction as () -> Any?
                        composerImpl.q(false)
                        Z.q2_2.b(
                            icon, "\u5220\u9664",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onDelete, 15), 0L, composerImpl, 48, 8
                        )
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
            7 -> {
                val paddingValues = p1 as A.f0_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val url = firstCapture as String
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-725431551)
                    // `f(url)` decides whether a new WebView is made. The context is read from
                    // `secondCapture` only inside the branch that builds one.
                    val urlChanged = composerImpl.f(url)
                    val context = secondCapture as Context
                    var webViewValue = composerImpl.R()
                    // A change of url, or the marker from `R`, creates a fresh `WebView` with the
                    // settings and clients below. The earlier instance is no longer the one
                    // returned.
                    if (urlChanged || webViewValue === emptyMarker) {
                        val newView = WebView(context)
                        webViewValue = newView
                        // Enables JavaScript, DOM storage, multiple-window support, and JavaScript
                        // opening windows without a user gesture, all through the platform
                        // `WebSettings`.
                        newView.settings.javaScriptEnabled = true
                        newView.settings.domStorageEnabled = true
                        newView.settings.setSupportMultipleWindows(true)
                        newView.settings.javaScriptCanOpenWindowsAutomatically = true
                        // `ModeWebViewClient(context, 0)` handles navigation and
                        // `ChildWindowChromeClient(context)` the chrome callbacks. The
                        // multiple-window settings above let pages request new windows.
                        newView.webViewClient = ModeWebViewClient(context, 0)
                        newView.webChromeClient = ChildWindowChromeClient(context)
                        composerImpl.q0(webViewValue)
                    }
                    val webView = webViewValue as WebView
                    composerImpl.q(false)
                    val contentModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0F),
                        paddingValues
                    )
                    // `WebViewFactory(webView, 2)` is rebuilt when `h(webView)` reports a change,
                    // which follows from the WebView being replaced on a url change.
                    composerImpl.f0(-725394202)
                    val viewChanged = composerImpl.h(webView)
                    var factory = composerImpl.R()
                    if (viewChanged || factory === emptyMarker) {
                        factory = WebViewFactory(webView, 2)
                        composerImpl.q0(factory)
                    }
                    val viewFactory = factory as (Any?) -> Any?
                    var lifecycleCallback = EltaRioScreen.rememberedInGroup(composerImpl, false, -725388265)
                    if (lifecycleCallback === emptyMarker) {
                        lifecycleCallback = ViewLifecycleCallback(6)
                        composerImpl.q0(lifecycleCallback)
                    }
                    val onViewCallback = lifecycleCallback as (Any?) -> Any?
                    composerImpl.q(false)
                    composerImpl.f0(-725393001)
                    // `UrlLoader(url, 2)` is rebuilt on its own `f(url)` check, separate from the
                    // WebView group above.
                    val urlChangedForUpdate = composerImpl.f(url)
                    var update = composerImpl.R()
                    if (urlChangedForUpdate || update === emptyMarker) {
                        update = UrlLoader(url, 2)
                        composerImpl.q0(update)
                    }
                    val onUpdate = update as (Any?) -> Any?
                    composerImpl.q(false)
                    // The factory, modifier, view callback and update lambda all go to the
                    // viewinterop `a_2.b` with 3072.
                    androidx.compose.ui.viewinterop.a_2.b(viewFactory, contentModifier, onViewCallback, onUpdate, composerImpl, 3072)
                }
                return Unit
            }
            8 -> {
                val scope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val menuState = firstCapture as d0.u0_2
                val onSelect = secondCapture as (Any?) -> Any?
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Three menu entries are drawn in the order first, second, third. Each click
                    // action is a `MenuSelectAction` over `onSelect` and `menuState`, with indices
                    // 5, 6 and 7.
                    val firstLabel = MenuLabels.firstOption
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(519444125)
                    val firstChanged = composerImpl.f(onSelect)
                    var firstAction = composerImpl.R()
                    // Each action is rebuilt only when `f(onSelect)` reports a change. `menuState`
                    // is captured but not checked.
                    if (firstChanged || firstAction === emptyMarker) {
                        firstAction = MenuSelectAction(onSelect, menuState, 5)
                        composerImpl.q0(firstAction)
                    }
                    val onFirst = firstAction as () -> Any?
                    composerImpl.q(false)
                    Z.q_2.b(firstLabel, onFirst, null, null, false, null, null, composerImpl, 6, 508)
                    val secondLabel = MenuLabels.secondOption
                    composerImpl.f0(519451869)
                    val secondChanged = composerImpl.f(onSelect)
                    var secondAction = composerImpl.R()
                    // `f(onSelect)` is called again in each group, so each of the three entries
                    // makes its own check.
                    if (secondChanged || secondAction === emptyMarker) {
                        secondAction = MenuSelectAction(onSelect, menuState, 6)
                        composerImpl.q0(secondAction)
                    }
                    val onSecond = secondAction as () -> Any?
                    composerImpl.q(false)
                    Z.q_2.b(secondLabel, onSecond, null, null, false, null, null, composerImpl, 6, 508)
                    val thirdLabel = MenuLabels.thirdOption
                    composerImpl.f0(519459645)
                    val thirdChanged = composerImpl.f(onSelect)
                    var thirdAction = composerImpl.R()
                    if (thirdChanged || thirdAction === emptyMarker) {
                        thirdAction = MenuSelectAction(onSelect, menuState, 7)
                        composerImpl.q0(thirdAction)
                    }
                    val onThird = thirdAction as () -> Any?
                    composerImpl.q(false)
                    Z.q_2.b(thirdLabel, onThird, null, null, false, null, null, composerImpl, 6, 508)
                }
                return Unit
            }
            9 -> {
                val item = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val queryState = firstCapture as d0.u0_2
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The query may be null, and it is passed to `bookItem` as it is.
                    val query = queryState.getValue() as String?
                    val book = secondCapture as Book
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1337105429)
                    // `ValueSetter(queryState, 10)` is created only when `R` returns the marker.
                    // `bookItem` gets it as its change callback.
                    var setter = composerImpl.R()
                    if (setter === emptyMarker) {
                        setter = ValueSetter(queryState, 10)
                        composerImpl.q0(setter)
                    }
                    val onQueryChange = setter as (Any?) -> Any?
                    composerImpl.q(false)
                    // Passes 0x180 (384) as the final integer, where the other item calls in this
                    // file pass 0.
                    BookListScreen.bookItem(query, book, onQueryChange, composerImpl, 0x180)
                }
                return Unit
            }
            10 -> {
                val item = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val navController = secondCapture as j3.I_2
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val feedback = firstCapture as FeedbackData
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(2058372728)
                    // `ItemClickHandler(navController, 12)` is rebuilt when `h(navController)`
                    // reports a change. The feedback data is read fresh on every pass.
                    val navChanged = composerImpl.h(navController)
                    var clickHandler = composerImpl.R()
                    if (navChanged || clickHandler === emptyMarker) {
                        clickHandler = ItemClickHandler(navController, 12)
                        composerImpl.q0(clickHandler)
                    }
                    val onClick = clickHandler as (Any?) -> Any?
                    composerImpl.q(false)
                    // The item receives the data from `firstCapture` and the click handler built
                    // from `secondCapture`.
                    FeedbackComposables.FeedbackItem(feedback, onClick, composerImpl, 0)
                }
                return Unit
            }
            11 -> {
                val scope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The card fills the width first, then applies 12f through `a_2.o`. The header
                    // row inside it fills the width again with `d_2.e`.
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0F)
                    val cardPadding = androidx.compose.foundation.layout.a_2.o(fillWidth, 12f)
                    val problem = secondCapture as ProblemData
                    val expandedState = firstCapture as d0.u0_2
                    val columnArrangement = A.j_2.c
                    val columnPolicy = A.y_2.a(columnArrangement, p0.c_2.n, composer, 0)
                    val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, cardPadding)
                    val nodeFactory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Column node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    val setHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    val headerModifierBase = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0F)
                    val verticalAlignment = p0.c_2.l
                    // The header row uses arrangement `A.j_2.a` and vertical alignment `p0.c_2.l`.
                    // The title takes the leftover width and the toggle sits after it.
                    val rowPolicy = A.m0_2.a(A.j_2.a, verticalAlignment, composer, 48)
                    val rowHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = c4_2.c(composer, headerModifierBase)
                    // Header row node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != rowHash) {
                        n0.v_2.v(rowHash, composerImpl, rowHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
                    val title = problem.title
                    if (!(1.0F > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 capped at `Float.MAX_VALUE` stays 1.0.
                    val weight = 1.0F.coerceAtMost(Float.MAX_VALUE)
                    // `LayoutWeightElement` with fill set to true is the modifier element behind
                    // the row weight, so the title takes the width the toggle does not use.
                    val weightElement = LayoutWeightElement(weight, true)
                    D5_2.b(
                        title, weightElement, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.j(M5_2.a) as L5_2).h, composer, 0, 0, 65532
                    )
                    // `StateToggleAction(expandedState, 8)` is created once, when `R` returns the
                    // marker, and drives the `V4.k_2.a` button next to the title.
                    composerImpl.f0(-761641576)
                    var toggle = composerImpl.R()
                    if (toggle === emptyMarker) {
                        toggle = StateToggleAction(expandedState, 8)
                        composerImpl.q0(toggle)
                    }
                    val onToggle = toggle as () -> Any?
                    composerImpl.q(false)
                    // The button's content is an `ExpandIcon` built over the same `expandedState`,
                    // wrapped through `l0.p_2.e` with its key. So both the click and the icon
                    // depend on that state.
                    V4.k_2.a(onToggle, null, false, null, l0.p_2.e(1622015926, ExpandIcon(expandedState, 9), composer), composer, 196614, 30)
                    // The body text appears only when `stateInGroup` returns true, and a false
                    // value removes it from the column.
                    if (EltaRioScreen.stateInGroup(composerImpl, true, 748838363, expandedState) as Boolean) {
                        val textModifier = androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0F, 8f, 0.0F, 0.0F, 13)
                        val problemText = problem.problemText
                        val textSize = R3.b(13)
                        // The body text gets 8f through the second slot of `a_2.s` (flag 13) and
                        // size 13 inside the `a1.a0_2` style, with `l1.x_2.f` placed in that style
                        // as well.
                        val textOption = l1.x_2.f
                        j3_2.a(
                            problemText, textModifier, 0L, 0,
                            a1.a0_2(
                                0L, textSize, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, null, textOption, 0, 0L, null, null, null, 0, 0, null, 16744445, null
                            ), 0, false, 0L,
                            0L, 0L, false, composer, 48
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Indices 12 to 18 go to the private methods in declaration order, each with the same
            // three arguments.
            12 -> return topAppBarAction(p1, p2, p3)
            13 -> return lazyActionItem(p1, p2, p3)
            14 -> return paddedScaffoldContent(p1, p2, p3)
            15 -> return assetsItem(p1, p2, p3)
            16 -> return clearCacheCards(p1, p2, p3)
            17 -> return draggableModifier(p1, p2, p3)
            18 -> return selectionState(p1, p2, p3)
            else -> {
                val scope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                // `changed` is true for any flags other than bit 4 set with bit 0 clear. For
                // example, flags 16 gives false and forceBit 0, while flags 17 gives true and
                // forceBit 1.
                val changed = (flags and 0x11) != 16
                val forceBit = flags and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                // This test takes a different form from the other cases: `W` gets the bit and the
                // change result, and `Z` runs on the false side.
                if (composerImpl.W(forceBit, changed)) {
                    // The `v.f_2` builder is created once, when `R` returns the marker, and the
                    // same object is reused on later passes.
                    var builderValue = composerImpl.R()
                    if (builderValue === emptyMarker) {
                        builderValue = v.f_2()
                        composerImpl.q0(builderValue)
                    }
                    val builder = builderValue as v.f_2
                    val configure = firstCapture as (Any?) -> Any?
                    val contentScope = secondCapture as v.c_2
                    // Rebuild the content list before rendering it
                    builder.a.clear()
                    // `configure` from `firstCapture` is applied to the emptied builder before it
                    // renders.
                    configure.invoke(builder)
                    // The builder draws itself with the `v.c_2` in `secondCapture` and the
                    // composer, passing 0.
                    builder.a(contentScope, composerImpl, 0)
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
        }
    }
}
