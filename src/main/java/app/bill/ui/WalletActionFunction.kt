/*
 * Packs three unrelated callbacks into one Function2 object, and the integer type chosen at
 * construction fixes which one runs. The six-argument constructor always builds type 1. That
 * callback takes a name and an account string, writes them into state holders, closes the dialog
 * state and starts a UserActionCoroutine with a JSON body. The eight-argument constructor takes
 * the type directly. Type 0 renders BillEventItem and any other value renders showRewardCard, and
 * both get the composer through the first invoke argument.
 */
package app.bill.ui

import D6.E_2
import D6.V_2
import K6.c_2
import K6.d_2
import U4.S_2
import accounting.SmartAC
import android.content.Context
import app.automation.UserActionCoroutine
import app.ui2.showRewardCard
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import app.compose.runtime.B_2
import app.compose.runtime.u0_2

/**
 * Shared two-argument lambda; [type] selects which body runs on the captured values.
 */
class WalletActionFunction : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 1 is set only by the six-argument constructor, while 0 and
     * every other value come from the eight-argument one.
     */
    @JvmField val type: Int
    /**
     * The six generic slots hold different values for each type and are cast back in invoke, so
     * the order each constructor stores them in must match the casts there or invoke throws
     * ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(
        context: Context,
        nameState: u0_2,
        accountState: u0_2,
        dialogState: u0_2,
        firstActionState: u0_2,
        secondActionState: u0_2
    ) {
        type = 1
        first = nameState
        second = accountState
        third = dialogState
        fourth = firstActionState
        fifth = context
        sixth = secondActionState
    }

    /**
     * Stores the two callbacks in fourth and fifth and the modifier in sixth, so type 0 and the
     * default branch read them from the same slots.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        modifier: p0.r_2,
        changed: Int,
        type: Int
    ) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = onFirst
        this.fifth = onSecond
        this.sixth = modifier
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val event = first as AiChatBillEvent
                val status = second as AiChatBillStatus
                val count = third as Int?
                val onFirst = fourth as () -> Unit
                val onSecond = fifth as () -> Unit
                val modifier = sixth as p0.r_2
                // In this branch p1 carries the composer and p2 is not read.
                val composer = p1 as d0.r_2
                BillEventItem(event, status, count, onFirst, onSecond, modifier, composer, B_2.k(1))
            }
            1 -> {
                val nameState = first as u0_2
                val accountState = second as u0_2
                val dialogState = third as u0_2
                val firstActionState = fourth as u0_2
                val context = fifth as Context
                val secondActionState = sixth as u0_2
                val name = p1 as String
                val account = p2 as String
                // The state holders are updated before the JSON body is built, because the body
                // reads the values back from nameState and accountState rather than from the raw
                // arguments.
                nameState.setValue(name)
                accountState.setValue(account)
                dialogState.setValue(false)
                val action = SmartAC(firstActionState, context, secondActionState)
                val body = JsonObject()
                body.addProperty("alipayName", nameState.getValue() as String)
                body.addProperty("alipayAccount", accountState.getValue() as String)
                val dispatcher: d_2 = V_2.a
                // Hands the JSON body, the context and the SmartAC built from the two action
                // states to UserActionCoroutine, which is started through S_2.c.
                S_2.c(E_2.a(c_2.b), null, UserActionCoroutine(body, context, action, null, 17), 3)
            }
            else -> {
                // Fallback for any type other than 0 or 1: the three strings become the reward
                // card's text, and p1 is again the composer.
                val title = first as String
                val subtitle = second as String
                val description = third as String
                val onFirst = fourth as () -> Unit
                val onSecond = fifth as () -> Unit
                val modifier = sixth as p0.r_2
                val composer = p1 as d0.r_2
                showRewardCard(title, subtitle, description, onFirst, onSecond, modifier, composer, B_2.k(1))
            }
        }
    }
}
