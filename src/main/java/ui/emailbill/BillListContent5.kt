/*
 * Renders the content area of an email bill screen in one of two layouts, fixed by which
 * constructor ran. The detail layout shows a progress indicator, a fixed failure message, or a
 * list built by BillItemsContent for one EmailBillDetail. The list layout shows a column with an
 * optional empty hint above a list built by BillListItems. Both constructors fill the same nine
 * fields with values of different types, and invoke casts them back according to mode, so each
 * field's meaning depends on the constructor used.
 */
package ui.emailbill

import V4.c4_2
import Z.D5_2
import Z.b4_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import kotlin.jvm.functions.Function3
import ui.bills.BillListItems
import ui.lists.ListStateCondition

/**
 * Screen content below the app bar: mode 0 shows one [EmailBillDetail], mode 1 the bill list.
 */
class BillListContent5 : Function3<A.f0_2, d0.r_2, Int, Unit> {
    /**
     * 0 selects the detail layout and is set only by the second constructor; the first constructor
     * sets 1, and invoke sends any value other than 0 to the list layout.
     */
    val mode: Int
    val useCustomColors: Boolean
    /**
     * Holds a SnapshotStateList in mode 0 and a C.I_2 in mode 1; invoke casts it to the type for
     * its mode, so a mismatched pairing would throw ClassCastException at that cast.
     */
    val listSource: Any?
    val rememberKey: Any?
    val loadingOrItems: d0.u0_2<*>
    /**
     * Mode 0 reads its value as a nullable EmailBillDetail; mode 1 reads it as a Boolean loading
     * flag.
     */
    val detailOrLoading: d0.u0_2<*>
    val countState: d0.s0_2
    /**
     * The list constructor stores a d0.s0_2 here, and mode 1 casts it back to d0.s0_2 before
     * passing it to BillListItems.
     */
    val auxState: d0.u0_2<*>
    val extraState: d0.u0_2<*>

    /**
     * List-mode constructor: the items state goes to loadingOrItems and the loading state to
     * detailOrLoading, the reverse of the detail constructor's pairing.
     */
    constructor(
        useCustomColors: Boolean,
        listState: C.I_2,
        refreshState: T5.a_2,
        items: d0.u0_2<*>,
        loading: d0.u0_2<*>,
        countState: d0.s0_2,
        auxState: d0.s0_2,
        extraState: d0.u0_2<*>,
    ) {
        mode = 1
        this.useCustomColors = useCustomColors
        listSource = listState
        rememberKey = refreshState
        loadingOrItems = items
        detailOrLoading = loading
        this.countState = countState
        this.auxState = auxState
        this.extraState = extraState
    }

