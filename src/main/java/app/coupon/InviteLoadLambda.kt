package app.coupon

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts loading the page data in the view model's own scope. */
fun loadPageDataEffect(viewModel: InviteViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.viewModelScope.launch { viewModel.loadPageData() }
}

/** Starts loading the coupon status in the view model's own scope. */
fun loadCouponStatusEffect(viewModel: InviteViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.viewModelScope.launch { viewModel.loadCouponStatus() }
}
