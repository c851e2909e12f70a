/*
 * Renders a balance card as a column. It shows the current balance with the integer and fraction
 * parts at different sizes, a ¥ sign with an amount text field, the withdrawable amount next to a
 * clickable withdraw-all label, and a hint listing withdrawal limits. balanceState supplies every
 * figure and must hold a HairTotalData. inputState holds the typed amount, which the text field
 * shows and which ValueSetter and UiStateAction both receive. Each nested row repeats the same
 * open, configure, fill and close sequence on one ComposerImpl, so the q(true) calls must stay in
 * step with the j0() calls.
 */
package app.ui2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.ComposerImpl
import ui.emailbill.UiStateAction
import com.valnoto.monkeyai.data.remote.HairTotalData

/**
 * balanceState is typed as Any and cast to HairTotalData on each read. Any other value stored
 * there makes the cast throw ClassCastException while the card is drawn.
 */
class HairBalanceCard(
    val balanceState: d0.u0_2<Any>,
    val inputState: d0.u0_2<String>
) : Function3<A.A_2, d0.r_2, Int, Unit> {
    override operator fun invoke(cardScope: A.A_2, composer: d0.r_2, intValue: Int) {
        // 0x11 is 17. The body may be skipped only when bit 4 is set and bit 0 is clear, as with
        // 16 or 48, and only if F() also returns true. Values such as 0 or 17 always draw.
        if ((intValue and 0x11) == 16 && (composer as ComposerImpl).F()) {
            composer.Z()
        } else {
            val colorScheme = d0.v_2.a
            val alignment3 = m1.h_2.b
            val companion3 = p0.o_2.b
            val fillMaxWidth4 = d_2.e(a_2.o(companion3, 16f), 1.0f)
            val arrangementTop3 = A.j_2.c
            val columnMeasurePolicy = A.y_2.a(arrangementTop3, p0.c_2.n, composer, 0)
            val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl3 = composer as ComposerImpl
            val columnContext = composerImpl3.l()
            val factory3 = V4.c4_2.c(composer, fillMaxWidth4)
            val factory = P0.k_2.b
            // Only the outer column checks a. The nested rows below rely on this check having
            // passed.
            if (composerImpl3.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            val measurePolicySetter = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnMeasurePolicy, measurePolicySetter)
            val localsSetter = P0.k_2.d
            app.compose.runtime.B_2.i(composer, columnContext, localsSetter)
            val hashSetter = P0.k_2.f
            if (composerImpl3.S || composerImpl3.R() != columnHash) {
                n0.v_2.v(columnHash, composerImpl3, columnHash, hashSetter)
            }
            val modifierSetter = P0.k_2.c
            app.compose.runtime.B_2.i(composer, factory3, modifierSetter)
            val spacing = 10f
            // spacing (10) feeds this d_2.g call, the third value of a_2.s for the withdraw-all
            // label, and A5.t_2.y. Changing it therefore affects all three places.
            A.d_2.b(composer, d_2.g(companion3, spacing))
            val alignment = p0.c_2.l
            val spacedBy = A.j_2.a

            // Row with the current balance
            val measurePolicy2 = A.m0_2.a(spacedBy, alignment, composer, 48)
            val currentHash2 = app.compose.runtime.B_2.f(composer).hashCode()
            val compositionContext2 = composerImpl3.l()
            // Nested rows pass the bare companion3 to c4_2.c, unlike the outer column. They reuse
            // the factory and the four setters captured above.
            val factory2 = V4.c4_2.c(composer, companion3)
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy2, measurePolicySetter)
            app.compose.runtime.B_2.i(composer, compositionContext2, localsSetter)
            if (composerImpl3.S || composerImpl3.R() != currentHash2) {
                n0.v_2.v(currentHash2, composerImpl3, currentHash2, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, factory2, modifierSetter)
            val labelSize = V4.R3.b(14)
            Z.D5_2.b(
                "当前猴毛：", null, w0.i0_2.d(4284900966L), labelSize, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3462, 0, 131058
            )

            // The balance parts get their own row using alignment p0.c_2.m instead of p0.c_2.l,
            // and that row is opened inside the label row.
            val alignment2 = p0.c_2.m
            val measurePolicy = A.m0_2.a(spacedBy, alignment2, composer, 48)
            val currentHash = app.compose.runtime.B_2.f(composer).hashCode()
            val compositionContext3 = composerImpl3.l()
            val factory4 = V4.c4_2.c(composer, companion3)
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy, measurePolicySetter)
            app.compose.runtime.B_2.i(composer, compositionContext3, localsSetter)
            if (composerImpl3.S || composerImpl3.R() != currentHash) {
                n0.v_2.v(currentHash, composerImpl3, currentHash, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, factory4, modifierSetter)
            // Integer part of the balance, then the fraction part in a smaller size
            val string = (balanceState.value as HairTotalData).balance.split(".")
            val integerPart = string[0]
            val integerSize = V4.R3.b(18)
            val integerLineHeight = V4.R3.b(18)
            Z.D5_2.b(
                integerPart, null, w0.i0_2.d(4284900966L), integerSize, null, null, 0L, null, null, integerLineHeight,
                0, false, 0, 0, null, null, composer, 3456, 6, 130034
            )
            composerImpl3.f0(-1392453821)
            // Only string[1] is used, so for "1.2.3" the trailing 3 is never shown.
            if (string.size > 1) {
                val fractionPart = d0.b_2.m(string[1], ".")
                val fractionSize = V4.R3.b(12)
                val fractionLineHeight = V4.R3.b(18)
                Z.D5_2.b(
                    fractionPart, null, w0.i0_2.d(4284900966L), fractionSize, null, null, 0L, null, null,
                    fractionLineHeight, 0, false, 0, 0, null, null, composer, 3456, 6, 130034
                )
            }
            U4.v0_2.u(composerImpl3, false, true, true)

            // Row with the amount input field
            val measurePolicy3 = A.m0_2.a(spacedBy, alignment, composer, 48)
            val currentHash3 = app.compose.runtime.B_2.f(composer).hashCode()
            val compositionContext4 = composerImpl3.l()
            val factory4Two = V4.c4_2.c(composer, companion3)
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy3, measurePolicySetter)
            app.compose.runtime.B_2.i(composer, compositionContext4, localsSetter)
            if (composerImpl3.S || composerImpl3.R() != currentHash3) {
                n0.v_2.v(currentHash3, composerImpl3, currentHash3, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, factory4Two, modifierSetter)
            val currencySize = V4.R3.b(20)
            val colorSchemeLocal = Z.t0_2.a
            // The ¥ sign and the field text take their color from the a field of the Z.r0_2 read
            // through j(colorSchemeLocal). The labels instead use fixed w0.i0_2.d colors.
            Z.D5_2.b(
                "¥", null, (composerImpl3.j(colorSchemeLocal) as Z.r0_2).a, currencySize, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
            val textField = inputState.value
            val localTextStyle = composerImpl3.j(Z.D5_2.a) as a1.a0_2
            val inputSize = V4.R3.b(20)
            // The field style starts from the style read through j(Z.D5_2.a), then overrides the
            // color from the same Z.r0_2 and sets size 20.
            val textStyleA = a1.a0_2.a(
                localTextStyle, (composerImpl3.j(colorSchemeLocal) as Z.r0_2).a, inputSize,
                null, null, 0L, 0, 0L, null, null, 16777212
            )
            val defaultKeyboardOptions = J.g0_2.i
            val keyboardOptionsA = J.g0_2.a(defaultKeyboardOptions, f1.v_2.e)
            val fieldColor = w0.A_2.j
            val textFieldColorsA = Z.p5_2.c(
                0L, fieldColor, fieldColor, fieldColor, fieldColor, fieldColor, fieldColor,
                composer, 2147469199
            )
            composerImpl3.f0(-1662616232)
            // The change handler is stored once. R() returns the stored object, and only when that
            // object is the d0.q_2.a marker is a new ValueSetter for inputState built and handed
            // to q0. Later passes reuse the same instance.
            var valueChange: Any? = composerImpl3.R()
            val emptyMarker = d0.q_2.a
            if (valueChange === emptyMarker) {
                valueChange = ValueSetter(inputState, 21)
                composerImpl3.q0(valueChange)
            }
            val onValueChange = valueChange as Function1<String, Unit>
            composerImpl3.q(false)
            // The text shown is whatever inputState.value holds on this pass, so the field
            // reflects only what has been written into inputState.
            Z.x5_2.b(
                textField, onValueChange, null, false, textStyleA, ThemeColors.inputFieldPlaceholder, null,
                keyboardOptionsA, null, true, 0, 0, null, textFieldColorsA, composer, 12582960, 4030300
            )
            // This q(true) closes the input row before the withdraw row starts.
            composerImpl3.q(true)

            // Row with the withdrawable amount and the "withdraw all" action
            val fillMaxWidth = d_2.e(companion3, 1f)
            val arrangementTop = A.j_2.g
            // Unlike the other rows, this row spans the full width and uses arrangement A.j_2.g
            // with flag 54; the others use A.j_2.a with 48. The label-and-amount row opens inside
            // it, and the withdraw-all label follows that inner row.
            val measurePolicy4 = A.m0_2.a(arrangementTop, alignment, composer, 54)
            val currentHash4 = app.compose.runtime.B_2.f(composer).hashCode()
            val compositionContext5 = composerImpl3.l()
            val layoutDirection = V4.c4_2.c(composer, fillMaxWidth)
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy4, measurePolicySetter)
            app.compose.runtime.B_2.i(composer, compositionContext5, localsSetter)
            if (composerImpl3.S || composerImpl3.R() != currentHash4) {
                n0.v_2.v(currentHash4, composerImpl3, currentHash4, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, layoutDirection, modifierSetter)
            val measurePolicy5 = A.m0_2.a(spacedBy, alignment, composer, 48)
            val currentHash5 = app.compose.runtime.B_2.f(composer).hashCode()
            val compositionContext6 = composerImpl3.l()
            val layoutDirection2 = V4.c4_2.c(composer, companion3)
            composerImpl3.j0()
            if (composerImpl3.S) {
                composerImpl3.k(factory)
            } else {
                composerImpl3.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy5, measurePolicySetter)
            app.compose.runtime.B_2.i(composer, compositionContext6, localsSetter)
            if (composerImpl3.S || composerImpl3.R() != currentHash5) {
                n0.v_2.v(currentHash5, composerImpl3, currentHash5, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, layoutDirection2, modifierSetter)
            val withdrawLabelSize = V4.R3.b(14)
            Z.D5_2.b(
                "可提现金额：¥ ", null, w0.i0_2.d(4284900966L), withdrawLabelSize, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
            )
            // canWithdrawAmount is passed straight through as the text, with no splitting, so it
            // appears at a single size of 18.
            val canWithdrawAmount = (balanceState.value as HairTotalData).canWithdrawAmount
            val amountSize = V4.R3.b(18)
            Z.D5_2.b(
                canWithdrawAmount, null, w0.i0_2.d(4284900966L), amountSize, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 3456, 0, 131058
            )
            // This q(true) ends only the inner label row, so the withdraw-all text below is placed
            // in the outer full-width row.
            composerImpl3.q(true)
            val withdrawAllSize = V4.R3.b(14)
            val withdrawAllColor = (composerImpl3.j(colorSchemeLocal) as Z.r0_2).a
            val endPadding = a_2.s(companion3, 0.0f, 0.0f, spacing, 0.0f, 11)
            composerImpl3.f0(-1662545582)
            // This follows the same stored-once pattern as the change handler. UiStateAction
            // receives both balanceState and inputState and is built only when R() returns the
            // marker.
            var withdrawAll: Any? = composerImpl3.R()
            if (withdrawAll === emptyMarker) {
                withdrawAll = UiStateAction(balanceState, inputState, 18)
                composerImpl3.q0(withdrawAll)
            }
            val onWithdrawAll = withdrawAll as Function0<Unit>
            composerImpl3.q(false)
            // The stored UiStateAction and the endPadding modifier both go to c_2.b, and the
            // result becomes the withdraw-all text's modifier.
            val clickableModifier = androidx.compose.foundation.c_2.b(endPadding, false, null, onWithdrawAll, 15)
            Z.D5_2.b(
                "全部提现", clickableModifier, withdrawAllColor, withdrawAllSize, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131056
            )
            A5.t_2.y(composerImpl3, true, companion3, spacing, composer)

            // Withdrawal limits hint
            val hairWithdrawDescription = (balanceState.value as HairTotalData).hairWithdrawDescription
            // Each limit re-reads and re-casts balanceState.value, so every one of these reads
            // needs the state to still hold a HairTotalData.
            val minWithdrawAmount = (balanceState.value as HairTotalData).minWithdrawAmount
            val maxWithdrawAmount = (balanceState.value as HairTotalData).maxWithdrawAmount
            val dayMaxWithdrawAmount = (balanceState.value as HairTotalData).dayMaxWithdrawAmount
            // With description "Note", minimum 10 and maximum 500, the builder holds "Note", a
            // line break, the per-withdrawal minimum label followed by 10, then the per-withdrawal
            // maximum label followed by 500. StringBuilder writes any null field as the text null.
            val hairText = StringBuilder().append(hairWithdrawDescription)
                .append("\n单次提现最低金额").append(minWithdrawAmount)
                .append("，单次最高提现金额").append(maxWithdrawAmount)
            // U4.v0_2.j receives the builder together with the daily-maximum label and
            // dayMaxWithdrawAmount. Its result is drawn at size 12 in a color of its own.
            val hintText = U4.v0_2.j(hairText, "，单日最高提现金额", dayMaxWithdrawAmount)
            val hintSize = V4.R3.b(12)
            Z.D5_2.b(
                hintText, null, w0.i0_2.d(4287137928L), hintSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3456, 0, 131058
            )

            // This final q(true) closes the outer column opened at the start.
            composerImpl3.q(true)
        }
    }
}
