/*
 * Draws one of eighteen small UI fragments chosen by the integer variant, plus a fallback for any
 * other value. In every case, isDark picks a color, text, icon or size, or decides whether
 * anything is drawn at all. invoke receives a scope, a composer and a change-flags number, and
 * each branch casts them to the types it needs. Every branch first tests the change flags and may
 * call composer.Z() instead of emitting anything. Several branches open a layout node by hand with
 * j0, k or t0 and the B_2.i setters, then close it with q(true). The check-mark and arrow vectors
 * are stored in the static holder fields W.k_2.a and W.d_2.a and shared by all instances.
 */
package accounting

import A.p0_2
import V4.D4_2
import V4.R3
import V4.c4_2
import Z.D5_2
import Z.b4_2
import Z.q2_2
import Z.r0_2
import Z.t0_2
import actions.IndexedAction
import app.guide.GuideComposables
import app.guide.GuideStep
import home.AutoBillGuideContent
import home.BatchBillGuideContent
import w0.v0_2

/**
 * Both fields are read-only, so one instance always runs the same branch with the same isDark.
 * Every branch reads isDark: most use it to choose between two values, branches 3 and 4 pass it
 * into their content object, and branches 12, 14 and 16 draw nothing unless it is true.
 */
class MessageItemCallback(@JvmField val isDark: Boolean, @JvmField val variant: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    /**
     * Branches cast their arguments with `as`, so a scope of the wrong type or a changedParam that
     * is not a Number throws ClassCastException before anything is drawn. Branches 2, 5 to 10 and
     * 17 expect the lazy a_2 scope, 3 and 4 expect A.A_2, and the rest expect p0_2.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?) {
        // Every modifier chain below starts from this one value, so changing it affects the layout
        // of every variant at once.
        val baseModifier = p0.o_2.b
        // Values outside 0 to 17, including negative ones, reach the else branch, which draws the
        // same text as variants 11 and 15.
        when (variant) {
            0 -> {
                // The result of this cast is thrown away, so the line only enforces the scope type
                // and fails fast on a mismatch.
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                // Only bits 0 and 4 of changed are tested, and F() is called only when the masked
                // value is exactly 16. Changed = 16 gives 16, so F() decides whether to skip.
                // Changed = 17 gives 17 and changed = 1 gives 1, and in both cases the fragment is
                // drawn without asking F(). This same guard starts every branch.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // R3.b(12) becomes the font size handed to D5_2.b. Other text branches use 13
                    // or 14 in the same way.
                    val fontSize = R3.b(12)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // The f0 key and the q(false) after it bracket the color choice. The light
                    // path reads a value through composerImpl.j inside that bracket, so keep both
                    // calls around the lookup when editing.
                    composerImpl.f0(-110050714)
                    // When isDark is true the fixed w0.A_2.c is used. Otherwise the field a of the
                    // r0_2 returned by j(t0_2.a) is used.
                    val color = if (isDark) {
                        w0.A_2.c
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    // Only the text, a modifier built from baseModifier through a_2.q with 1 as
                    // its last argument, the color and the font size are set. Every other argument
                    // is null, zero or false.
                    D5_2.b(
                        "\u64cd\u4f5c\u6559\u7a0b",
                        androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, 0f, 1),
                        color, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 3126, 0, 131056
                    )
                }
            }
            1 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // The label is one of two fixed strings, and the icon and tint below follow
                    // the same flag, so all three change together.
                    val text = if (isDark) "\u5df2\u5f00\u542f" else "\u53bb\u5f00\u542f"
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // This f0/q(false) pair guards only the text color. The tint lookup further
                    // down gets its own pair with a different key.
                    composerImpl.f0(-595268172)
                    val textColor = if (isDark) {
                        w0.A_2.e
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    D5_2.b(
                        text, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131066
                    )
                    // A.d_2.b runs between the text and the icon, with baseModifier passed through
                    // d_2.s and 4f.
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.s(baseModifier, 4f))
                    // The icon vectors are built once and cached in their holder fields
                    val icon: C0.d_2
                    // isDark picks the "Filled.Done" vector cached in W.k_2.a; otherwise the
                    // "Filled.ArrowForward" vector cached in W.d_2.a is used. Each icon has its
                    // own field, and only a null check decides whether a rebuild happens.
                    if (isDark) {
                        val cached = W.k_2.a
                        if (cached != null) {
                            icon = cached
                        } else {
                            // Both vectors are created with 24.0f for all four size arguments and
                            // the same trailing values 0L, 0, false, 96 and null. Only the name
                            // and the path commands differ.
                            val builder = C0.d_2.a_2(
                                "Filled.Done",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96,
                                null
                            )
                            // The path is always filled with w0.A_2.c. The color seen on screen
                            // comes from the tint passed to q2_2.b, not from this paint.
                            val paint = w0.r0_2(w0.A_2.c, null)
                            val strokeJoin = v0_2.c
                            val pathData = C0.e_2()
                            pathData.h(9.0f, 16.2f)
                            pathData.f(4.8f, 12.0f)
                            pathData.g(-1.4f, 1.4f)
                            pathData.f(9.0f, 19.0f)
                            pathData.f(21.0f, 7.0f)
                            pathData.g(-1.4f, -1.4f)
                            pathData.f(9.0f, 16.2f)
                            pathData.a()
                            // pathData.a holds the commands issued above. It goes to the builder
                            // with the paint and strokeJoin before builder.b() produces the icon,
                            // so this call must come after the last command and pathData.a().
                            C0.d_2.a_2.a(builder, pathData.a, paint, strokeJoin)
                            icon = builder.b()
                            // Storing the result means every later call with isDark true, on any
                            // instance, takes the cached branch above.
                            W.k_2.a = icon
                        }
                    } else {
                        val cached = W.d_2.a
                        if (cached != null) {
                            icon = cached
                        } else {
                            val builder = C0.d_2.a_2(
                                "Filled.ArrowForward",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96,
                                null
                            )
                            // This uses the same paint and stroke setup as the check-mark vector.
                            // Only the path differs.
                            val paint = w0.r0_2(w0.A_2.c, null)
                            val strokeJoin = v0_2.c
                            val pathData = C0.e_2()
                            pathData.h(12.0f, 4.0f)
                            pathData.g(-1.41f, 1.41f)
                            pathData.f(16.17f, 11.0f)
                            pathData.d(4.0f)
                            pathData.l(2.0f)
                            pathData.e(12.17f)
                            pathData.g(-5.58f, 5.59f)
                            pathData.f(12.0f, 20.0f)
                            pathData.g(8.0f, -8.0f)
                            pathData.a()
                            C0.d_2.a_2.a(builder, pathData.a, paint, strokeJoin)
                            icon = builder.b()
                            // This is filled once, after which every light-path call reuses the
                            // stored arrow vector.
                            W.d_2.a = icon
                        }
                    }
                    // The tint follows the same rule as textColor: w0.A_2.e when isDark is true,
                    // otherwise the j(t0_2.a) lookup. It is read under its own group key.
                    composerImpl.f0(-595256716)
                    val tint = if (isDark) {
                        w0.A_2.e
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    // An empty string is passed as the content description, and the icon is tinted
                    // with the value chosen just above.
                    q2_2.b(icon, "", null, tint, composerImpl, 48, 4)
                }
            }
            2 -> {
                // This branch and branches 5 to 10 expect the lazy scope type, so they cannot be
                // invoked with the p0_2 scope used by the text branches.
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val padding = 16f
                    // The same 16f value pads the row here and also sizes the indicator below, so
                    // changing padding moves both.
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, padding)
                    val arrangement = A.j_2.e
                    // The measure policy combines the arrangement A.j_2.e with p0.c_2.l. The fixed
                    // value 54 is passed along with the composer.
                    val measurePolicy = A.m0_2.a(arrangement, p0.c_2.l, composer, 54)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, rowModifier)
                    val factory = P0.k_2.b
                    // Emit the layout node, then apply its measure policy, locals and modifier
                    if (composerImpl.a == null) {
                        // If composerImpl.a is null, B_2.g() runs and the thrown
                        // NullPointerException ends this invocation, so nothing below is emitted.
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // S chooses the path: when it is true, factory is handed to k(). Otherwise
                    // t0() is called, and the setters below run on either path.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    // The hash is written when S is true or when R() returns a different value. A
                    // later pass with an unchanged hash and S false skips the write.
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    // The materialized modifier is applied last, after the measure policy, locals
                    // and hash. The other node branches keep this same order.
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, padding)
                    // This 2f stroke width is the only non-zero width passed to b4_2.a. Branches 5
                    // to 10 pass 0.0f.
                    val strokeWidth = 2f
                    composerImpl.f0(179580583)
                    // When isDark is true, a fixed packed color from w0.i0_2.d is used; otherwise
                    // the j(t0_2.a) lookup supplies it.
                    val color = if (isDark) {
                        w0.i0_2.d(4294930499L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(indicatorModifier, color, strokeWidth, 0L, 0, composer, 390, 24)
                    // A.d_2.b with baseModifier through d_2.s and 8f separates the indicator from
                    // the text that follows.
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(baseModifier, 8f))
                    val fontSize = R3.b(13)
                    // The text color is w0.A_2.e whatever isDark is; only the indicator color
                    // changes with the flag.
                    D5_2.b(
                        "\u52a0\u8f7d\u4e2d...", null, w0.A_2.e, fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    // q(true) is the last call, made after every child emission, and pairs with
                    // the j0() opened earlier in this branch.
                    composerImpl.q(true)
                }
            }
            3 -> {
                scope as A.A_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // GuideTarget receives the step HOME_AUTO_BILL, 12.0f, null and the content
                    // object wrapped by l0.p_2.e under a fixed key. isDark reaches the guide only
                    // through AutoBillGuideContent.
                    GuideComposables.GuideTarget(
                        GuideStep.HOME_AUTO_BILL,
                        12.0f,
                        null,
                        l0.p_2.e(-2049306404, AutoBillGuideContent(isDark), composer),
                        composer,
                        24966
                    )
                }
            }
            4 -> {
                scope as A.A_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // This matches branch 3 except for the step, the wrapper key and the content
                    // class, BatchBillGuideContent, which also receives isDark.
                    GuideComposables.GuideTarget(
                        GuideStep.HOME_BATCH_BILL,
                        12.0f,
                        null,
                        l0.p_2.e(808729235, BatchBillGuideContent(isDark), composer),
                        composer,
                        24966
                    )
                }
            }
            5 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // Branches 5 to 10 build the node policy with A.q_2.d(p0.c_2.f, false) instead
                    // of the arrangement-based policy used in branch 2.
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
                    val factory = P0.k_2.b
                    // As in branch 2, a null composerImpl.a calls B_2.g() and then throws, before
                    // any node is opened.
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // The indicator here is built from baseModifier through d_2.o with 32f. There
                    // is no row padding, because the node modifier is just full width.
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 32f)
                    composerImpl.f0(1037062714)
                    val color = if (isDark) {
                        w0.i0_2.d(4294958687L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    // The arguments 0.0f, 6 and 28 differ from branch 2's 2f, 390 and 24. Every
                    // other argument matches.
                    b4_2.a(indicatorModifier, color, 0.0f, 0L, 0, composer, 6, 28)
                    composerImpl.q(true)
                }
            }
            6 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // This branch matches branch 5 line for line, except for the f0 key
                    // -524529887. Edits to either one need repeating in 5, 7, 9 and 10 to keep
                    // them alike.
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 32f)
                    composerImpl.f0(-524529887)
                    val color = if (isDark) {
                        w0.i0_2.d(4294958687L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(indicatorModifier, color, 0.0f, 0L, 0, composer, 6, 28)
                    composerImpl.q(true)
                }
            }
            7 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // This is the same node and indicator as branch 5; only the f0 key 1754433536
                    // differs.
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 32f)
                    composerImpl.f0(1754433536)
                    val color = if (isDark) {
                        w0.i0_2.d(4294958687L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(indicatorModifier, color, 0.0f, 0L, 0, composer, 6, 28)
                    composerImpl.q(true)
                }
            }
            8 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // The node modifier adds 64f through a_2.q(fullWidth, 0.0f, 64f, 1), so this
                    // box is taller than the indicator boxes of branches 5 to 10.
                    val boxModifier = androidx.compose.foundation.layout.a_2.q(fullWidth, 0.0f, 64f, 1)
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, boxModifier)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val fontSize = R3.b(14)
                    composerImpl.f0(1754460821)
                    // When isDark is false, the q field of the j(t0_2.a) lookup is passed through
                    // w0.A_2.c with 0.4f. This is the only branch that uses q instead of a.
                    val color = if (isDark) {
                        w0.i0_2.d(4288256409L)
                    } else {
                        w0.A_2.c((composerImpl.j(t0_2.a) as r0_2).q, 0.4f)
                    }
                    composerImpl.q(false)
                    // The text is drawn at font size 14 inside the node, and q(true) then closes
                    // the node.
                    D5_2.b(
                        "\u6682\u65e0\u6570\u636e", null, color, fontSize, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131058
                    )
                    composerImpl.q(true)
                }
            }
            9 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // This matches branch 5 except for the f0 key 1570279854.
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 32f)
                    composerImpl.f0(1570279854)
                    val color = if (isDark) {
                        w0.i0_2.d(4294958687L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(indicatorModifier, color, 0.0f, 0L, 0, composer, 6, 28)
                    composerImpl.q(true)
                }
            }
            10 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    // This matches branch 5 except for the f0 key -2107046252.
                    val measurePolicy = A.q_2.d(p0.c_2.f, false)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val compositionLocalMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, compositionLocalMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != currentCompositeKeyHash) {
                        n0.v_2.v(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 32f)
                    composerImpl.f0(-2107046252)
                    val color = if (isDark) {
                        w0.i0_2.d(4294958687L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(indicatorModifier, color, 0.0f, 0L, 0, composer, 6, 28)
                    composerImpl.q(true)
                }
            }
            11 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // No f0/q pair appears here because both colors are fixed values and the
                    // composer is never read for them.
                    val fontSize = R3.b(14)
                    val color = if (isDark) {
                        w0.i0_2.d(4282203453L)
                    } else {
                        w0.A_2.g
                    }
                    // The two leading and two trailing spaces are part of the literal, so they
                    // widen the drawn text. Branch 15 and the else branch use the same literal.
                    D5_2.b(
                        "  \u9080\u8bf7\u8bb0\u5f55  ", null, color, fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                }
            }
            12 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // When isDark is false this branch emits nothing after the skip check.
                    if (isDark) {
                        // The painter is loaded from a fixed resource id; branches 14 and 16 load
                        // the same id.
                        val painter = V0.b_2.a(2131231014, composer, 0)
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(baseModifier, 16f),
                            22f
                        )
                        val composerImpl = composer as androidx.compose.runtime.a_2
                        composerImpl.f0(2107601590)
                        // Remember the click handler across recompositions
                        var remembered = composerImpl.R()
                        // The identity check against the d0.q_2.a sentinel means an
                        // IndexedAction(8) is created and passed to q0 only when R() returns that
                        // sentinel. Any other returned object is reused as the handler.
                        if (remembered === d0.q_2.a) {
                            remembered = IndexedAction(8)
                            composerImpl.q0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = remembered as () -> Unit
                        composerImpl.q(false)
                        // The clickable modifier wraps the icon modifier with false, null, the
                        // handler and 15. Clicks go only through this modifier.
                        val clickableModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        // The icon is tinted with the fixed w0.A_2.k, whatever theme value the
                        // other branches read.
                        q2_2.a(painter, "", clickableModifier, w0.A_2.k, composerImpl, 3120, 0)
                    }
                }
            }
            13 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Unlike branch 11, the light color here comes from the j(t0_2.a) lookup, so
                    // it needs the f0/q(false) bracket.
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-821733296)
                    val color = if (isDark) {
                        w0.i0_2.d(4282203453L)
                    } else {
                        (composerImpl.j(t0_2.a) as r0_2).a
                    }
                    composerImpl.q(false)
                    // 0L is passed where other text branches pass a font size, and 6 is passed
                    // instead of 3078.
                    D5_2.b(
                        "\u63d0\u73b0\u8d26\u6237", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 6, 0, 131066
                    )
                }
            }
            14 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Only when isDark is true is the image drawn, through D4_2.a. Its modifier is
                    // baseModifier through a_2.o(16f) and then d_2.o(22f), as in branch 12, but no
                    // click handler is attached.
                    if (isDark) {
                        val painter = V0.b_2.a(2131231014, composer, 0)
                        // The content description is null here. Branch 16 is identical except that
                        // it passes "".
                        D4_2.a(
                            painter,
                            null,
                            androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.layout.a_2.o(baseModifier, 16f),
                                22f
                            ),
                            null,
                            null,
                            0.0f,
                            composer,
                            432,
                            120
                        )
                    }
                }
            }
            15 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // This branch is identical to branch 11 and the else branch, including the
                    // padded literal and the two fixed colors.
                    val fontSize = R3.b(14)
                    val color = if (isDark) {
                        w0.i0_2.d(4282203453L)
                    } else {
                        w0.A_2.g
                    }
                    D5_2.b(
                        "  \u9080\u8bf7\u8bb0\u5f55  ", null, color, fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                }
            }
            16 -> {
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    if (isDark) {
                        val painter = V0.b_2.a(2131231014, composer, 0)
                        // The only difference from branch 14 is the empty-string content
                        // description instead of null.
                        D4_2.a(
                            painter,
                            "",
                            androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.layout.a_2.o(baseModifier, 16f),
                                22f
                            ),
                            null,
                            null,
                            0.0f,
                            composer,
                            432,
                            120
                        )
                    }
                }
            }
            17 -> {
                scope as androidx.compose.foundation.lazy.a_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Spacer height example: when isDark is true, d_2.g gets 16f; when it is
                    // false, d_2.g gets 96f. No other content is emitted.
                    val spacerHeight = if (isDark) 16f else 96f
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, spacerHeight))
                }
            }
            else -> {
                // Every variant not matched above lands here, including values past 17. The output
                // matches variants 11 and 15.
                scope as p0_2
                val composer = composerParam as d0.r_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // The font size 14 and the two fixed colors are the same values used by
                    // branches 11 and 15.
                    val fontSize = R3.b(14)
                    val color = if (isDark) {
                        w0.i0_2.d(4282203453L)
                    } else {
                        w0.A_2.g
                    }
                    D5_2.b(
                        "  \u9080\u8bf7\u8bb0\u5f55  ", null, color, fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                }
            }
        }
    }
}
