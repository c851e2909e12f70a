/*
 * Dispatches to one of nineteen actions chosen by the integer kind, using three captured values
 * and the call's arguments. Kinds 0–15 pass the captures, the first argument cast to d0.r_2 and a
 * B_2.k constant to a single composable-style function, and they ignore the second argument. Kind
 * 16 launches work built from a float, kind 17 tracks a node's position for a pointer change, and
 * every other kind feeds a scroll delta through state and accumulates what was applied. Which
 * capture lands in which field depends on the constructor, and each branch casts fields to fixed
 * types, so captures and kind must be built to match.
 */
package app.ui

import A.f0_2
import C0.d_2
import D6.D_2
import F6.m_2
import I0.j_2
import J.P_2
import J0.C_2
import K0.f_2
import N0.A_2
import U.b0_2
import U4.S_2
import V4.E3_2
import Z.D1
import app.ui2.AssetComposables3
import app.ui2.InviteShareKt
import app.ui2.LabelComposables
import app.ui.bill.ListSection
import app.bill.ui3.BillDetailKt
import app.bill.ui3.BillDetailViewModel
import app.share.AccountingOption
import app.share.BillingOptionComponents
import app.coupon.CheckInComposables
import app.ui.checkin.CheckInPrompt
import app.coupon.CouponSignInUiKt
import app.ui.checkin.SignInHint
import app.ui3.AssetSelectorKt
import app.ui3.BookEditKt
import app.ui3.BookPickerComposables
import app.ui3.PickerDialogs
import app.ui3.PolicyNewsNav
import app.ui3.ScriptCards
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import com.valnoto.monkeyai.data.remote.ScriptItem
import app.compose.runtime.B_2
import j3.I_2
import j3.u_2
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import m0.b_2
import s.d0_2
import w.B0_2
import w.E_2
import w.z0_2

class DispatchLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * value is the first call argument and other the second; only kind 17 reads other, as a v0.e_2
     * delta.
     */
    override fun invoke(value: Any?, other: Any?): Any? {
        return when (kind) {
            0 -> {
                ScriptCards.ScriptItemCard(
                    first as ScriptItem,
                    second as () -> Unit,
                    third as p0.r_2,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            1 -> {
                BillingOptionComponents.BillingOptionRow(
                    first as AccountingOption,
                    second as () -> Unit,
                    third as p0.r_2,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            2 -> {
                AssetSelectorKt.showAssetItem(
                    first as String,
                    second as AssetsData,
                    third as (Any?) -> Unit,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            3 -> {
                BookPickerComposables.BookSelectionItem(
                    first as String,
                    second as Book,
                    third as (Any?) -> Unit,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            4 -> {
                PickerDialogs.DateTimePickerDialog(
                    first as LocalDateTime,
                    second as () -> Unit,
                    third as (Any?) -> Unit,
                    value as d0.r_2,
                    B_2.k(433)
                )
                Unit
            }

            5 -> {
                // This branch reads third first: third is the p0.r_2, first the b0_2 and second
                // the l0.o_2. That matches the placement done by the fixed-kind constructor.
                P_2.b(
                    third as p0.r_2,
                    first as b0_2,
                    second as l0.o_2,
                    value as d0.r_2,
                    B_2.k(385)
                )
                Unit
            }

            6 -> {
                ListSection.ListContent(
                    first as I_2,
                    second as () -> Unit,
                    third as () -> Unit,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            7 -> {
                CouponSignInUiKt.SignInHintRow(
                    first as SignInHint,
                    second as String,
                    third as String,
                    value as d0.r_2,
                    B_2.k(439)
                )
                Unit
            }

            8 -> {
                CheckInComposables.showCheckInPrompt(
                    first as CheckInPrompt,
                    second as String,
                    third as String,
                    value as d0.r_2,
                    B_2.k(439)
                )
                Unit
            }

            9 -> {
                // Here third (the p0.r_2) is passed before second (the callback), unlike kind 0,
                // where the callback comes first.
                PolicyNewsNav.PolicyNewsItemRow(
                    first as PolicyNewsItem,
                    third as p0.r_2,
                    second as () -> Unit,
                    value as d0.r_2,
                    B_2.k(49)
                )
                Unit
            }

            10 -> {
                AssetComposables3.AssetMainScreen(
                    first as I_2,
                    second as f0_2,
                    third as I_2,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            11 -> {
                LabelComposables.LabelRow(
                    first as d_2,
                    third as String,
                    second as () -> Unit,
                    value as d0.r_2,
                    B_2.k(49)
                )
                Unit
            }

            12 -> {
                // third is the (Any?) -> Unit handler and second the () -> Unit, the reverse of
                // kind 4's order, so captures must be stored accordingly.
                BookEditKt.DatePickerDialog(
                    first as D1,
                    third as (Any?) -> Unit,
                    second as () -> Unit,
                    value as d0.r_2,
                    B_2.k(433)
                )
                Unit
            }

            13 -> {
                InviteShareKt.TitleWithSubtitle(
                    first as String,
                    second as String,
                    third as p0.r_2,
                    value as d0.r_2,
                    B_2.k(49)
                )
                Unit
            }

            14 -> {
                BillDetailKt.TaskDetailScreen(
                    first as String,
                    second as I_2,
                    third as BillDetailViewModel,
                    value as d0.r_2,
                    B_2.k(1)
                )
                Unit
            }

            15 -> {
                E3_2.a(
                    first as u_2,
                    second as b_2,
                    third as l0.o_2,
                    value as d0.r_2,
                    B_2.k(385)
                )
                Unit
            }

            16 -> {
                // Unlike kinds 0–15, value is read as a Float here. Y.r_2 wraps it with spec and
                // target, and S_2.c receives that together with the scope.
                val coroutineScope = first as D_2
                val spec = second as d0_2
                val target = third as u_2
                val floatValue = value as Float
                S_2.c(coroutineScope, null, Y.r_2(floatValue, spec, target, null), 3)
                Unit
            }

            17 -> {
                val node = first as E_2
                val lastPosition = second as Ref.LongRef
                val tracker = third as K0.e_2
                val change = value as C_2
                val delta = other as v0.e_2
                // position is the node's current place, derived from P0.o_2.f(node) through A_2.e,
                // and is compared with the value saved on the previous call.
                val position = A_2.e(P0.o_2.f(node))
                // Shift the accumulated offset when the node itself has moved
                if (!v0.e_2.c(position, lastPosition.element)) {
                    val shift = v0.e_2.e(position, lastPosition.element)
                    node.x = v0.e_2.f(node.x, shift)
                }
                // lastPosition is overwritten on every call, moved or not. The next call therefore
                // compares against this call's position, and each move is corrected once.
                lastPosition.element = position
                // f_2.a runs after the correction, so the tracker receives node.x already adjusted
                // for any node movement.
                f_2.a(tracker, change, node.x)
                val channel = node.u_3
                // When u_3 is null the delta is not forwarded. Otherwise its a component is
                // wrapped by w.p_2.a_2 and handed to r.
                if (channel != null) {
                    channel.r(w.p_2.a_2(delta.a, null))
                    val sendResult = m_2.b
                }
                Unit
            }

            else -> {
                val consumed = first as Ref.FloatRef
                val state = second as B0_2
                val scrollScope = third as z0_2
                val target = value as Float
                // Only the part of target not yet consumed is requested. With target 30 and
                // consumed 10, the difference 20 goes through state.d and then state.h before
                // being sent.
                val delta = state.h(state.d(target - consumed.element))
                val source = j_2.b
                val owner = scrollScope.a
                val applied = state.d(state.g(owner.c(owner.k, delta, source)))
                // consumed grows by what was applied, not by what was requested. If 20 is asked
                // and 12 applied, consumed becomes 22, and the next call with target 30 starts
                // from 30 − 22 = 8.
                consumed.element += applied
                Unit
            }
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, tag: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameter list puts third before second, which is typed as a Function0. Each value still
     * goes to the field of its own name.
     */
    constructor(first: Any?, third: Any?, second: Function0<*>, tag: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Always builds kind 5: modifier is stored in third, config in first and content in second,
     * which is the layout the kind 5 branch casts from.
     */
    constructor(modifier: p0.r_2, config: b0_2, content: l0.o_2, tag: Int) {
        kind = 5
        third = modifier
        first = config
        second = content
    }
}
