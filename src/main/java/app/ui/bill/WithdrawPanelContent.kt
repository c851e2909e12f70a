/*
 * Draws one of two pieces of a withdraw panel, picked by kind. Kind 0 draws a clickable row with
 * an icon and a text column, both chosen by whether familyState holds FamilyData, and its click
 * action is built once from all three state holders. Any other kind draws a single text whose
 * wording comes from familyState, taskState and redPacketState in a fixed priority order.
 * familyState is read as FamilyData? for kind 0 but as Boolean otherwise, so callers must fill it
 * to match kind.
 */
package app.ui.bill

import V4.D4_2
import V4.R3
import V4.c4_2
import Z.D5_2
import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.TaskIdentityData

/**
 * The holders are untyped; each branch casts their values, and a value of the wrong type fails
 * with a cast exception while drawing.
 */
class WithdrawPanelContent(
    val familyState: d0.u0_2<*>,
    val taskState: d0.u0_2<*>,
    val redPacketState: d0.u0_2<*>,
    val kind: Int,  // 0：家庭卡片；其他：提现按钮文案
) : (Any, d0.r_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: d0.r_2, changed: Int) {
        when (kind) {
            0 -> {
                // Skip test with mask 0x11: changed 16 gives 16, so the body is skipped if F() is
                // true; changed 17 gives 17 and always draws.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val baseModifier = p0.o_2.b
                    val fillModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1305618966)
                    val applier = composerImpl.a
                    var onClick: Any? = composerImpl.R()
                    // The action is built only when R() returns the sentinel d0.q_2.a, and is then
                    // stored with q0. It is not rebuilt when the states change; it captures the
                    // holders, not their current values.
                    if (onClick == d0.q_2.a) {
                        onClick = FamilyCardAction(familyState, taskState, redPacketState, 2)
                        composerImpl.q0(onClick)
                    }
                    val clickFunction = onClick as () -> Unit
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.c_2.b(fillModifier, false, null, clickFunction, 15)
                    val padding = 12.0f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.p(clickableModifier, padding, padding)
                    val centerVertically = p0.c_2.l
                    val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composerImpl, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowModifier = c4_2.c(composerImpl, paddedModifier)
                    val nodeFactory = P0.k_2.b
                    // A null applier ends drawing before the row node is created: B_2.g() runs,
                    // then a NullPointerException is thrown.
                    if (applier == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // 行布局节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composerImpl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = P0.k_2.d
                    app.compose.runtime.B_2.i(composerImpl, rowLocalMap, setLocalMap)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composerImpl, rowModifier, setModifier)
                    // The icon and the label below both test familyState.value for null. Null
                    // picks the first resource id and "创建家庭"; any FamilyData picks the second id
                    // and "查看家庭".
                    D4_2.a(
                        V0.b_2.a(
                            if ((familyState.value as FamilyData?) == null) 2131230943 else 2131231109,
                            composerImpl, 0
                        ),
                        null, androidx.compose.foundation.layout.d_2.o(baseModifier, 48.0f), null, null, 0.0f,
                        composerImpl, 432, 120
                    )
                    // The text column starts from baseModifier again, so the click and the 12
                    // padding apply only to the row.
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), 8.0f, 0.0f, 0.0f, 0.0f, 14
                    )
                    val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composerImpl, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocalMap = composerImpl.l()
                    val columnModifier = c4_2.c(composerImpl, textColumnModifier)
                    // 文字列布局节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, columnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, columnLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                        n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, columnModifier, setModifier)
                    val label = if ((familyState.value as FamilyData?) == null)
                        "创建家庭"
                    else
                        "查看家庭"
                    val labelSize = R3.b(16)
                    D5_2.b(
                        label, null, w0.i0_2.d(4281808695L), labelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 3456, 0, 131058
                    )
                    // There are two q(true) calls, one for each j0 above: the first for the text
                    // column, the second for the row.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // The wording follows this priority: the submitting flag first, then task
                    // status 1, then canWithdraw false, and otherwise the apply text. The casts
                    // run lazily in that order, so taskState is read only when familyState is
                    // false, and redPacketState only when the status is not 1. A null task or
                    // balance value fails its non-null cast.
                    D5_2.b(
                        when {
                            familyState.value as Boolean -> "提交中..."
                            (taskState.value as TaskIdentityData).status == 1 -> "处理中不可提现"
                            !(redPacketState.value as RedPacketBalanceData).canWithdraw -> "去记账/分享后再来"
                            else -> "提交申请"
                        },
                        null, 0L, R3.b(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131062
                    )
                }
            }
        }
    }
}
