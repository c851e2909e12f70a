/*
 * Reloads the member screen: it raises `isLoading`, runs five suspend loads one after another,
 * then clears the flag.
 */
package app.coupon

import kotlinx.coroutines.flow.update

class MemberRefreshJob(
        private val viewModel: MemberViewModel,
) {
    suspend operator fun invoke() {
        // The flag stays true until the last load returns.
        viewModel._uiState.update { it.copy(isLoading = true) }
        viewModel.loadSkus()
        viewModel.loadPromoEligibility()
        viewModel.loadMemberInfo()
        viewModel.loadUserInfo()
        viewModel.loadMemberGrowthContent()
        viewModel._uiState.update { it.copy(isLoading = false) }

    }
}
