/*
 * Defines one Function3 class whose integer kind picks one of many Compose content bodies, and
 * whose captured value supplies the data that body draws. Each call to invoke takes an optional
 * first argument, the composer in p2 and an integer of changed flags in p3. Most kinds check those
 * flags and then either skip through Z() or build row and column blocks with text for captured
 * data such as invites, bill items, commission entries, feedback or statistics. Kinds 0 and 1 and
 * the fallback branch instead return a value kept in composer slots, so the caller gets an object
 * or a modifier rather than Unit. Blocks are opened with j0 and closed with q(true) in strict
 * nesting. Every remember step reads a slot with R() and writes it with q0 inside a group begun by
 * f0 and ended by q(false).
 */
package app.ui.layout

import A.B_2
import A.O_2
import A.d_2
import A.j_2
import A.m0_2
import A.v0_2
import A.y_2
import V4.D4_2
import V4.R3
import V4.c4_2
import Z.C1_2
import Z.D1
import Z.D5_2
import Z.q2_2
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import app.bill.ui2.BillTotals
import app.bill.ui2.DensityStateLambda
import app.coupon.MemberColors
import app.ui.bill.ActionWrapper
import app.ui.bill.BillItemRow
import app.ui.common.ModifierFactoryLambda
import app.ui.emailbill.EmailBillGroupHeader
import app.ui.metadata.StatisticsItem
import app.ui2.GrantRecordItem
import app.ui2.ProblemItem
import app.ui2.SelectionStateLambda
import app.ui3.ActionItem
import app.ui3.PolicyNewsContent
import com.valnoto.monkeyai.data.local.database.MetadataStatistics
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.EmailBillGroup
import com.valnoto.monkeyai.data.remote.FeedbackData
import com.valnoto.monkeyai.data.remote.GrantRecordData
import com.valnoto.monkeyai.data.remote.InviteData
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import com.valnoto.monkeyai.data.remote.ProblemData
import com.valnoto.monkeyai.data.remote.TaskData

