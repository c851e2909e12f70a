/*
 * Shows the payment web page for an order and polls the order's state while the page is on screen.
 * The MemberViewModel comes from the "memberPurchase" back stack entry, so this page and the
 * purchase page share one instance. A DisposableEffect starts the order check for orderNo and
 * stops it when the page leaves or the order number changes.
 */
package app.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.coupon.MemberViewModel
import app.coupon.showTopBar

/** 支付页 */
@Composable
fun PaymentPage(
    navController: NavHostController,
    title: String,
    payUrl: String,
    orderNo: String
) {
    // 与会员购买页共用同一个 MemberViewModel
    val purchaseEntry = remember(navController) { navController.getBackStackEntry("memberPurchase") }
    // getBackStackEntry throws if no "memberPurchase" entry is on the back stack, so this page can
    // only be reached from above that route.
    val memberViewModel: MemberViewModel = viewModel(viewModelStoreOwner = purchaseEntry)
    val context = LocalContext.current

    // Keyed on orderNo: a new order number stops the old check in onDispose before starting the
    // new one, and leaving the page always stops it.
    DisposableEffect(orderNo) {
        memberViewModel.startOrderCheck(orderNo, context, navController)
        onDispose { memberViewModel.stopOrderCheck() }
    }

    // A blank title falls back to the default payment title.
    Scaffold(
        topBar = { showTopBar(title = title.ifBlank { "会员支付" }, onBack = { navController.popBackStack() }) }

    ) { innerPadding ->
        PayWebView(
            url = payUrl,
            context = context,
            modifier = Modifier.padding(innerPadding)
        )
    }
}
