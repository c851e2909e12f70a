/*
 * Builds the earnings card body as a composable lambda: an outer column holds a box whose text
 * column shows a title, the income figure with a unit and a count, plus an image pinned to the top
 * end when both an address and a bitmap exist, and below the box comes a rounded card chosen by
 * whether the address is empty. The address state is read twice, once to decide on the image and
 * again to pick the card. Click handlers are built only when the value read back from the composer
 * is the empty marker, or when h reports a change in what they capture, and are otherwise reused.
 * Every layout node is set up with the same steps: policy, locals, key hash and modifier are each
 * written through B_2.i with the matching P0.k_2 setter.
 */
package app.ui.bill

import V4.D4_2
import V4.R3
import V4.c4_2
import V4.m4_2
import Z.D5_2
import Z.T4_2
import android.content.Context
import android.graphics.Bitmap
import app.coupon.MemberAccessGate

/**
 * Card body showing the expected earnings, the item count, an optional QR code of the
 * on-chain address and an action button below.
 */
class EarningsCardContent(
    @JvmField val qrBitmap: Bitmap?,
    @JvmField val context: Context,
    @JvmField val contentColor: Long,
    @JvmField val clipboardState: MemberAccessGate,
    @JvmField val addressState: d0.u0_2,
    @JvmField val textColor: Long,
    @JvmField val countColor: Long,
    @JvmField val incomeState: d0.u0_2,
    @JvmField val countState: d0.u0_2,
    @JvmField val viewModel: d0.u0_2,
    @JvmField val accentColor: Long,
    @JvmField val showAddress: Boolean,
    @JvmField val dismissState: d0.u0_2
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    /**
     * Draws the card into the given composer; all displayed values come from the constructor's
     * state holders and colours, so a caller changes the card by changing those.
     */
    override fun invoke(scope: A.A_2, composer: d0.r_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        // The body runs unless the masked flags equal 16 and F() is true. For example, changed 16
        // gives 16 and 0x11 = 16, so only Z() is called when F() agrees. Changed 17 gives 17 and
        // 0x11 = 17, and changed 0 gives 0, so both of those render.
        if ((changed and 0x11) == 16 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val composeRef = d0.v_2.a
            val modifier = p0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val styleRef = m1.h_2.b
            val paddedModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, 16f, 14f)
            val columnArrangement = A.j_2.c
            val startAlignment = p0.c_2.n
            val columnPolicy = A.y_2.a(columnArrangement, startAlignment, composer, 0)
            val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val columnLocals = composerImpl.l()
            val columnModifier = c4_2.c(composer, paddedModifier)
            val nodeFactory = P0.k_2.b
            // composerImpl.a must be non-null before any node is set up; if it is null, B_2.g() is
            // called and a NullPointerException is thrown, so nothing below runs.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            // When S is set, k receives nodeFactory; otherwise t0() is called. The same branch is
            // repeated for the box, the text column and the row below.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
            val setKeyHash = P0.k_2.f
            // The key hash is written only when S is set or the value read back by R() differs
            // from columnKeyHash, so an unchanged hash causes no write.
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
            val address = addressState
            // The state value is cast to String, so a non-String value throws ClassCastException;
            // an empty address gives length 0, which hides the image.
            val addressLength = (address.getValue() as String).length
            val bitmap = qrBitmap
            // The QR code is only shown when there is an address and a bitmap for it
            val showQr = addressLength > 0 && bitmap != null

            val boxModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val boxPolicy = A.q_2.d(p0.c_2.b, false)
            val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val boxLocals = composerImpl.l()
            val boxMaterialized = c4_2.c(composer, boxModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)

            // Leaves room at the end for the QR code
            val textColumnModifier = androidx.compose.foundation.layout.a_2.s(
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                0.0f, 0.0f, if (showQr) 84f else 0f, 0.0f, 11
            )
            val textColumnPolicy = A.y_2.a(columnArrangement, startAlignment, composer, 0)
            val textColumnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val textColumnLocals = composerImpl.l()
            // With showQr the end value of 84 equals the 76 passed for the image size plus the 8
            // held in bottomGap; without it the text column gets 0 there.
            val textColumnMaterialized = c4_2.c(composer, textColumnModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, textColumnPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, textColumnLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != textColumnKeyHash) {
                n0.v_2.v(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, textColumnMaterialized, setModifier)
            val titleSize = R3.b(16)
            val bold = e1.L_2.i
            val titleColor = textColor
            // titleColor, taken from textColor, is reused for the income figure and its unit,
            // while the count below uses countColor instead.
            D5_2.b(
                "\u672a\u6765\u9884\u8ba1\u6536\u76ca >", null, titleColor, titleSize, bold, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 199686, 0, 131026
            )
            val spacing = 10f
            // The same spacing of 10 is used here between the title and the amount row, and again
            // after the box before the card.
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))

            val centerVertically = p0.c_2.m
            // The row centres its children vertically, so the large income figure, the smaller
            // unit text and the count line up on one axis.
            val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val rowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = c4_2.c(composer, modifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
            // incomeState is read as a Number and shown through toLong, so a fractional value is
            // truncated toward zero; for example, 12.9 is shown as 12. A non-Number value throws
            // ClassCastException.
            D5_2.b(
                (incomeState.getValue() as Number).toLong().toString(), null, titleColor, R3.b(38), bold, null, 0L,
                null, null, R3.b(42), 0, false, 0, 0, null, null, composer, 199680, 6, 130002
            )
            val unitSize = R3.b(18)
            val medium = e1.L_2.g
            val smallGap = 4f
            D5_2.b(
                "\u5143", androidx.compose.foundation.layout.a_2.s(modifier, smallGap, 0.0f, 0.0f, 6f, 6), titleColor,
                unitSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024
            )
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(modifier, 12f))
            // countState goes through the same Number to Long conversion, and a fixed suffix
            // string is appended, so a value of 3 shows as "3" followed by that suffix.
            val countText = (countState.getValue() as Number).toLong().toString() + "\u4e2a"
            val countSize = R3.b(16)
            val bottomGap = 8f
            D5_2.b(
                countText, androidx.compose.foundation.layout.a_2.s(modifier, 0.0f, 0.0f, 0.0f, bottomGap, 7),
                countColor, countSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0,
                131056
            )
            composerImpl.q(true)
            composerImpl.q(true)
            composerImpl.f0(576320561)
            val empty = d0.q_2.a
            // bitmap is checked again alongside showQr so that Kotlin treats it as non-null when
            // it is passed to w0.f_2; showQr alone does not give that guarantee.
            if (showQr && bitmap != null) {
                val painter = w0.f_2(bitmap)
                val topEnd = p0.c_2.g
                val qrModifier = m4_2.a(
                    androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.b_2.a.a(modifier, topEnd), 76f
                    ),
                    I.f_2.a(bottomGap)
                )
                val qrBackground = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.a_2.b(qrModifier, w0.A_2.g, w0.i0_2.a), smallGap
                )
                composerImpl.f0(-1471157747)
                // StateAction(viewModel, 12) is built only when the stored value is the empty
                // marker. No change check is made here, unlike the address and gate handlers
                // below, so it keeps the viewModel captured on its first build.
                var qrClickValue = composerImpl.R()
                if (qrClickValue === empty) {
                    qrClickValue = StateAction(viewModel, 12)
                    composerImpl.q0(qrClickValue)
                }
                val onQrClick = qrClickValue as Function0<*>
                composerImpl.q(false)
                // onQrClick is attached through c_2.b to the background modifier, so the image
                // itself carries the click; the description string is fixed.
                D4_2.b(
                    painter, "\u94fe\u4e0a\u5730\u5740\u4e8c\u7ef4\u7801",
                    androidx.compose.foundation.c_2.b(qrBackground, false, null, onQrClick, 15), composer, 48, 248
                )
            }
            composerImpl.q(false)
            composerImpl.q(true)
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
            // The address is read again rather than reusing addressLength. A non-empty address
            // selects AddressCardContent with an AddressClickAction; an empty one selects
            // EmptyAddressCardContent with a GateClickAction over clipboardState and dismissState.
            val currentAddressLength = (address.getValue() as String).length
            val cardColor = contentColor
            val accent = accentColor
            if (currentAddressLength > 0) {
                composerImpl.f0(417466742)
                val shape = I.f_2.a(24f)
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                composerImpl.f0(-1094905616)
                val currentContext = context
                // The handler is rebuilt when h(context) returns true or nothing is stored yet, so
                // a new Context always yields a new AddressClickAction.
                val contextChanged = composerImpl.h(currentContext)
                var addressClickValue = composerImpl.R()
                if (contextChanged || addressClickValue === empty) {
                    addressClickValue = AddressClickAction(currentContext, address, 0)
                    composerImpl.q0(addressClickValue)
                }
                val onAddressClick = addressClickValue as Function0<*>
                composerImpl.q(false)
                // Both branches pass the same shape, full width, cardColor and trailing integers
                // to T4_2.a; they differ only in the click handler and in the keyed content
                // lambda.
                T4_2.a(
                    androidx.compose.foundation.c_2.b(buttonModifier, false, null, onAddressClick, 15), shape,
                    cardColor, 0L, 0.0f, 0.0f, null,
                    l0.p_2.e(-1539966424, AddressCardContent(accent, showAddress, address), composer), composer,
                    12582912, 120
                )
                composerImpl.q(false)
            } else {
                composerImpl.f0(419625644)
                val shape = I.f_2.a(24f)
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                composerImpl.f0(-1094834956)
                val gate = clipboardState
                // Mirrors the address branch: a change in clipboardState, as reported by h, or a
                // missing stored value rebuilds GateClickAction.
                val gateChanged = composerImpl.h(gate)
                var gateClickValue = composerImpl.R()
                if (gateChanged || gateClickValue === empty) {
                    gateClickValue = GateClickAction(gate, dismissState, 0)
                    composerImpl.q0(gateClickValue)
                }
                val onGateClick = gateClickValue as Function0<*>
                composerImpl.q(false)
                T4_2.a(
                    androidx.compose.foundation.c_2.b(buttonModifier, false, null, onGateClick, 15), shape,
                    cardColor, 0L, 0.0f, 0.0f, null,
                    l0.p_2.e(-1731941775, EmptyAddressCardContent(accent), composer), composer, 12582912, 120
                )
                composerImpl.q(false)
            }
            composerImpl.q(true)
        }
    }
}
