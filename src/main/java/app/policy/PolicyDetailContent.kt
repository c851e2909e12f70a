/*
 * Draws the body of a policy detail screen as a composable content lambda that takes the inner
 * padding. A full-width padded container shows one of three states picked from the two state
 * holders: the loading branch built around b4_2.a, a scrollable detail layout when detail holds a
 * PolicyNewsDetailData, or an empty group. The detail layout stacks a header card drawn by
 * PolicyDetailHeader, an optional summary text, a second card built by A0_2, and an optional
 * tappable source link whose callback captures navigator. Every layout node is emitted with the
 * same fixed sequence of composer calls, and each branch opens its own f0 group with a distinct
 * integer key.
 */
package app.policy

import A.A0_2
import A.f0_2
import A.y_2
import A.z_2
import N0.M_2
import P0.G_2
import U4.I7
import U4.e8
import V4.R3
import V4.c4_2
import Z.D5_2
import Z.V_2
import Z.b4_2
import Z.r0_2
import Z.t0_2
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import app.compose.runtime.B_2
import app.compose.runtime.G0_2
import app.compose.runtime.u0_2
import e1.L_2
import j3.I_2
import u.n0_2
import w0.A_2
import w0.i0_2

/**
 * loading must hold a Boolean and detail a PolicyNewsDetailData or null, because invoke casts both
 * values. A null or non-Boolean in loading makes the cast throw. darkTheme only changes the header
 * card colour. navigator is captured only by the source-link callback.
 */
