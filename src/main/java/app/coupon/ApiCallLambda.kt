/*
 * Maps an API selector to one suspend userApi call on the view model. Codes 1 and 4 both fetch
 * member info, and any unlisted code fetches the sign-in status, as code 3 does.
 */
package app.coupon

internal suspend fun apiCallLambda(activeApi: Int, viewModel: SignInViewModel): Any = when (activeApi) {
    0 -> viewModel.userApi.getCouponSignInCoupons()
    1 -> viewModel.userApi.getMemberInfo()
    2 -> viewModel.userApi.getGrowthContent("signin_popup,compliance_notice")
    3 -> viewModel.userApi.getCouponSignInStatus()
    4 -> viewModel.userApi.getMemberInfo()
    else -> viewModel.userApi.getCouponSignInStatus()
}