    /**
     * Both branches first compute a dirty mask and may call Z() instead of drawing; otherwise the
     * node opened with j0 is closed with q(true) before the branch ends.
     */
    override fun invoke(
        paddingValues: A.f0_2,
        composer: d0.r_2,
        changed: Int,
    ) {
        // Sentinel compared against each R() result below; a match causes a new value to be built
        // and handed to q0.
        val emptySlot = d0.q_2.a
        val keyValue = rememberKey
        val listValue = listSource
        val modifier = p0.o_2.b
        when (mode) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // Worked example: changed = 16 with f(paddingValues) false gives 16 or 2 = 18, and
                // with f true gives 20; if changed already has bit 2 or 4 set, it is kept
                // unchanged.
                val dirty =
                    if ((changed and 6) == 0) changed or (if (composerImpl.f(paddingValues)) 4 else 2) else changed
                // 0x13 keeps bits 16, 2 and 1, so 18 masks to 18 and can reach F(), while 20 masks
                // to 16 and the body always runs.
                if ((dirty and 0x13) == 18 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    // Applies d_2.c with 1.0f and then the incoming paddingValues to the box
                    // modifier.
                    val contentModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        paddingValues,
                    )
                    // These casts hold only for values from the mode-0 constructor, where
                    // listSource is a SnapshotStateList and rememberKey a String.
                    val items = listValue as SnapshotStateList<*>
                    val key = keyValue as String
                    val boxPolicy = A.q_2.d(p0.c_2.b, false)
                    val hash = app.compose.runtime.B_2.f(composer).hashCode()
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, contentModifier)
                    val constructor = P0.k_2.b
                    // Emits the box node and applies its measure policy, locals and modifier
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, boxPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != hash) {
                        n0.v_2.v(hash, composerImpl, hash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val loading = loadingOrItems
                    // Loading takes priority: while this is true, the detail state is not read at
                    // all and only b4_2.a is drawn.
                    val isLoading = loading.value as Boolean
                    val customColors = useCustomColors
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    if (isLoading) {
                        // Each branch of the loading and detail choice opens with its own f0 key
                        // and ends with a matching q(false).
                        composerImpl.f0(1443615661)
                        val indicatorModifier = boxScope.a(modifier, p0.c_2.f)
                        composerImpl.f0(2124782475)
                        // With customColors a fixed constant is used; otherwise the colour comes
                        // from field a of the object returned by j(Z.t0_2.a).
                        val indicatorColor = if (customColors) {
                            w0.i0_2.d(4294930499L)
                        } else {
                            (composerImpl.j(Z.t0_2.a) as Z.r0_2).a
                        }
                        composerImpl.q(false)
                        b4_2.a(indicatorModifier, indicatorColor, 0.0f, 0L, 0, composer, 0, 28)
                        composerImpl.q(false)
                    } else {
                        val detail = detailOrLoading
                        // Loading has finished but no detail is present, so a fixed message string
                        // is drawn instead of the list.
                        if ((detail.value as EmailBillDetail?) == null) {
                            composerImpl.f0(1443883098)
                            val messageModifier = boxScope.a(modifier, p0.c_2.f)
                            D5_2.b(
                                "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u91cd\u8bd5", messageModifier,
                                w0.A_2.e, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 390, 0, 131064,
                            )
                            composerImpl.q(false)
                        } else {
                            composerImpl.f0(1444214581)
                            // Reads detail.value a second time; the !! relies on the null check
                            // above in the same pass.
                            val billDetail = (detail.value as EmailBillDetail?)!!
                            // This list state is shared, because the remembered ListStateCondition
                            // and U4.G_2.a below both receive the same instance.
                            val listState = C.S_2.a(0, composer, 3)
                            composerImpl.f0(2124797655)
                            var remembered = composerImpl.R()
                            // The condition is created only when the slot is empty and has no key,
                            // so it keeps wrapping the first listState for as long as the stored
                            // value is kept.
                            if (remembered == emptySlot) {
                                remembered = androidx.compose.runtime.d_2.e(ListStateCondition(listState, 1))
                                composerImpl.q0(remembered)
                            }
                            val condition = remembered as d0.r1_2<*>
                            composerImpl.q(false)
                            // The condition's Boolean and the current item count are both handed
                            // to U_2.f together with effectBlock.
                            val conditionValue = condition.value as Boolean
                            val size: Int = items.size
                            composerImpl.f0(2124809919)
                            val keyChanged = composerImpl.f(key)
                            var effect = composerImpl.R()
                            val extra = extraState
                            val aux = auxState
                            // BillDetailEffect is rebuilt when f(key) returns true or nothing is
                            // stored yet; it captures the condition, the states, items, key and
                            // the detail state, with null as its last argument.
                            if (keyChanged || effect == emptySlot) {
                                effect = BillDetailEffect(
                                    condition, extra, aux, loading, countState, items, key, detail, null,
                                )
                                composerImpl.q0(effect)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val effectBlock = effect as (Any?, Any?) -> Any?
                            composerImpl.q(false)
                            app.compose.runtime.U_2.f(conditionValue, size, effectBlock, composer)
                            val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                            composerImpl.f0(2124832441)
                            // Only customColors and billDetail decide whether BillItemsContent is
                            // rebuilt; items, aux and extra are passed as the same field
                            // references each time.
                            val inputsChanged = composerImpl.g(customColors) or composerImpl.h(billDetail)
                            var content = composerImpl.R()
                            if (inputsChanged || content == emptySlot) {
                                content = BillItemsContent(items, billDetail, customColors, aux, extra, 0)
                                composerImpl.q0(content)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val contentBlock = content as (Any?) -> Unit
                            composerImpl.q(false)
                            // The shared listState is passed here, so the condition built from it
                            // reads the list that is actually drawn.
                            U4.G_2.a(
                                listModifier, listState, null, null, null, null, false, null, contentBlock,
                                composer, 6, 508,
                            )
                            composerImpl.q(false)
                        }
                    }
                    // Closes the box node opened by j0 above, after whichever of the three
                    // branches was taken.
                    composerImpl.q(true)
                }
            }
            else -> {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // Same dirty-mask computation and skip test as in the detail branch.
                val dirty =
                    if ((changed and 6) == 0) changed or (if (composerImpl.f(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    composerImpl.f0(924448244)
                    // Uses a fixed constant under customColors and otherwise field n of the object
                    // from j(Z.t0_2.a), wrapped in its own f0 and q(false) pair.
                    val background = if (useCustomColors) {
                        w0.i0_2.d(4294900457L)
                    } else {
                        (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
                    }
                    composerImpl.q(false)
                    // The background goes on the full-size column modifier, while paddingValues is
                    // applied only to the children below.
                    val backgroundModifier = androidx.compose.foundation.a_2.b(fillModifier, background, w0.i0_2.a)
                    // These casts hold only for values from the list constructor, where listSource
                    // is a C.I_2, rememberKey a T5.a_2 and auxState a d0.s0_2.
                    val listState = listValue as C.I_2
                    val refreshState = keyValue as T5.a_2
                    val auxIntState = auxState as d0.s0_2
                    val top = A.j_2.c
                    val columnPolicy = A.y_2.a(top, p0.c_2.n, composerImpl, 0)
                    // Unlike the detail branch, the hash here comes from composerImpl.T rather
                    // than from B_2.f(composer).
                    val hash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composerImpl, backgroundModifier)
                    val constructor = P0.k_2.b
                    // Emits the column node and applies its measure policy, locals and modifier
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, columnPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, localMap, P0.k_2.d)
                    val setHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != hash) {
                        n0.v_2.v(hash, composerImpl, hash, setHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
                    composerImpl.f0(-1678086292)
                    val items = loadingOrItems
                    val isEmpty = (items.value as List<*>).isEmpty()
                    val loading = detailOrLoading
                    // The hint appears only for an empty list that is not loading. An empty list
                    // that is still loading shows nothing extra, and a non-empty list skips the
                    // hint. The list below is emitted in every case, so the hint sits above it in
                    // the column.
                    if (isEmpty && !(loading.value as Boolean)) {
                        val emptyModifier = androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.a_2.n(modifier, paddingValues),
                            1.0f,
                        )
                        val emptyPadded =
                            androidx.compose.foundation.layout.a_2.s(emptyModifier, 0.0f, 40f, 0.0f, 0.0f, 13)
                        val hintColor = w0.A_2.c(w0.A_2.e, 0.6f)
                        val centerAlign = l1.x_2.e
                        // Draws a fixed hint string, centred with l1.x_2(centerAlign), in w0.A_2.e
                        // at 0.6f.
                        D5_2.b(
                            "---\u6682\u65e0\u6570\u636e---", emptyPadded, hintColor, 0L, null, null, 0L, null,
                            l1.x_2(centerAlign), 0L, 0, false, 0, 0, null, null, composerImpl, 390, 0, 130552,
                        )
                    }
                    composerImpl.q(false)
                    val listBase = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.n(modifier, paddingValues),
                        1.0f,
                    )
                    // 16 is used twice: as the list's top offset and as the arrangement spacing
                    // between items.
                    val spacing = 16f
                    val listModifier = androidx.compose.foundation.layout.a_2.s(listBase, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val arrangement = A.j_2.h(spacing)
                    composerImpl.f0(-1678061945)
                    val customColors = useCustomColors
                    // BillListItems is rebuilt only when g(customColors) or f(refreshState)
                    // returns true; the other states are captured by reference.
                    val inputsChanged = composerImpl.g(customColors) or composerImpl.f(refreshState)
                    var content = composerImpl.R()
                    if (inputsChanged || content == emptySlot) {
                        val builder = BillListItems(
                            items, customColors, refreshState, countState, auxIntState, loading, extraState,
                        )
                        composerImpl.q0(builder)
                        content = builder
                    }
                    @Suppress("UNCHECKED_CAST")
                    val contentBlock = content as (Any?) -> Unit
                    composerImpl.q(false)
                    // The arrangement is passed here, whereas the detail list passes null in that
                    // position.
                    U4.G_2.a(
                        listModifier, listState, null, arrangement, null, null, false, null, contentBlock,
                        composerImpl, 24576, 492,
                    )
                    // Closes the column node opened by j0 above.
                    composerImpl.q(true)
                }
            }
        }
    }

    /**
     * Detail-mode constructor: items go to listSource, key to rememberKey, the loading state to
     * loadingOrItems and the detail state to detailOrLoading.
     */
    constructor(
        useCustomColors: Boolean,
        items: SnapshotStateList<*>,
        key: String,
        loading: d0.u0_2<*>,
        detail: d0.u0_2<*>,
        extraState: d0.u0_2<*>,
        auxState: d0.u0_2<*>,
        countState: d0.s0_2,
    ) {
        mode = 0
        this.useCustomColors = useCustomColors
        listSource = items
        rememberKey = key
        loadingOrItems = loading
        detailOrLoading = detail
        this.extraState = extraState
        this.auxState = auxState
        this.countState = countState
    }
}