class PolicyDetailContent(
    @JvmField val loading: u0_2<Any?>,
    @JvmField val detail: u0_2<Any?>,
    @JvmField val darkTheme: Boolean,
    @JvmField val navigator: I_2
) : (f0_2, d0.r_2, Int) -> Unit {

    override fun invoke(innerPadding: f0_2, composer: d0.r_2, changed: Int) {
        // When changed and 6 is 0, dirty gains 4 if composer.f(innerPadding) is true and 2
        // otherwise; if either bit is already set, changed is used as is. Example: changed 0 with
        // f true gives dirty 4.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as androidx.compose.runtime.a_2).f(innerPadding)) 4 else 2)
        } else {
            changed
        }
        // The body is skipped only when dirty and 0x13 equals 18, meaning bits 16 and 2 are set
        // and bit 1 is clear, and F() is also true. Example: changed 16 with f false gives dirty
        // 18, which passes the mask test. Dirty 4 never does.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // Every modifier chain below starts from this base rather than from boxModifier, so
            // children do not inherit the outer padding modifier.
            val emptyModifier = p0.o_2.b
            // 外层 Box：填满宽度并应用 innerPadding
            val boxModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f),
                innerPadding
            )
            // The outer node uses p0.c_2.b, while the loading node and the link box use p0.c_2.f
            // with the same false flag.
            val boxPolicy: M_2 = A.q_2.d(p0.c_2.b, false)
            // The hash is taken before the node is opened and later compared with R() to decide
            // whether setKeyHash must run.
            val boxKeyHash = B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val boxLocals: G0_2 = composerImpl.l()
            val boxMaterialized = c4_2.c(composer, boxModifier)
            val nodeFactory: G_2 = P0.k_2.b
            // When field a is null, B_2.g() is called and a NullPointerException is thrown before
            // any node is opened.
            if (composerImpl.a == null) {
                B_2.g()
                throw NullPointerException()
            }
            // The j0() call, then k(nodeFactory) when S is true or t0() otherwise, opens each of
            // the four nodes in this method in the same way.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            // Each node then applies its setters in a fixed order: measure policy, locals, the key
            // hash (only when S is true or R() differs from the hash), and last the materialized
            // modifier.
            val setMeasurePolicy = P0.k_2.e
            B_2.i(composer, boxPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            B_2.i(composer, boxLocals, setLocals)
            val setKeyHash = P0.k_2.f
            if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            B_2.i(composer, boxMaterialized, setModifier)
            // Loading takes priority: while loading holds true, detail is never read, even if it
            // is already non-null.
            if (loading.value as Boolean) {
                // 加载中：居中的进度指示器
                composerImpl.f0(2006034164)
                val fillModifier = androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f)
                val centerPolicy: M_2 = A.q_2.d(p0.c_2.f, false)
                val centerKeyHash = B_2.f(composer).hashCode()
                val centerLocals: G0_2 = composerImpl.l()
                val centerMaterialized = c4_2.c(composer, fillModifier)
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                B_2.i(composer, centerPolicy, setMeasurePolicy)
                B_2.i(composer, centerLocals, setLocals)
                if (composerImpl.S || composerImpl.R() != centerKeyHash) {
                    n0.v_2.v(centerKeyHash, composerImpl, centerKeyHash, setKeyHash)
                }
                B_2.i(composer, centerMaterialized, setModifier)
                b4_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                // detail.value is read here and again for the !! below. The !! only holds if the
                // state does not change between the two reads.
                if ((detail.value as PolicyNewsDetailData?) != null) {
                    // 详情：可滚动的 Column
                    composerImpl.f0(2006379504)
                    val value = (detail.value as PolicyNewsDetailData?)!!
                    // The column scrolls vertically over the full width. n0_2.a(composer) supplies
                    // the scroll state object and the two true flags are passed through.
                    val scrollModifier = n0_2.b(
                        androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f),
                        n0_2.a(composer),
                        true,
                        true
                    )
                    // spacing (12) feeds the column padding, both I.f_2.a card shapes, the gap
                    // spacers and the link box padding. Changing it therefore shifts all of them
                    // together.
                    val horizontalPadding = 16f
                    val spacing = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(scrollModifier, horizontalPadding, spacing)
                    // The column's measure policy comes from A.j_2.c and p0.c_2.n. It is then
                    // emitted with the same node sequence as the outer container.
                    val columnPolicy: z_2 = y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
                    val columnKeyHash = B_2.f(composer).hashCode()
                    val columnLocals: G0_2 = composerImpl.l()
                    val columnMaterialized = c4_2.c(composer, columnModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    B_2.i(composer, columnPolicy, setMeasurePolicy)
                    B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                        n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    B_2.i(composer, columnMaterialized, setModifier)
                    val headerCardModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f)
                    val headerCardShape = I.f_2.a(spacing)
                    composerImpl.f0(-1513312311)
                    // In dark theme the header colour is the fixed i0_2.d(4294958687L). Otherwise
                    // it is field a of the r0_2 read through j(t0_2.a). The read sits inside its
                    // own f0/q(false) group.
                    val headerCardColor = if (darkTheme) {
                        i0_2.d(4294958687L)
                    } else {
                        ((composer as androidx.compose.runtime.a_2).j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    val headerCardColors: V_2 = I7.b(headerCardColor, composer, 0)
                    // Both cards pass this value to I7.c with 62, so they share one elevation
                    // setting.
                    val elevation = 2f
                    // The header card content is PolicyDetailHeader(value, darkTheme), wrapped by
                    // l0.p_2.e under key -964593603.
                    e8.a(
                        headerCardModifier,
                        headerCardShape,
                        headerCardColors,
                        I7.c(elevation, 62),
                        null,
                        l0.p_2.e(-964593603, PolicyDetailHeader(value, darkTheme), composer),
                        composer,
                        196614,
                        16
                    )
                    composerImpl.f0(-1513250722)
                    // With an empty summary, neither the 12-unit spacer nor the text is emitted.
                    // The f0 group just above is opened either way.
                    if (value.summary.isNotEmpty()) {
                        A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(emptyModifier, spacing))
                        val summary = value.summary
                        val summarySize = R3.b(13)
                        val summaryColor = i0_2.d(4284900966L)
                        // The summary uses colour i0_2.d(4284900966L), size R3.b(13) and a q
                        // padding of 4 on the emptyModifier.
                        D5_2.b(
                            summary, androidx.compose.foundation.layout.a_2.q(emptyModifier, 4f, 0.0f, 2),
                            summaryColor, summarySize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3504, 0, 131056
                        )
                    }
                    A5.t_2.y(composerImpl, false, emptyModifier, spacing, composer)
                    val sourceCardModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f)
                    val sourceCardShape = I.f_2.a(spacing)
                    // A_2.g serves both as the second card's colour input to I7.b and as the link
                    // text colour.
                    val contentColor = A_2.g
                    e8.a(
                        sourceCardModifier,
                        sourceCardShape,
                        I7.b(contentColor, composer, 6),
                        I7.c(elevation, 62),
                        null,
                        l0.p_2.e(2066073638, A0_2(value, 11), composer),
                        composer,
                        196614,
                        16
                    )
                    composerImpl.f0(-1513217277)
                    // The link appears only when both conditions hold. Example: openSourceUrl true
                    // with an empty sourceUrl shows nothing, and so does openSourceUrl false with
                    // a non-empty URL.
                    if (value.openSourceUrl && value.sourceUrl.isNotEmpty()) {
                        val linkModifier = A5.t_2.v(emptyModifier, horizontalPadding, composer, emptyModifier, 1.0f)
                        composerImpl.f0(-1513209490)
                        // The non-short-circuit or evaluates both f(value) and h(navigator) every
                        // time, even when the first is already true.
                        val invalid = composerImpl.f(value) or composerImpl.h(navigator)
                        // 点击回调按 value 与 navigator 缓存
                        var openSource = composerImpl.R()
                        // A5.n_2(25, value, navigator) is rebuilt and passed to q0 only when
                        // invalid is true or R() returned d0.q_2.a. Otherwise the object R()
                        // returned is reused, and the cast below assumes it is a () -> Unit.
                        if (invalid || openSource === d0.q_2.a) {
                            openSource = A5.n_2(25, value, navigator)
                            composerImpl.q0(openSource)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onOpenSource = openSource as () -> Unit
                        composerImpl.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(linkModifier, false, null, onOpenSource, 15)
                        // The link box gets a background from the t0_2.a lookup with shape
                        // I.f_2.a(24), then a q padding of spacing, and centres its child through
                        // p0.c_2.f.
                        val linkBoxModifier = androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.a_2.b(
                                clickModifier,
                                ((composer as androidx.compose.runtime.a_2).j(t0_2.a) as r0_2).a,
                                I.f_2.a(24)
                            ),
                            0.0f,
                            spacing,
                            1
                        )
                        val linkPolicy: M_2 = A.q_2.d(p0.c_2.f, false)
                        val linkKeyHash = B_2.f(composer).hashCode()
                        val linkLocals: G0_2 = composerImpl.l()
                        val linkMaterialized = c4_2.c(composer, linkBoxModifier)
                        composerImpl.j0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.t0()
                        }
                        B_2.i(composer, linkPolicy, setMeasurePolicy)
                        B_2.i(composer, linkLocals, setLocals)
                        if (composerImpl.S || composerImpl.R() != linkKeyHash) {
                            n0.v_2.v(linkKeyHash, composerImpl, linkKeyHash, setKeyHash)
                        }
                        B_2.i(composer, linkMaterialized, setModifier)
                        val linkSize = R3.b(14)
                        // The link label uses contentColor, size R3.b(14) and L_2.g, which is one
                        // step larger than the summary's 13.
                        D5_2.b(
                            "查看原文 →", null, contentColor, linkSize, L_2.g, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 200070, 0, 131026
                        )
                        composerImpl.q(true)
                    }
                    // This closes the group keyed -1513217277 whether or not the link was emitted.
                    composerImpl.q(false)
                    // A fixed 24-unit spacer ends the column, after the link or the second card.
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(emptyModifier, 24f))
                    // q(true) closes the column node, and the following q(false) closes the detail
                    // branch group keyed 2006379504.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    // When loading is false and detail is null, an empty group keyed 2011072067 is
                    // opened and closed, so the outer container stays empty.
                    composerImpl.f0(2011072067)
                    composerImpl.q(false)
                }
            }
            // This closes the outer node opened at the start of the body. It runs after whichever
            // branch was taken.
            composerImpl.q(true)
        }
    }
}