/** Composable content bodies; [kind] selects the body, [captured] is the value it draws. */
class BillItemContent(captured: Any?, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 20 each have their own body, and 19 delegates to
     * inviteCard. Any other value, whether negative or above 20, falls to the else branch, which
     * builds a modifier.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Each branch casts this value to the type it expects. If a kind is paired with a captured
     * value of the wrong type, the first call ends in a ClassCastException.
     */
    @JvmField
    val captured: Any? = captured

    /**
     * Draws the kind 19 invite card from captured InviteData. It builds a column holding a first
     * row with the nickname and time, then a second row with the phone text, a nested count row
     * and the reward text. p1 is not read, p2 must be the composer and p3 a Number of changed
     * flags, and both paths return Unit.
     */
    private fun inviteCard(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.r_2
        val changed = (p3 as Number).toInt()
        // This is the skip rule shared by most branches. Only Z() runs when changed masked with
        // 0x11 is exactly 16 and F() returns true. For example, changed 16 gives 16 and may skip,
        // while changed 17 gives 17 and changed 0 gives 0, so both always draw.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            // baseModifier is the root of every modifier chain below, so each chain starts fresh
            // instead of inheriting padding from an earlier one.
            val baseModifier = p0.o_2.b
            // The values 16f and 10f go through a_2.p, then d_2.e receives 1.0f. Kind 12 repeats
            // this exact chain for its card.
            val cardModifier = androidx.compose.foundation.layout.d_2.e(
                androidx.compose.foundation.layout.a_2.p(baseModifier, 16f, 10f), 1.0f
            )
            // A captured value of another type throws here, before any block of the card is
            // opened.
            val data = captured as InviteData
            val top = j_2.c
            // The column policy comes from y_2.a with j_2.c and p0.c_2.n, and is applied later
            // through setMeasurePolicy.
            val columnPolicy = y_2.a(top, p0.c_2.n, composer, 0)
            // This hash is taken before the block opens and compared with R() further down, so the
            // hash setter runs only when the two differ.
            val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val localMap = composerImpl.l()
            // c4_2.c combines the composer with cardModifier before the block opens. The result is
            // applied last, through setModifier.
            val materialized = c4_2.c(composer, cardModifier)
            val factory = P0.k_2.b
            // If field a is null, B_2.g() runs and a NullPointerException follows. In that case no
            // block is opened and none of the later q(true) calls run.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            // j0 comes before the branch on S. When S is true, k receives the factory; otherwise
            // t0 runs. Each block opened this way is closed by exactly one q(true) later.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            // The setters run in a fixed order: measure policy, local map, key hash, then
            // modifier. Every later block in this file repeats that order.
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
            val setKeyHash = P0.k_2.f
            // The hash setter runs when S is true or when the value read by R() differs from
            // keyHash. A matching hash skips the call.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, materialized, setModifier)

            // First row: nickname and creation time
            val rowModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
            // spaceBetween and centerVertically are reused by the second row, so both rows get the
            // same arrangement and alignment inputs.
            val spaceBetween = j_2.g
            val centerVertically = p0.c_2.l
            // The row policy comes from m0_2.a with flag 54, then the same open sequence as the
            // column follows, reusing factory and the four setters.
            val rowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
            val rowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val rowLocalMap = composerImpl.l()
            val rowMaterialized = c4_2.c(composer, rowModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, rowLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
            // The nickname is drawn at size 13 with colour 0L, unlike the time and phone texts,
            // which take a colour derived from the scheme.
            D5_2.b(data.nickname, null, 0L, R3.b(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131062)
            // take(16) keeps at most the first 16 characters. A 19-character time string loses its
            // last three, and a shorter string is shown whole.
            val createTime = data.createTime.take(16)
            val timeSize = R3.b(12)
            // Z.t0_2.a is read through composerImpl.j and cast to Z.r0_2. Field o of the result,
            // passed with 0.6f to w0.A_2.c, colours the time text, and the same expression recurs
            // for the phone and label texts.
            val colorSchemeLocal = Z.t0_2.a
            D5_2.b(createTime, null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), timeSize, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // Closes the first row. Without it, every later block would nest inside that row.
            composerImpl.q(true)

            // Second row: phone tail and bill count
            val secondRowModifier = androidx.compose.foundation.layout.a_2.s(
                androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
            )
            // The second row uses the same policy inputs as the first. Its modifier passes 8f as
            // the second value to a_2.s, with 13 as the last argument.
            val secondRowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
            val secondRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val secondRowLocalMap = composerImpl.l()
            val secondRowMaterialized = c4_2.c(composer, secondRowModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, secondRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, secondRowLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != secondRowKeyHash) {
                n0.v_2.v(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, secondRowMaterialized, setModifier)
            // phoneText is built by n0.v_2.k from the label "手机尾号:" and data.phone.
            val phoneText = n0.v_2.k("手机尾号:", data.phone)
            val phoneSize = R3.b(12)
            D5_2.b(phoneText, null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), phoneSize, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // This nested row sits inside the second row. Its arrangement comes from j_2.h(4f),
            // and it takes baseModifier directly, without the d_2.e call the outer rows use.
            val countRowPolicy = m0_2.a(j_2.h(4f), centerVertically, composer, 54)
            val countRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val countRowLocalMap = composerImpl.l()
            val countRowMaterialized = c4_2.c(composer, baseModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, countRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, countRowLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != countRowKeyHash) {
                n0.v_2.v(countRowKeyHash, composerImpl, countRowKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, countRowMaterialized, setModifier)
            val labelSize = R3.b(12)
            D5_2.b("发放猴毛账单:", null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), labelSize,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
            // rewardCount is turned into a string with toString, so a count of zero is shown as
            // "0" rather than hidden.
            val rewardCount = data.rewardCount.toString()
            val countSize = R3.b(13)
            // The count uses field f of the scheme directly, without the 0.6f step applied to the
            // label before it.
            D5_2.b(rewardCount, null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).f, countSize, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // Closes the nested count row. The reward text that follows still belongs to the
            // second row.
            composerImpl.q(true)
            // d0.b_2.o builds the reward text from five pieces; isReward true picks "已发放" and
            // false picks "未发放". For example, reward "10" with false gives the pieces "奖励:", "10",
            // "(", "未发放", ")".
            D5_2.b(d0.b_2.o("奖励:", data.reward, "(", if (data.isReward) "已发放" else "未发放", ")"), null,
                (composerImpl.j(colorSchemeLocal) as Z.r0_2).f, R3.b(12), null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3072, 0, 131058)
            // This q(true) closes the second row and the next one closes the outer column.
            // Dropping either would leave a block open.
            composerImpl.q(true)
            composerImpl.q(true)
        }
        // Both the skip path and the draw path reach this line, so invoke can return the value
        // directly for kind 19.
        return Unit
    }

    /**
     * Dispatches on kind, with p2 as the composer and p3 as the changed flags. p1 is read only by
     * kind 8, as a colour wrapper, and by the else branch, as a modifier. Kinds 0 and 1 and the
     * else branch return a kept or built value; all others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This sentinel is compared by identity with R() in every remember step, so a slot still
        // holding it counts as never written.
        val empty = d0.q_2.a
        // Shared root modifier, read on every call, including by kinds that never use it.
        val baseModifier = p0.o_2.b
        return when (kind) {
            // Returns a B_2 wrapping the captured Function1. The wrapper is kept in the slot and
            // rebuilt only when f(function) is true or the slot still holds the sentinel.
            0 -> {
                val composer = p2 as androidx.compose.runtime.a_2
                // The group begun here with this key is ended by q(false) below. The key must stay
                // the same so the slot read lines up on each pass.
                composer.f0(-1608161351)
                val function = captured as Function1<Any?, Unit>
                val functionChanged = composer.f(function)
                var remembered = composer.R()
                if (functionChanged || remembered === empty) {
                    remembered = B_2(function)
                    // Stores the new wrapper so that a later pass with an unchanged function gets
                    // this same instance back from R().
                    composer.q0(remembered)
                }
                val result = remembered as B_2
                composer.q(false)
                result
            }
            // Uses the same remember pattern as kind 0, but wraps a captured v0_2 in an O_2.
            1 -> {
                val composer = p2 as androidx.compose.runtime.a_2
                composer.f0(-1415685722)
                val value = captured as v0_2
                val valueChanged = composer.f(value)
                var remembered = composer.R()
                if (valueChanged || remembered === empty) {
                    remembered = O_2(value)
                    composer.q0(remembered)
                }
                val result = remembered as O_2
                composer.q(false)
                result
            }
            // Draws one BillItemRow for the captured BillItemData, after the same skip check used
            // by inviteCard.
            2 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // BillItemRow receives 0 and null before the composer, with 0 and 6 after it.
                    BillItemRow(captured as BillItemData, 0, null, composer, 0, 6)
                }
                Unit
            }
            // Draws BillTotals for the captured BillTolData, then calls V4.j_2.b under it with a
            // padded chain and field n of the scheme.
            3 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    BillTotals(captured as BillTolData, false, composer, 0, 2)
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // a_2.q receives 16f and 0.0f with mask 2; kind 16 builds the same chain.
                    val padded = androidx.compose.foundation.layout.a_2.q(fillWidth, 16f, 0.0f, 2)
                    val colorSchemeLocal = Z.t0_2.a
                    V4.j_2.b(padded, 0.0f,
                        ((composer as androidx.compose.runtime.a_2).j(colorSchemeLocal) as Z.r0_2).n, composer, 6, 2)
                }
                Unit
            }
            // Only the date field of the captured EmailBillGroup is passed on; no other field of
            // the group is read here.
            4 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    EmailBillGroupHeader((captured as EmailBillGroup).date, composer, 0)
                }
                Unit
            }
            // Builds a row padded by 4f holding the captured icon at 26f, a spacer made with 8f
            // and the label "微信登录" at size 15.
            5 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val centerVertically = p0.c_2.l
                    val padded = androidx.compose.foundation.layout.a_2.o(baseModifier, 4f)
                    val icon = captured as B0.c_2
                    val rowPolicy = m0_2.a(j_2.a, centerVertically, composer, 48)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, padded)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // The same string "微信登录" goes to D4_2.a with the icon and is shown again as
                    // the text after the spacer.
                    D4_2.a(icon, "微信登录", androidx.compose.foundation.layout.d_2.o(baseModifier, 26f), null, null,
                        0.0f, composer, 384, 120)
                    // d_2.b receives d_2.s(baseModifier, 8f), which places a gap between the icon
                    // and the label.
                    d_2.b(composer, androidx.compose.foundation.layout.d_2.s(baseModifier, 8f))
                    val fontSize = R3.b(15)
                    D5_2.b("微信登录", null, w0.A_2.d, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058)
                    // Closes the only block this branch opens.
                    composerImpl.q(true)
                }
                Unit
            }
            // Draws the text "没有更多订单了" in the hintColor of the captured MemberColors, aligned
            // through l1.x_2(center), on a chain where a_2.q gets 12f with mask 1.
            6 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fontSize = R3.b(13)
                    val color = (captured as MemberColors).hintColor
                    val center = l1.x_2.e
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    D5_2.b("没有更多订单了", androidx.compose.foundation.layout.a_2.q(fillWidth, 0.0f, 12f, 1), color,
                        fontSize, null, null, 0L, null, l1.x_2(center), 0L, 0, false, 0, 0, null, null, composer,
                        3126, 0, 130544)
                }
                Unit
            }
            // Builds a row of three StatisticsItem entries (total, success and failed) from the
            // captured MetadataStatistics. Each value is turned into a string and paired with a
            // colour literal passed to w0.i0_2.d.
            7 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 16f)
                    val arrangement = j_2.f
                    val statistics = captured as MetadataStatistics
                    // The row policy comes from m0_2.a with j_2.f, p0.c_2.k and flag 6.
                    val rowPolicy = m0_2.a(arrangement, p0.c_2.k, composer, 6)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, padded)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // Values are shown in the fixed order total, success, failed, and a zero count
                    // still shows as "0".
                    StatisticsItem("总数", statistics.total.toString(), w0.i0_2.d(4279858898L), composer, 390)
                    StatisticsItem("成功", statistics.success.toString(), w0.i0_2.d(4283215696L), composer, 390)
                    StatisticsItem("失败", statistics.failed.toString(), w0.i0_2.d(4294198070L), composer, 390)
                    // Closes the single row this branch opens.
                    composerImpl.q(true)
                }
                Unit
            }
            // Unwraps the colour from p1 as w0.A_2 and folds the result of e(color) into changed
            // before deciding whether to skip.
            8 -> {
                val color = (p1 as w0.A_2).a
                val composer = p2 as d0.r_2
                var changed = (p3 as Number).toInt()
                // Only when bits 1 and 2 of changed are both clear does the code add 4 (if
                // e(color) is true) or 2 (if false). For example, changed 0 becomes 4 or 2, while
                // changed 18 already has bit 1 set and is kept as is.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.a_2).e(color)) 4 else 2)
                }
                // shouldExecute is false only when changed masked with 0x13 equals 18. Changed 18
                // gives 18, so it may skip; changed 4 gives 0 and changed 2 gives 2, so both ask
                // to run.
                val shouldExecute = (changed and 0x13) != 18
                // Bit 0 of changed goes to W along with shouldExecute, and W's result alone picks
                // between the draw path and Z().
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(skipFlag, shouldExecute)) {
                    // The flags are shifted left by 3 and masked with 0x70 before being passed on.
                    // Changed 4 becomes 32, and changed 2 becomes 16.
                    O.l_2.b((captured as M.d_2).c, color, composerImpl, (changed shl 3) and 0x70)
                } else {
                    composerImpl.Z()
                }
                Unit
            }
            // Works like kind 8 but has no argument bits to fold in: shouldExecute is false only
            // when changed masked with 0x11 is 16. The captured Drawable then goes to O.r_2.a.a
            // with flag 48.
            9 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                val shouldExecute = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(skipFlag, shouldExecute)) {
                    O.r_2.a.a(captured as Drawable, composerImpl, 48)
                } else {
                    composerImpl.Z()
                }
                Unit
            }
            // Uses the same gate as kind 9. The Icon returned by RemoteAction.getIcon on the
            // captured action goes to O.r_2.a.b with flag 48.
            10 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                val shouldExecute = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(skipFlag, shouldExecute)) {
                    val icon = (captured as RemoteAction).icon
                    O.r_2.a.b(icon, composerImpl, 48)
                } else {
                    composerImpl.Z()
                }
                Unit
            }
            // Builds a column padded by 12f that holds only PolicyNewsContent, fed with the
            // content of the captured PolicyNewsDetailData.
            11 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.o(baseModifier, 12f)
                    val data = captured as PolicyNewsDetailData
                    val top = j_2.c
                    val columnPolicy = y_2.a(top, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, padded)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    PolicyNewsContent(data.content, composer, 0)
                    // Closes the column; this branch opens only one block.
                    composerImpl.q(true)
                }
                Unit
            }
            // Draws the commission card for a captured ChannelCommissionItem. A column holds a row
            // with the reward title and amount, a row with the payer phone and status, then the
            // time text.
            12 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val cardModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.p(baseModifier, 16f, 10f), 1.0f
                    )
                    val item = captured as ChannelCommissionItem
                    val top = j_2.c
                    val columnPolicy = y_2.a(top, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, cardModifier)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)

                    // First row: reward type and amount
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val spaceBetween = j_2.g
                    val centerVertically = p0.c_2.l
                    val rowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowMaterialized = c4_2.c(composer, rowModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
                    val rewardType = item.rewardType
                    // rewardType 1 gives "会员开通奖励" and 2 gives "邮箱12个月奖励". Any other value,
                    // including 0 or a negative number, gives "推广奖励".
                    val title = if (rewardType != 1) {
                        if (rewardType != 2) "推广奖励" else "邮箱12个月奖励"
                    } else {
                        "会员开通奖励"
                    }
                    D5_2.b(title, null, 0L, R3.b(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131062)
                    // n0.v_2.l builds the amount text from "+", item.amount and " 元". The "+" is
                    // added for every amount.
                    val amountText = n0.v_2.l("+", item.amount, " 元")
                    val amountSize = R3.b(14)
                    val colorSchemeLocal = Z.t0_2.a
                    D5_2.b(amountText, null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).f, amountSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // Closes the first row, before the second row opens.
                    composerImpl.q(true)

                    // Second row: payer phone and settlement status
                    val secondRowModifier = androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                    )
                    val secondRowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
                    val secondRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val secondRowLocalMap = composerImpl.l()
                    val secondRowMaterialized = c4_2.c(composer, secondRowModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, secondRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, secondRowLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != secondRowKeyHash) {
                        n0.v_2.v(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, secondRowMaterialized, setModifier)
                    val payUserPhone = item.payUserPhone
                    // A blank payer phone, whether empty or only whitespace, shows as "—";
                    // otherwise the value is shown unchanged.
                    val phoneText = if (payUserPhone.isBlank()) "—" else payUserPhone
                    val phoneSize = R3.b(12)
                    D5_2.b(phoneText, null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), phoneSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    val status = item.status
                    // status 0 gives "待结算", 1 gives "可提现" and 2 gives "已提现". Any other value gives
                    // "未知".
                    val statusText = if (status != 0) {
                        if (status != 1) {
                            if (status != 2) "未知" else "已提现"
                        } else {
                            "可提现"
                        }
                    } else {
                        "待结算"
                    }
                    val statusSize = R3.b(12)
                    // The colour is chosen from status a second time. Statuses 1 and 2 each get
                    // their own literal, and every other value, including 0, shares the third one,
                    // so "待结算" and "未知" share a colour.
                    val statusForColor = item.status
                    D5_2.b(statusText, null,
                        if (statusForColor != 1) {
                            if (statusForColor != 2) w0.i0_2.d(4293623870L) else w0.i0_2.d(4284900966L)
                        } else {
                            w0.i0_2.d(4283215696L)
                        }, statusSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                        131058)
                    // Closes the second row. The time text after it sits directly in the column.
                    composerImpl.q(true)
                    // Applies the same 16-character cut as the invite card. a_2.s gives the text
                    // 4f as its second value.
                    val createTime = item.createTime.take(16)
                    val timeSize = R3.b(12)
                    val timeColor = w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f)
                    D5_2.b(createTime, androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                        timeColor, timeSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3120, 0, 131056)
                    // Closes the card column. This branch opens three blocks and closes three.
                    composerImpl.q(true)
                }
                Unit
            }
            // Draws the feedback card for captured FeedbackData: the content text at size 16, a
            // row with the time and an icon, then a row with the status and reply.
            13 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Padding here is a single 16f through a_2.o, unlike the 16f and 10f pair used
                    // by kinds 12 and 19.
                    val cardModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.o(baseModifier, 16f), 1.0f
                    )
                    val data = captured as FeedbackData
                    val top = j_2.c
                    val columnPolicy = y_2.a(top, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, cardModifier)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)
                    D5_2.b(data.content, null, 0L, R3.b(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131062)

                    // First row: creation time and icon
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val centerVertically = p0.c_2.l
                    val spaceBetween = j_2.g
                    val rowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowMaterialized = c4_2.c(composer, rowModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
                    // Unlike in the other cards, this time string is shown whole, with no take(16)
                    // cut.
                    val createTime = data.createTime
                    val timeSize = R3.b(14)
                    val colorSchemeLocal = Z.t0_2.a
                    D5_2.b(createTime, null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), timeSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // The icon from W.s_2.a() is passed an empty string and the same
                    // scheme-derived colour as the time.
                    q2_2.b(W.s_2.a(), "", null, w0.A_2.c((composerImpl.j(colorSchemeLocal) as Z.r0_2).o, 0.6f),
                        composer, 48, 4)
                    composerImpl.q(true)

                    // Second row: handling status and reply
                    val secondRowModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val secondRowPolicy = m0_2.a(spaceBetween, centerVertically, composer, 54)
                    val secondRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val secondRowLocalMap = composerImpl.l()
                    val secondRowMaterialized = c4_2.c(composer, secondRowModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, secondRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, secondRowLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != secondRowKeyHash) {
                        n0.v_2.v(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, secondRowMaterialized, setModifier)
                    // followUp true shows "已处理" and false shows "待处理"; both use field a of the
                    // scheme.
                    val statusText = if (data.followUp) "已处理" else "待处理"
                    val statusSize = R3.b(14)
                    D5_2.b(statusText, null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).a, statusSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    D5_2.b(data.followUpContent, null, 0L, R3.b(14), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131062)
                    composerImpl.q(true)
                    // Two blocks are closed here: first the second row, then the card column.
                    composerImpl.q(true)
                }
                Unit
            }
            // Delegates to ProblemItem for the captured ProblemData, after the usual skip check.
            14 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    ProblemItem(captured as ProblemData, composer, 0)
                }
                Unit
            }
            // Wraps the captured Function0 in an ActionWrapper with the constant 28 and keeps it
            // in group -1254421117. The wrapper is rebuilt when f(function) is true or the slot
            // holds the sentinel, then passed to ActionItem.
            15 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                // The cast runs before the skip check, so a wrong captured type fails even on a
                // pass that would skip.
                val function = captured as Function0<Unit>
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1254421117)
                    val functionChanged = composerImpl.f(function)
                    var remembered = composerImpl.R()
                    if (functionChanged || remembered === empty) {
                        remembered = ActionWrapper(28, function)
                        composerImpl.q0(remembered)
                    }
                    val action = remembered as Function0<Unit>
                    composerImpl.q(false)
                    ActionItem(action, composerImpl, 0)
                }
                Unit
            }
            // Draws GrantRecordItem for the captured GrantRecordData, then V4.j_2.b with 0.5f and
            // w0.A_2.f adjusted by 0.3f through w0.A_2.c.
            16 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    GrantRecordItem(captured as GrantRecordData, composer, 0)
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.q(fillWidth, 16f, 0.0f, 2)
                    V4.j_2.b(padded, 0.5f, w0.A_2.c(w0.A_2.f, 0.3f), composer, 438, 0)
                }
                Unit
            }
            // Passes the captured D1 to C1_2.b, with a colour from Z.P0_2.c built on field n of
            // the scheme and the flag 196608.
            17 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val state = captured as D1
                    val colorSchemeLocal = Z.t0_2.a
                    C1_2.b(state, null, null, null, null, false,
                        Z.P0_2.c(((composer as androidx.compose.runtime.a_2).j(colorSchemeLocal) as Z.r0_2).n,
                            composer), composer, 196608)
                }
                Unit
            }
            // Draws task status text. Completed and rewarded gives "已完成", completed but not
            // rewarded gives "领取", and not completed gives "待完成" whatever isRewarded holds.
            18 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                // As in kind 15, the cast comes before the skip check.
                val data = captured as TaskData
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    D5_2.b(if (data.isCompleted) (if (data.isRewarded) "已完成" else "领取") else "待完成", null, 0L,
                        R3.b(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                        131062)
                }
                Unit
            }
            // Kind 19 lives in its own method, which receives the three arguments unchanged.
            19 -> inviteCard(p1, p2, p3)
            // Invokes the captured l0.o_2 with the composer and 0, after the usual skip check.
            20 -> {
                val composer = p2 as d0.r_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    (captured as l0.o_2).invoke(composer, 0)
                }
                Unit
            }
            else -> {
                // Fallback for any kind outside 0 to 20. p1 must be a p0.r_2 and captured a
                // U.b0_2, and the branch returns what c4_2.a produces.
                val modifier = p1 as p0.r_2
                val manager = captured as U.b0_2
                val composer = p2 as androidx.compose.runtime.a_2
                // Group key 1980580247 is opened here and ended by q(false) below. Three slots are
                // read in a fixed order inside it, so that order must not change.
                composer.f0(1980580247)
                // The density is read through composerImpl.j from Q0.y0_2.h and cast to m1.d_2. It
                // keys the third kept value.
                val density = composer.j(Q0.y0_2.h) as m1.d_2
                var rememberedSize = composer.R()
                // The size holder is made only on the first pass, from m1.r_2(0L) through d_2.j.
                // It is never rebuilt, so the same instance survives changes to the manager or the
                // density.
                if (rememberedSize === empty) {
                    rememberedSize = androidx.compose.runtime.d_2.j(m1.r_2(0L))
                    composer.q0(rememberedSize)
                }
                val sizeState = rememberedSize as d0.u0_2
                val managerChanged = composer.h(manager)
                var rememberedCenter = composer.R()
                // Rebuilt when h(manager) is true or the slot still holds the sentinel. It
                // captures both the manager and the shared sizeState.
                if (managerChanged || rememberedCenter === empty) {
                    rememberedCenter = SelectionStateLambda(11, manager, sizeState)
                    composer.q0(rememberedCenter)
                }
                val centerFunction = rememberedCenter as Function0<Any?>
                val densityChanged = composer.f(density)
                var rememberedUpdate = composer.R()
                // Rebuilt when f(density) is true, pairing the current density with the same
                // sizeState, so both lambdas refer to one holder.
                if (densityChanged || rememberedUpdate === empty) {
                    rememberedUpdate = DensityStateLambda(density, sizeState, 1)
                    composer.q0(rememberedUpdate)
                }
                val updateFunction = rememberedUpdate as Function1<Any?, Any?>
                // The factory is created on every call and is not kept in a slot; only its two
                // inputs are.
                val factory = ModifierFactoryLambda(17, centerFunction, updateFunction)
                // c4_2.a receives the incoming modifier, Q0.L0_2.a and the factory. Its return
                // value is what invoke hands back for this branch.
                val result = c4_2.a(modifier, Q0.L0_2.a, factory)
                composer.q(false)
                result
            }
        }
    }
}
