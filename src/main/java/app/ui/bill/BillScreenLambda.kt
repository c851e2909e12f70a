/*
 * Supplies the bill screen's composable content as one Function2 object whose opcode selects the
 * body. Opcode 0 draws the book-type tabs; any other value builds a layout node holding a content
 * slot and an action slot. The four Any? slots are cast to different types in each branch, so the
 * constructor arguments must match the opcode they are used with. Each branch creates its
 * callbacks only when the composer's R() result is identical to d0.q_2.a and passes them to q0.
 * Later invocations therefore reuse the same callback objects. Both branches return Unit.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.Book
import outline.ComposeOutlines
import widget.ActionSlot

// Composable lambdas for BillScreen.kt
class BillScreenLambda(
    private val first: Any?,
    private val state: d0.u0_2,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val opcode: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val empty = d0.q_2.a
        when (this.opcode) {
            0 -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                val selectedTab = first as d0.s0_2
                // The low two bits of changed decide whether drawing is skipped. With changed = 6,
                // 6 and 3 = 2, so if F() is also true, Z() is called and nothing is drawn. With
                // changed = 7 the result is 3, and the tabs are drawn.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val tabIndex = (selectedTab as d0.h1_2).h()
                    val accountBookName = (state.value as Book).accountBookName
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // 缓存标签切换回调
                    composerImpl.f0(-1379557436)
                    val secondState = second as d0.u0_2
                    val thirdState = third as d0.u0_2
                    var onTabSelected = composerImpl.R()
                    // A new BillLabelCallback over the selected tab and three of the states is
                    // built only on this identity match. After that the stored object is reused,
                    // so it keeps the state objects it captured the first time.
                    if (onTabSelected === empty) {
                        val callback = BillLabelCallback(selectedTab, secondState, state, thirdState, 0)
                        composerImpl.q0(callback)
                        onTabSelected = callback
                    }
                    val tabCallback = onTabSelected as (Int) -> Unit
                    composerImpl.q(false)
                    composerImpl.f0(-1379552635)
                    val fourthState = fourth as d0.u0_2
                    var onAction = composerImpl.R()
                    // The action callback is cached the same way: InviteHeader with code 15 over
                    // the fourth state is built once and then reused.
                    if (onAction === empty) {
                        onAction = InviteHeader(fourthState, 15)
                        composerImpl.q0(onAction)
                    }
                    val actionCallback = onAction as () -> Unit
                    composerImpl.q(false)
                    BillScreen.BookTypeTabs(
                        tabIndex,
                        accountBookName,
                        tabCallback,
                        actionCallback,
                        composerImpl,
                        3456
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                // Here the same two-bit test is handed to W together with bit 0 of changed. For
                // changed = 2, shouldRender is false and bit 0 is 0.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(changed and 1, shouldRender)) {
                    val modifier = first as p0.r_2
                    var onPositioned = composerImpl.R()
                    if (onPositioned === empty) {
                        // The positioning callback is a BillScreenLambda from app.bill.ui2 with
                        // code 27 over state. It is created once, then attached to the incoming
                        // modifier.
                        onPositioned = app.bill.ui2.BillScreenLambda(state, 27)
                        composerImpl.q0(onPositioned)
                    }
                    val layoutModifier = androidx.compose.ui.layout.j_2.d(modifier, onPositioned as (Any?) -> Unit)
                    val content = second as l0.o_2
                    val action = third as ActionSlot
                    val onClick = fourth as () -> Unit
                    val measurePolicy = A.q_2.d(p0.c_2.b, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = V4.c4_2.c(composerImpl, layoutModifier)
                    val factory = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                    }
                    // 创建或复用布局节点
                    composerImpl.j0()
                    // The flag S chooses between k(factory) and t0(). After that, the B_2.i calls
                    // write the measure policy, the local map and the materialized modifier
                    // through the P0.k_2 setters.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    // The key hash is written when S is true or when the value from R() differs
                    // from compositeKeyHash, so an unchanged hash is not written again.
                    if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
                    // The content slot is invoked first, then the action slot with onClick and 6
                    // as its flags, before q(true).
                    content.invoke(composerImpl, 0)
                    action.render(onClick, composerImpl, 6)
                    composerImpl.q(true)
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
        }
    }
}
