/*
 * Holds one captured payload and an integer kind fixed at construction, and on each call runs the
 * branch that kind selects. Kinds 0, 1, 2 and any value outside 0–5 draw one text through D5_2.b
 * after checking the flag bits in the second argument. Kinds 3, 4 and 5 skip that check and return
 * a value read from the payload between an f0 call and a q(false) call on the composer. The
 * payload's actual type must match kind, or that branch's cast throws ClassCastException.
 */
package app.ui

import V4.R3
import Z.D5_2
import Z.r0_2
import Z.t0_2
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.a_2
import app.data.state.AppSkin
import app.ui.bill.MenuType
import com.valnoto.monkeyai.data.remote.ScriptItem
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import app.compose.runtime.r_2
import app.compose.runtime.v_2
import w0.A_2
import w0.i0_2

class ContentLambda(
    val payload: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * value is the composer and changed is a Number of flag bits. Only the text-drawing branches
     * read changed; they return Unit, while kinds 3–5 return the value they read.
     */
    override fun invoke(value: Any?, changed: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = value as r_2
                // Z() replaces drawing only when the low two bits of changed equal 2 and F()
                // returns true. For example, changed = 6 gives 6 and 3 = 2, while changed = 7
                // gives 3, so the text is drawn.
                if (((changed as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composeKey = v_2.a
                    // The first fixed label is chosen only when libraryType equals "public"
                    // exactly; every other value gets the second.
                    val bodyColor = if ((payload as ScriptItem).libraryType == "public") "公共" else "个人"
                    val fontSize = R3.b(10)
                    val colorDark = A_2.g
                    val fontWeight = m1.h_2.b
                    D5_2.b(
                        bodyColor, androidx.compose.foundation.layout.a_2.p(p0.o_2.b, 6f, 2f), colorDark, fontSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056
                    )
                }
                Unit
            }

            1 -> {
                val composer = value as r_2
                val changedFlags = (changed as Number).toInt()
                val skin = payload as AppSkin
                if ((changedFlags and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composeKey = v_2.a
                    val impl = composer as a_2
                    impl.f0(346412475)
                    val titleColor = if (skin.id == "cartoon") i0_2.d(4282203453L) else (impl.j(t0_2.a) as r0_2).q
                    impl.q(false)
                    skin.id == "cartoon"
                    D5_2.b(
                        "账单详情", null, titleColor, R3.b(20), null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, impl, 6, 0, 131058
                    )
                }
                Unit
            }

            2 -> {
                val composer = value as r_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composeKey = v_2.a
                    D5_2.b(
                        (payload as MenuType).title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }

            3 -> {
                val composer = value as r_2
                val impl = composer as a_2
                impl.f0(666084174)
                val composeKey = v_2.a
                // Kinds 3–5 never check changed; this one returns field b of the M.d_2 payload.
                val result = (payload as M.d_2).b
                impl.q(false)
                result
            }

            4 -> {
                val composer = value as r_2
                val impl = composer as a_2
                impl.f0(950061013)
                val composeKey = v_2.a
                val label: CharSequence? = (payload as TextClassification).label
                // label is nullable, and toString() on a null CharSequence? yields the text "null"
                // instead of throwing.
                val result = label.toString()
                impl.q(false)
                result
            }

            5 -> {
                val composer = value as r_2
                val impl = composer as a_2
                impl.f0(-1376593684)
                val composeKey = v_2.a
                val result = (payload as RemoteAction).title.toString()
                impl.q(false)
                result
            }

            else -> {
                // Any kind outside 0–5 lands here, so payload must then be a ShareMediaPlatform.
                // Its name is drawn with the same flag check as kinds 0 and 2.
                val composer = value as r_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composeKey = v_2.a
                    D5_2.b(
                        (payload as ShareMediaPlatform).name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
        }
    }
}
