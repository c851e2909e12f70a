/*
 * Dispatches one-argument callbacks by the kind fixed at construction, so one class serves several
 * call sites around a single d0.u0_2 holder. Most kinds either write the String argument, or only
 * its digits, into state.value, or pass a TextView and a text field of state.value to U4.c7_2.a.
 * Only kinds 7 and 9 return something other than Unit. Each kind casts its argument and
 * state.value to the type it expects, so a mismatched call throws ClassCastException.
 */
package app.ui2

import android.widget.TextView
import app.ui.effects.StateDisposable
import app.ui.lists.StateItemLambda
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import com.valnoto.monkeyai.data.remote.VipData

@Suppress("UNCHECKED_CAST")
class MultiActionLambda(
    @JvmField val state: d0.u0_2<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0, 2 and 3 need a TextView, kind 1 a C.n_2 and kind 9 a Float; kinds 4, 5, 6 and
        // 8, and any value not listed, need a String.
        when (kind) {
            0 -> {
                val view = p1 as TextView
                U4.c7_2.a(view, (state.value as VipData).userLabelDesc, false)
                return Unit
            }
            1 -> {
                val scope = p1 as C.n_2
                val itemContent = StateItemLambda(state, 12)
                C.n_2.g(scope, null, l0.o_2(2009094252, true, itemContent), 3)
                return Unit
            }
            2 -> {
                val view = p1 as TextView
                U4.c7_2.a(view, (state.value as RewardTotalInfo).inviteDescription, false)
                return Unit
            }
            3 -> {
                val view = p1 as TextView
                U4.c7_2.a(view, (state.value as RewardTotalInfo).inviteDescription, false)
                return Unit
            }
            4 -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
            5 -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
            6 -> {
                // Keep only the digits of the entered text.
                val text = p1 as String
                val builder = StringBuilder()
                val length = text.length
                // For example "a1-2b3" becomes "123"; Character.isDigit also accepts digits
                // outside ASCII.
                for (i in 0 until length) {
                    val ch = text[i]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                val digits = builder.toString()
                state.value = digits
                return Unit
            }
            7 -> {
                return StateDisposable(state)
            }
            8 -> {
                state.value = p1 as String
                return Unit
            }
            9 -> {
                val value = p1 as Float
                return ((state.value as Function1<Any?, Any?>).invoke(value) as Number).toFloat()
            }
            else -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
        }
    }
}
