/*
 * Acts as a no-argument function whose behaviour is fixed by flag: 0 and 1 call d() on backStack,
 * 2 recomputes callback.a and then runs callback.c if it is set, and any other value returns a new
 * j3.J_2 built from backStack.a and backStack.b.s.
 */
package app.ui2

class BillListViewModel(
    private val backStack: j3.w_2,
    private val flag: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (flag) {
            0, 1 -> {
                backStack.d()
                return Unit
            }
            2 -> {
                val callback = backStack.f
                // 只有返回栈中导航图以外的目的地多于一个时才启用返回回调
                callback.a = backStack.g && backStack.b.f.count { it.b !is j3.F_2 } > 1
                val changedCallback = callback.c
                if (changedCallback != null) {
                    (changedCallback as Function0<*>).invoke()
                }
                return Unit
            }
            else -> {
                return j3.J_2(backStack.a, backStack.b.s)
            }
        }
    }
}
