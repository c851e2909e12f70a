/*
 * Runs one of two navigation actions when invoked as a no-argument function. Action 0 shows a
 * message and pops the back stack to the memberPurchase route. Any other value opens alveRa, or
 * opens login when no token is held.
 */
package app.coupon

import android.content.Context
import app.capture.showMessage
import app.ui2.ContentFactory
import com.valnoto.monkeyai.data.remote.RetrofitManger
import navigation.AppNavHostController

private class ActionRunner(
    private val context: Context,
    private val host: AppNavHostController,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                showMessage(context, "开通成功！")
                val core = host.core
                // The destination-change dispatch only happens when the pop reports that it
                // changed the stack.
                if (core.popBackStackInternal("memberPurchase", false, false)) {
                    core.dispatchOnDestinationChanged()
                }
            }
            else -> {
                // A blank token means logged out, so go to login instead of alveRa.
                if (RetrofitManger.token.isBlank()) {
                    showMessage(context, "请先登录")
                    host.navigate("login", ContentFactory(14))
                } else {
                    host.navigateTo("alveRa")
                }
            }
        }
    }
}
