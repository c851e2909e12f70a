/*
 * Renders one of four UI variants through the composer passed to invoke. Each constructor fixes
 * kind and fills the same untyped fields, and invoke casts them back for that kind. Kind 0 shows
 * an income/expense tab row, kind 1 a list built by LedgerListContent, and kind 2 a
 * TimberTaskItem. Kind 3 shows a bordered card followed by a list. Each callback is cached in a
 * composer slot read with R() and stored with q0(), so later passes reuse the stored instance.
 */
package accounting

import A.f0_2
import A.j_2
import A.m0_2
import A.y_2
import U4.I7
import U4.e8
import V4.c4_2
import V4.y4_2
import V4.z4_2
import app.coupon.MemberAccessGate
import app.ui2.TimberCardContent
import app.ui2.TimberTaskPage
import com.valnoto.monkeyai.data.remote.TimberTaskData
import app.compose.runtime.h1_2
import app.compose.runtime.s0_2
import app.compose.runtime.u0_2
import j3.I_2
import ledger.LedgerListContent
import screens.NavigateAction

// 按 kind 绘制对应的界面内容
class TimberContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 through 3; invoke branches on it, and any value other
     * than 0, 1 or 2 takes the kind 3 path.
     */
    private val kind: Int
    /**
     * Holds a TimberTaskData for kind 2 and a u0_2 state for every other kind.
     */
    private val data: Any?
    private val expanded: Boolean
    /**
     * Holds an I_2 navigator for kinds 1 and 2 and a u0_2 state for kinds 0 and 3.
     */
    private val onAction: Any?
    private val state: Any?
    private val selectedId: u0_2<Any?>
    /**
     * Never read directly; it is forwarded to TabSelectAction, LedgerListContent, StatePairAction
     * or TimberCardContent.
     */
    private val labels: u0_2<Any?>

    /**
     * For kind 2. The s0_2 is later cast to h1_2 to read the selected tab, so it must also be an
     * h1_2.
     */
    constructor(
        data: TimberTaskData,
        expanded: Boolean,
        onAction: I_2,
        state: s0_2,
        selectedId: u0_2<Any?>,
        labels: u0_2<Any?>
    ) {
        this.kind = 2
        this.data = data
        this.expanded = expanded
        this.onAction = onAction
        this.state = state
        this.selectedId = selectedId
        this.labels = labels
    }

    /**
     * For kind 1. The gate goes into state and the navigator into onAction, and invoke casts both
     * back before building LedgerListContent.
     */
    constructor(
        expanded: Boolean,
        gate: MemberAccessGate,
        navigator: I_2,
        selectedId: u0_2<Any?>,
        labels: u0_2<Any?>,
        data: u0_2<Any?>
    ) {
        this.kind = 1
        this.expanded = expanded
        this.state = gate
        this.onAction = navigator
        this.selectedId = selectedId
        this.labels = labels
        this.data = data
    }

    /**
     * For kind 0. As with kind 2, the s0_2 must also be an h1_2, because invoke reads the tab
     * index through that cast.
     */
    constructor(
        expanded: Boolean,
        state: s0_2,
        selectedId: u0_2<Any?>,
        labels: u0_2<Any?>,
        data: u0_2<Any?>,
        onAction: u0_2<Any?>
    ) {
        this.kind = 0
        this.expanded = expanded
        this.state = state
        this.selectedId = selectedId
        this.labels = labels
        this.data = data
        this.onAction = onAction
    }

    /**
     * For kind 3. The c4.n_2 kept in state is handed to TimberCardContent.
     */
    constructor(
        expanded: Boolean,
        selectedId: u0_2<Any?>,
        state: c4.n_2,
        labels: u0_2<Any?>,
        data: u0_2<Any?>,
        onAction: u0_2<Any?>
    ) {
        this.kind = 3
        this.expanded = expanded
        this.selectedId = selectedId
        this.state = state
        this.labels = labels
        this.data = data
        this.onAction = onAction
    }

    /**
     * p2 is always the composer and p3 the change bits. p1 is read only by kind 3, as an f0_2
     * padding. Every path returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val base = p0.o_2.b
        // Each remembered slot is compared with this value, and equality means a new callback must
        // be created and stored.
        val empty = d0.q_2.a
        when (this.kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.a_2
                val changed = (p3 as Number).toInt()
                // 无需重组时跳过
                if ((changed and 0x11) == 16 && composer.F()) {
                    composer.Z()
                } else {
                    // When expanded is true, kind 0 emits nothing.
                    if (!expanded) {
                        val modifier = androidx.compose.foundation.layout.d_2.s(base, 180f)
                        val indexState = state as s0_2
                        val dataState = data as u0_2<Any?>
                        val actionState = onAction as u0_2<Any?>
                        val measurePolicy = m0_2.a(j_2.a, p0.c_2.k, composer, 0)
                        val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                        val localMap = composer.l()
                        val materialized = c4_2.c(composer, modifier)
                        val factory = P0.k_2.b
                        if (composer.a == null) {
                            app.compose.runtime.B_2.g()
                            throw NullPointerException()
                        }
                        composer.j0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.t0()
                        }
                        app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                        app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                        val setKeyHash = P0.k_2.f
                        // The key hash is written again only when S is true or the slot holds a
                        // different value.
                        if (composer.S || composer.R() != keyHash) {
                            n0.v_2.v(keyHash, composer, keyHash, setKeyHash)
                        }
                        app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                        val selectedIndex = (indexState as h1_2).h()//获取当前选中的`tab`索引
                        val tabList = listOf(Pair(0, "支出"), Pair(1, "收入"))// 提供显示在选项卡上的选项列表
                        composer.f0(-1334884269)
                        var onSelect = composer.R()
                        // No input is compared here, so the first TabSelectAction stored is reused
                        // on every later pass, keeping the states it captured then.
                        if (onSelect == empty) {
                            onSelect = TabSelectAction(indexState, selectedId, labels, dataState, actionState, 0)
                            composer.q0(onSelect)
                        }
                        val selectFunction = onSelect as Function1<Any?, Unit>
                        composer.q(false)
                        U4.o0_2.a(selectedIndex, tabList, false, selectFunction, composer, 3120, 4)
                        composer.q(true)
                        A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(base, 16f))
                    }
                }
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.a_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.F()) {
                    composer.Z()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    composer.f0(1150100954)
                    // Kotlin's Boolean `or` does not short-circuit, so g and both h calls run on
                    // every pass.
                    val invalid = composer.g(expanded) or composer.h(state as MemberAccessGate) or
                            composer.h(onAction as I_2)
                    val gate = state as MemberAccessGate
                    val navigator = onAction as I_2
                    val dataState = data as u0_2<Any?>
                    var content = composer.R()
                    // A change reported for expanded, gate or navigator rebuilds LedgerListContent
                    // even when the slot is already filled.
                    if (invalid || content == empty) {
                        val listContent = LedgerListContent(expanded, gate, navigator, selectedId, labels, dataState, 2)
                        composer.q0(listContent)
                        content = listContent
                    }
                    val contentFunction = content as Function1<Any?, Unit>
                    composer.q(false)
                    U4.G_2.a(modifier, null, null, null, null, null, false, null, contentFunction, composer, 6, 510)
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.a_2
                val changed = (p3 as Number).toInt()
                // This cast runs before the skip test, so onAction must be an I_2 even on skipped
                // passes.
                val navigator = onAction as I_2
                if ((changed and 0x11) == 16 && composer.F()) {
                    composer.Z()
                } else {
                    val selectedIndex = (state as h1_2).h()//获取当前选中的`tab`索引
                    val task = data as TimberTaskData
                    composer.f0(-2052368477)
                    val navigatorChanged = composer.h(navigator)
                    var onNavigate = composer.R()
                    // NavigateAction is rebuilt only when h reports the navigator changed or the
                    // slot is still unfilled.
                    if (navigatorChanged || onNavigate == empty) {
                        onNavigate = NavigateAction(navigator, 13)
                        composer.q0(onNavigate)
                    }
                    val navigateFunction = onNavigate as Function1<Any?, Unit>
                    composer.q(false)
                    composer.f0(-2052364832)
                    var onModify = composer.R()
                    // The modify callback captures selectedId and labels once and is reused after
                    // that.
                    if (onModify == empty) {
                        onModify = StatePairAction(selectedId, labels, 18)
                        composer.q0(onModify)
                    }
                    val modifyFunction = onModify as Function1<Any?, Unit>
                    composer.q(false)
                    // The flags argument evaluates left to right as ($stable shl 3) or 0x6000, so
                    // a $stable of 0 gives 24576.
                    TimberTaskPage.TimberTaskItem(//TimberTaskPage根据当前选中的索引、数据、扩展模式和回调来显示不同的内容
                        selectedIndex,
                        task,
                        this.expanded,
                        navigateFunction,
                        modifyFunction,
                        composer,
                        TimberTaskData.`$stable` shl 3 or 0x6000
                    )
                }
            }
            else -> {
                val padding = p1 as f0_2
                val composer = p2 as androidx.compose.runtime.a_2
                val changed = (p3 as Number).toInt()
                // Bits 0x2 and 0x4 are filled from the padding only when the caller left both
                // clear. For example, changed = 0 with f returning true gives dirty = 4, while
                // changed = 2 stays 2.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.f(padding)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs bits 0x10 and 0x02 set and 0x01 clear, plus F() returning true.
                // For example, dirty = 18 can skip, but dirty = 20 (16 or 4) masks to 16 and
                // draws.
                if ((dirty and 0x13) == 18 && composer.F()) {
                    composer.Z()
                } else {
                    // The caller's padding is applied to base first, and the width modifier is
                    // chained after it.
                    val modifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.a_2.n(base, padding), 1.0f
                    )
                    // Holds only when the fourth constructor was used, since only it stores a
                    // c4.n_2 and sets kind 3.
                    val cardState = state as c4.n_2
                    val dataState = data as u0_2<Any?>
                    val actionState = onAction as u0_2<Any?>
                    val measurePolicy = y_2.a(j_2.c, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val localMap = composer.l()
                    val materialized = c4_2.c(composer, modifier)
                    val factory = P0.k_2.b
                    if (composer.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.t0()
                    }
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composer.S || composer.R() != keyHash) {
                        n0.v_2.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val elevation = I7.c(6, 62)
                    val spacing = 16f
                    // The same 16f value drives the card shape, the outer padding, the border
                    // shape and the list spacing.
                    val shape = I.f_2.a(spacing)
                    val padded = androidx.compose.foundation.layout.a_2.o(base, spacing)
                    // 展开时给卡片加边框
                    val border: p0.r_2 = if (expanded) {
                        val stroke = z4_2.a(w0.i0_2.d(4278190080L), 1f)
                        val borderShape = I.f_2.a(spacing)
                        y4_2.b(base, stroke.a, stroke.b, borderShape)
                    } else {
                        base
                    }
                    // When collapsed, border is base, so the card modifier carries no stroke.
                    val cardModifier = padded.d(border)
                    val colors: Z.V_2
                    // Each colour path sits in its own f0/q(false) pair with a distinct key, so
                    // switching expanded swaps between two separate groups.
                    if (expanded) {
                        composer.f0(-1259425471)
                        colors = I7.d(w0.i0_2.d(4294958687L), composer, 6)
                        composer.q(false)
                    } else {
                        composer.f0(-1259270223)
                        colors = I7.f(composer.j(Z.t0_2.a) as Z.r0_2)
                        composer.q(false)
                    }
                    // The card body is a TimberCardContent that captures expanded, selectedId, the
                    // card state, labels and the data state at this pass.
                    e8.b(
                        cardModifier,
                        shape,
                        colors,
                        elevation,
                        l0.p_2.e(
                            -157427662,
                            TimberCardContent(expanded, selectedId, cardState, labels, dataState),
                            composer
                        ),
                        composer,
                        24576,
                        0
                    )
                    val listModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    val arrangement = j_2.h(spacing)
                    composer.f0(1206687076)
                    var content = composer.R()
                    // This list callback pairs the action state with labels and is created only
                    // while the slot is unfilled.
                    if (content == empty) {
                        content = StatePairAction(actionState, labels, 21)
                        composer.q0(content)
                    }
                    val contentFunction = content as Function1<Any?, Unit>
                    composer.q(false)
                    U4.G_2.a(
                        listModifier, null, null, arrangement, null, null, false, null, contentFunction,
                        composer, 805330950, 494
                    )
                    composer.q(true)
                }
            }
        }
        // Unit is returned whether the branch drew or skipped.
        return Unit
    }
}
