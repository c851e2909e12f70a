/*
 * Draws one of four pieces of a VIP screen, picked by type, as a function called with a scope, a
 * composer and an integer change mask; it always returns Unit. Branches 0 and 1 wrap vipState in a
 * click action and hand it to an icon or to ActionButton; the action is made only when R() yields
 * the empty marker. Branch 2 lays out a titled column that ends in an embedded Android view fed by
 * ViewFactory and ContentRenderer. Any other type builds a quota card whose texts and progress bar
 * read vipState.value again on every pass.
 */
package app.bill.ui2

import accounting.ContentRenderer
import accounting.StateClickAction
import accounting.ViewFactory
import android.content.Context
import android.view.View
import app.ui2.ClickAction
import app.ui2.ContentFactory
import app.ui3.ActionButton
import com.valnoto.monkeyai.data.remote.VipData
import composeutil.ComposerOutlines
import layoututil.LayoutOutlines
import V4.D4_2
import V4.R3
import V4.c4_2
import V4.m4_2
import Z.D5_2
import Z.q2_2

/**
 * Composable content for the VIP screen. [type] picks the part:
 * 0 = top bar action icon, 1 = top bar navigation button,
 * 2 = "member benefits" card, anything else = "free claim" card.
 */
class VipCardRenderer(
    @JvmField val isVip: Boolean,
    @JvmField val vipState: d0.u0_2<VipData>,
    @JvmField val type: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Two-argument form with the parameters in the opposite order; it fixes type at 1, so callers
     * using it always get the branch that renders ActionButton.
     */
    constructor(vipState: d0.u0_2<VipData>, isVip: Boolean) : this(isVip, vipState, 1)

    /**
     * scope is never read; composerArg is cast to d0.r_2 and changedArg to Number in every branch,
     * so passing anything else throws ClassCastException before any drawing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Local copy of the type field, so the when below switches on a single read.
        val type = type
        // Marker that every R() result in this method is compared to by identity; only a match
        // leads to a new ClickAction, StateClickAction, ViewFactory or ContentRenderer being
        // created and passed to q0.
        val empty = d0.q_2.a
        when (type) {
            0 -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                // Repeated at the start of every branch: the branch calls Z() and draws nothing
                // only when changed masked with 0x11 equals 16 and F() is true. For changed = 16
                // the mask gives 16 and F() decides; for changed = 17 or 0 the mask gives 17 or 0,
                // so the branch draws.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // isVip alone decides which of the two drawable ids is loaded; vipState plays
                    // no part in the choice of icon.
                    val icon = V0.b_2.a(if (isVip) 2131231014 else 2131231086, composer, 0)
                    val iconModifier = androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.a_2.o(p0.o_2.b, 16f), 22f
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // The handler lookup sits between this f0(791829061) and the q(false) that
                    // follows it, the same bracket used around each lookup in this method.
                    composerImpl.f0(791829061)
                    var remembered = composerImpl.R()
                    // On the empty marker a ClickAction over vipState with code 9 is created and
                    // passed to q0; otherwise the object R() returned is used unchanged.
                    if (remembered === empty) {
                        remembered = ClickAction(vipState, 9)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.q(false)
                    // onClick is attached through c_2.b to the modifier built from the 16f and 22f
                    // values, and the result goes with the icon to q2_2.a.
                    val clickableModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                    q2_2.a(icon, "", clickableModifier, w0.A_2.k, composerImpl, 3120, 0)
                }
            }
            1 -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(860677363)
                    var remembered = composerImpl.R()
                    if (remembered === empty) {
                        // Same lookup pattern as branch 0, but under key 860677363 it builds a
                        // StateClickAction with code 11, which becomes the first argument of
                        // ActionButton.render.
                        remembered = StateClickAction(vipState, 11)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.q(false)
                    // The button content is ContentFactory(isVip, 13) wrapped by l0.p_2.e with its
                    // own fixed key, so the inner content is built from isVip while the click
                    // action is built from vipState.
                    ActionButton.render(
                        onClick, null, false, null, null, null,
                        l0.p_2.e(-634232482, ContentFactory(isVip, 13), composerImpl),
                        composerImpl, 805306374, 510
                    )
                }
            }
            2 -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val modifier = p0.o_2.b
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val cardModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 16f)
                    val verticalArrangement = A.j_2.c
                    val startAlignment = p0.c_2.n
                    val columnPolicy = A.y_2.a(verticalArrangement, startAlignment, composer, 0)
                    // Hash of B_2.f(composer), later compared with R(); P0.k_2.f receives it only
                    // when S is true or R() differs from it, and every nested node below repeats
                    // this test with its own key.
                    val compositeKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val locals = composerImpl.l()
                    val materialized = c4_2.c(composer, cardModifier)
                    val nodeConstructor = P0.k_2.b
                    // When field a of the composer is null the branch calls B_2.g() and then
                    // throws NullPointerException, so no node is opened and nothing below runs.
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // j0() comes first for every node in this method; S then picks between k with
                    // P0.k_2.b as argument and t0(). Each nested column, row and box repeats this
                    // pair in the same order.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    // After the pair, B_2.i pairs each value with a P0.k_2 member: the policy with
                    // e, the locals with d and the materialized modifier with c, with the key step
                    // through f between the last two.
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, locals, setLocals)
                    val setCompositeKey = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != compositeKey) {
                        n0.v_2.v(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)

                    // title column
                    val titleColumnPolicy = A.y_2.a(verticalArrangement, startAlignment, composer, 48)
                    // The title column repeats the outer node sequence with flag 48 and the plain
                    // modifier instead of the padded full-width one.
                    val titleColumnKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val titleColumnLocals = composerImpl.l()
                    val titleColumnModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, titleColumnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, titleColumnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != titleColumnKey) {
                        n0.v_2.v(titleColumnKey, composerImpl, titleColumnKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, titleColumnModifier, setModifier)

                    // title row
                    val centerVertically = p0.c_2.l
                    // The title row uses A.m0_2.a with A.j_2.a and p0.c_2.l rather than the
                    // A.y_2.a column policy.
                    val titleRowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val titleRowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val titleRowLocals = composerImpl.l()
                    val titleRowModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, titleRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, titleRowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != titleRowKey) {
                        n0.v_2.v(titleRowKey, composerImpl, titleRowKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, titleRowModifier, setModifier)
                    composerImpl.f0(1824712447)
                    // Only non-VIP users get this extra V4.j_2.c mark before the title, colored
                    // from field a of the Z.r0_2 read through Z.t0_2.a; VIP users get the badge
                    // image after the title instead.
                    if (!isVip) {
                        val localColorScheme = Z.t0_2.a
                        val accentColor = ((composer as androidx.compose.runtime.a_2).j(localColorScheme) as Z.r0_2).a
                        V4.j_2.c(
                            androidx.compose.foundation.layout.a_2.s(
                                androidx.compose.foundation.layout.d_2.g(modifier, 15f), 0.0f, 0.0f, 8f, 0.0f, 11
                            ),
                            4f, accentColor, composer, 54
                        )
                    }
                    composerImpl.q(false)
                    D5_2.b(
                        "会员权益", null, 0L, R3.b(15), null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131062
                    )
                    // Of the three q(true) calls in this branch, this one follows the title text,
                    // the next follows the badge group and the last ends the branch, equal in
                    // number to the three j0() calls above.
                    composerImpl.q(true)
                    composerImpl.f0(974917784)
                    // The badge is drawn only for VIP users, inside its own f0(974917784) and
                    // q(false) bracket, and after the q(true) that follows the title text rather
                    // than before it.
                    if (isVip) {
                        val badge = V0.b_2.a(2131231096, composer, 0)
                        val badgeModifier = androidx.compose.foundation.layout.a_2.s(modifier, 0.0f, 1f, 0.0f, 0.0f, 13)
                        D4_2.a(badge, null, badgeModifier, null, N0.m_2.c, 0.0f, composer, 25008, 104)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 10f))

                    // embedded Android view showing the benefits
                    composerImpl.f0(-1182949290)
                    // ViewFactory(18) is made only on the empty marker and passed to q0, following
                    // the same pattern as the click handlers in branches 0 and 1.
                    var rememberedFactory = composerImpl.R()
                    if (rememberedFactory === empty) {
                        rememberedFactory = ViewFactory(18)
                        composerImpl.q0(rememberedFactory)
                    }
                    val viewFactory = rememberedFactory as (Context) -> View
                    // The update lambda is fetched through ComposerOutlines.nextRememberedValue
                    // with false and key -1182941729; on the empty marker a ContentRenderer over
                    // vipState is made, and the q(false) after it matches the f0(-1182949290)
                    // above.
                    var rememberedUpdate = ComposerOutlines.nextRememberedValue(composerImpl, false, -1182941729)
                    if (rememberedUpdate === empty) {
                        rememberedUpdate = ContentRenderer(vipState, 0)
                        composerImpl.q0(rememberedUpdate)
                    }
                    val viewUpdate = rememberedUpdate as (View) -> Unit
                    composerImpl.q(false)
                    // Factory and update go to androidx.compose.ui.viewinterop.a_2.a as a
                    // (Context) -> View and a (View) -> Unit; what the embedded view shows comes
                    // from those two objects, not from this branch.
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, null, viewUpdate, composer, 390, 2)
                    composerImpl.q(true)
                }
            }
            else -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                // Any type other than 0, 1 or 2, including negative values, builds this free-claim
                // card.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val padding = 16f
                    val modifier = p0.o_2.b
                    // Modifier order differs from branch 2: here 16f goes to a_2.o first and d_2.e
                    // with 1.0 is applied to its result, while branch 2 applies d_2.e first.
                    val cardModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.o(modifier, padding), 1.0f
                    )
                    val verticalArrangement = A.j_2.c
                    val startAlignment = p0.c_2.n
                    val columnPolicy = A.y_2.a(verticalArrangement, startAlignment, composer, 0)
                    val compositeKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val locals = composerImpl.l()
                    val materialized = c4_2.c(composer, cardModifier)
                    val nodeConstructor = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, locals, setLocals)
                    val setCompositeKey = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != compositeKey) {
                        n0.v_2.v(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)

                    // title column
                    val titleColumnPolicy = A.y_2.a(verticalArrangement, startAlignment, composer, 48)
                    val titleColumnKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val titleColumnLocals = composerImpl.l()
                    val titleColumnModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, titleColumnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, titleColumnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != titleColumnKey) {
                        n0.v_2.v(titleColumnKey, composerImpl, titleColumnKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, titleColumnModifier, setModifier)

                    // title row
                    val centerVertically = p0.c_2.l
                    val titleRowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val titleRowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val titleRowLocals = composerImpl.l()
                    val titleRowModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, titleRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, titleRowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != titleRowKey) {
                        n0.v_2.v(titleRowKey, composerImpl, titleRowKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, titleRowModifier, setModifier)
                    composerImpl.f0(1824792287)
                    if (!isVip) {
                        val localColorScheme = Z.t0_2.a
                        val accentColor = ((composer as androidx.compose.runtime.a_2).j(localColorScheme) as Z.r0_2).a
                        V4.j_2.c(
                            androidx.compose.foundation.layout.a_2.s(
                                androidx.compose.foundation.layout.d_2.g(modifier, 15f), 0.0f, 0.0f, 8f, 0.0f, 11
                            ),
                            4f, accentColor, composer, 54
                        )
                    }
                    composerImpl.q(false)
                    D5_2.b(
                        "会员免费领取专区", null, 0L, R3.b(15), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062
                    )
                    composerImpl.q(true)
                    composerImpl.f0(974997752)
                    if (isVip) {
                        val badge = V0.b_2.a(2131231096, composer, 0)
                        val badgeModifier = androidx.compose.foundation.layout.a_2.s(modifier, 0.0f, 1f, 0.0f, 0.0f, 13)
                        D4_2.a(badge, null, badgeModifier, null, N0.m_2.c, 0.0f, composer, 25008, 104)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    // padding (16f) is reused as the gap passed to A.d_2.b, where branch 2 passes
                    // 10f.
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, padding))

                    // limitNum goes to d0.b_2.l with a prefix label and the counter suffix 个;
                    // vipState.value is read again here and for each later number, so all figures
                    // come from the state current in this pass.
                    val limitText = d0.b_2.l(vipState.value.limitNum, "今日发放免费会员权益：", "个")
                    val limitFontSize = R3.b(14)
                    val localColorScheme = Z.t0_2.a
                    D5_2.b(
                        limitText, null, (composerImpl.j(localColorScheme) as Z.r0_2).f, limitFontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )

                    // progress bar box
                    val spacing = 10f
                    // The result of LayoutOutlines.spacerThenFillWidth with spacing 10f and fill
                    // 1.0 is the progress box modifier; the box uses the A.q_2.d policy with
                    // p0.c_2.b and false instead of a row or column policy.
                    val progressBoxModifier = LayoutOutlines.spacerThenFillWidth(modifier, spacing, composer, modifier, 1.0f)
                    val boxPolicy = A.q_2.d(p0.c_2.b, false)
                    val boxKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val boxLocals = composerImpl.l()
                    val boxModifier = c4_2.c(composer, progressBoxModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != boxKey) {
                        n0.v_2.v(boxKey, composerImpl, boxKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
                    val trackBase = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val cornerRadius = 4f
                    val trackModifier = m4_2.a(trackBase, I.f_2.a(cornerRadius))
                    val trackColor = (composerImpl.j(localColorScheme) as Z.r0_2).c
                    val barHeight = 6f
                    // The track is drawn first at full share with color field c; the claimed bar
                    // after it uses field a.
                    V4.j_2.b(trackModifier, barHeight, trackColor, composer, 48, 0)
                    // The second bar uses the same call as the track but with the claimed share of
                    // the quota instead of 1.0, the same 4f corners and the same 6f height. For a
                    // box 300 wide and 8 of 10 claimed this gives 240 against the track's 300.
                    val claimedShare = if (vipState.value.limitNum > 0) (vipState.value.claimNum.toFloat() / vipState.value.limitNum).coerceIn(0f, 1f) else 0f
                    V4.j_2.b(
                        m4_2.a(androidx.compose.foundation.layout.d_2.e(modifier, claimedShare), I.f_2.a(cornerRadius)),
                        barHeight, (composerImpl.j(localColorScheme) as Z.r0_2).a, composer, 48, 0
                    )
                    // LayoutOutlines.endNodeThenSpacer receives the true flag, the modifier and
                    // the same 10f spacing used before the box; the counts row starts after it.
                    LayoutOutlines.endNodeThenSpacer(composerImpl, true, modifier, spacing, composer)

                    // claimed / remaining counts row
                    val countsRowBase = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // The counts row spans full width with A.j_2.g, p0.c_2.k and flag 6, holding
                    // the claimed text first and the remaining text second.
                    val countsRowPolicy = A.m0_2.a(A.j_2.g, p0.c_2.k, composer, 6)
                    val countsRowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val countsRowLocals = composerImpl.l()
                    val countsRowModifier = c4_2.c(composer, countsRowBase)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, countsRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, countsRowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != countsRowKey) {
                        n0.v_2.v(countsRowKey, composerImpl, countsRowKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, countsRowModifier, setModifier)
                    val claimedText = d0.b_2.l(vipState.value.claimNum, "已领取：", "个")
                    val claimedFontSize = R3.b(13)
                    D5_2.b(
                        claimedText, null, (composerImpl.j(localColorScheme) as Z.r0_2).f, claimedFontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // The remaining count is waitClaimNum as held in VipData, not limitNum minus
                    // claimNum, so it can differ from the unfilled part of the progress bar.
                    val remainingText = d0.b_2.l(vipState.value.waitClaimNum, "剩余名额：", "个")
                    val remainingFontSize = R3.b(13)
                    D5_2.b(
                        remainingText, null, (composerImpl.j(localColorScheme) as Z.r0_2).f, remainingFontSize, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // These two q(true) calls, after the counts row and after the whole card, are
                    // the last of the branch, following those after the title text and after the
                    // badge group.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
        }
        return Unit
    }
}
