/*
 * Renders a verification screen body inside the padding it is given: a column holding an input
 * card, a banner chosen by the identity status, and a submit control in one of two styles picked
 * by useImageButton. The holders realName, idNumber, identityData, submitting and submitOutcome
 * are handed to child lambdas such as VerifyCardContent, WithdrawSubmitAction and
 * WithdrawButtonContent, so the card, the banner and the submit control read and write the same
 * values. Each node opened with impl.j0 is closed by impl.q(true) and each impl.f0 group by
 * impl.q(false), in the order shown, so an edit to one branch needs its matching close.
 */
package app.ui2

import android.content.Context
import app.ui.actions.StatePairAction
import app.ui.shared.ComposeOutlines
import com.valnoto.monkeyai.data.remote.TaskIdentityData

@Suppress("UNCHECKED_CAST")
class RealNameVerifyContent(
    @JvmField val useImageButton: Boolean,
    @JvmField val navController: j3.I_2,
    @JvmField val context: Context,
    @JvmField val realName: d0.u0_2<Any?>,
    @JvmField val idNumber: d0.u0_2<Any?>,
    @JvmField val identityData: d0.u0_2<Any?>,
    @JvmField val submitting: d0.u0_2<Any?>,
    @JvmField val submitOutcome: d0.u0_2<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as A.f0_2
        val composer = p2 as d0.r_2
        val changed = (p3 as Number).toInt()
        // impl.f(paddingValues) sets the flag only when bits 1 and 2 of changed are both clear:
        // changed 0 becomes 4 if it returns true, else 2.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // With dirty 18 (0b10010), 18 and 0x13 is 18, so if F() is true the body is skipped
        // through Z(); with dirty 2 or 4 the body always runs.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val modifier = p0.o_2.b
            val padded = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(modifier, paddingValues),
                1.0f,
            )
            val spacing = 16f
            val columnModifier = androidx.compose.foundation.layout.a_2.o(padded, spacing)
            val horizontalAlignment = p0.c_2.o
            val columnPolicy = A.y_2.a(A.j_2.c, horizontalAlignment, composer, 48)
            val compositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val impl = composer as androidx.compose.runtime.a_2
            val localMap = impl.l()
            val materialized = V4.c4_2.c(composer, columnModifier)
            val constructor = P0.k_2.b
            // A null impl.a makes the code call B_2.g() and throw NullPointerException before any
            // node is opened.
            if (impl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            impl.j0()
            // impl.S chooses between impl.k(constructor) and impl.t0(); the measure policy, local
            // map and modifier setters below run in either case.
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
            val setCompositeKeyHash = P0.k_2.f
            // The key hash is written when impl.S is true or when the value from impl.R() differs
            // from it; an equal value with S false skips the write.
            if (impl.S || impl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, materialized, setModifier)
            val elevation = U4.I7.c(6f, 62)
            val cardShape = I.f_2.a(spacing)
            val colorSchemeLocal = Z.t0_2.a
            val cardColors = U4.I7.b((impl.j(colorSchemeLocal) as Z.r0_2).b, composer, 0)
            val imageStyle = useImageButton
            // The image style wraps the card's modifier with V4.y4_2.a, using 2f, w0.A_2.c and a
            // shape built from the same 16f spacing as cardShape; the button style leaves the
            // modifier unchanged.
            val cardModifier = if (imageStyle) {
                V4.y4_2.a(modifier, 2f, w0.A_2.c, I.f_2.a(spacing))
            } else {
                modifier
            }
            val nameState = realName
            val idState = idNumber
            U4.e8.b(
                cardModifier,
                cardShape,
                cardColors,
                elevation,
                l0.p_2.e(45891162, VerifyCardContent(nameState, idState), composer),
                composer,
                24576,
                0,
            )
            val identity = identityData
            // The status read here picks the branch for this pass: 1 shows a banner whose click
            // runs StatePairAction over the name and identity holders, 3 shows one whose click
            // goes through NavActionLambda, and any other value only opens and closes an empty
            // group.
            val status = (ComposeOutlines.spaceThenRead(modifier, spacing, composer, identity) as TaskIdentityData).status
            val emptyMarker = d0.q_2.a
            if (status != 1) {
                if (status != 3) {
                    impl.f0(-1897317296)
                    impl.q(false)
                } else {
                    impl.f0(-1897676183)
                    impl.f0(1878454038)
                    val nav = navController
                    val navChanged = impl.h(nav)
                    var retryAction = impl.R()
                    // The retry action is rebuilt and stored with impl.q0 when impl.h reports
                    // navController as changed or the slot still holds the d0.q_2.a marker;
                    // otherwise the cached one is reused.
                    if (navChanged || retryAction === emptyMarker) {
                        retryAction = NavActionLambda(nav, 29)
                        impl.q0(retryAction)
                    }
                    val onRetry = retryAction as () -> Unit
                    impl.q(false)
                    VerifyStatusBanner.show(
                        "\u5b9e\u540d\u5ba1\u6838\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u8ba4\u8bc1\u300b",
                        true,
                        imageStyle,
                        onRetry,
                        composer,
                        54,
                    )
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12f))
                    impl.q(false)
                }
            } else {
                impl.f0(-1898035876)
                impl.f0(1878442466)
                var refreshAction = impl.R()
                // This action is compared only with the marker, so it is built once and reused on
                // every later pass.
                if (refreshAction === emptyMarker) {
                    refreshAction = StatePairAction(nameState, identity, 22)
                    impl.q0(refreshAction)
                }
                val onRefresh = refreshAction as () -> Unit
                impl.q(false)
                VerifyStatusBanner.show(
                    "\u5b9e\u540d\u8ba4\u8bc1\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5237\u65b0\uff5e",
                    false,
                    imageStyle,
                    onRefresh,
                    composer,
                    3126,
                )
                A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12f))
                impl.q(false)
            }
            val submittingState = submitting
            // Submitting is blocked while a request runs or the verification is still being processed.
            val enabled = !(submittingState.value as Boolean) && (identity.value as TaskIdentityData).status != 1
            val ctx = context
            val outcome = submitOutcome
            if (imageStyle) {
                impl.f0(-1897176959)
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.a_2.q(modifier, 60f, 0.0f, 2),
                    1.0f,
                )
                impl.f0(1878469185)
                val contextChanged = impl.h(ctx)
                var submitAction = impl.R()
                if (contextChanged || submitAction === emptyMarker) {
                    // The image style passes 0 as the last WithdrawSubmitAction argument and the
                    // button style passes 1; both rebuild the action only when impl.h reports the
                    // context as changed or the slot holds the marker.
                    submitAction = WithdrawSubmitAction(ctx, identity, idState, nameState, outcome, 0)
                    impl.q0(submitAction)
                }
                val onSubmit = submitAction as () -> Unit
                impl.q(false)
                // enabled goes to the click wrapper here and to U4.H7.a in the button style, so
                // both styles read the same flag.
                val clickable = androidx.compose.foundation.c_2.b(buttonModifier, enabled, null, onSubmit, 14)
                val boxPolicy = A.q_2.d(p0.c_2.f, false)
                val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                val boxLocalMap = impl.l()
                val boxMaterialized = V4.c4_2.c(composer, clickable)
                impl.j0()
                if (impl.S) {
                    impl.k(constructor)
                } else {
                    impl.t0()
                }
                app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                app.compose.runtime.B_2.i(composer, boxLocalMap, setLocalMap)
                if (impl.S || impl.R() != boxKeyHash) {
                    n0.v_2.v(boxKeyHash, impl, boxKeyHash, setCompositeKeyHash)
                }
                app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)
                val background = V0.b_2.a(2131230993, composer, 0)
                val contentScale = N0.m_2.d
                V4.D4_2.a(
                    background,
                    null,
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    null,
                    contentScale,
                    0.0f,
                    composer,
                    25008,
                    104,
                )
                // The checks run in order, so submitting true picks the first label even when
                // status is 1; status 1 with no request running picks the second, and anything
                // else picks the third.
                val label = if (submittingState.value as Boolean) {
                    "\u63d0\u4ea4\u4e2d..."
                } else if ((identity.value as TaskIdentityData).status == 1) {
                    "\u5904\u7406\u4e2d\u4e0d\u53ef\u63d0\u73b0"
                } else {
                    "\u63d0\u4ea4\u7533\u8bf7"
                }
                val fontSize = V4.R3.b(16f)
                val textColor = w0.A_2.g
                val fontWeight = e1.L_2.i
                Z.D5_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 12f, 1),
                    textColor,
                    fontSize,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200112,
                    0,
                    131024,
                )
                // impl.q(true) closes the box node opened inside this branch, then impl.q(false)
                // closes the group opened at the start of the branch.
                impl.q(true)
                impl.q(false)
            } else {
                impl.f0(-1896058882)
                val buttonShape = I.f_2.a(12f)
                val buttonModifier = n0.v_2.t(
                    androidx.compose.foundation.layout.a_2.o(modifier, spacing),
                    48f,
                    1.0f,
                    impl,
                    1878508897,
                )
                val contextChanged = impl.h(ctx)
                var submitAction = impl.R()
                if (contextChanged || submitAction === emptyMarker) {
                    submitAction = WithdrawSubmitAction(ctx, identity, idState, nameState, outcome, 1)
                    impl.q0(submitAction)
                }
                val onSubmit = submitAction as () -> Unit
                impl.q(false)
                U4.H7.a(
                    onSubmit,
                    buttonModifier,
                    enabled,
                    buttonShape,
                    null,
                    null,
                    null,
                    null,
                    l0.p_2.e(1869272353, WithdrawButtonContent(submittingState, identity, 0), composer),
                    composer,
                    805306416,
                    496,
                )
                impl.q(false)
            }
            // This closes the column node opened before the card, after the card, the banner and
            // the submit control have all been emitted inside it.
            impl.q(true)
        }
        return Unit
    }
}
