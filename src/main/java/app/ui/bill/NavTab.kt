package app.ui.bill

/**
 * The six tabs of the home bottom bar, in the order the bar, the icon lookup (NavItemContent) and
 * the tab screens (BillScreenContent) index them by ordinal. [route] is the tab's destination in
 * the nested home graph, [suffix] the base name of its icon in the default skin.
 */
enum class NavTab(val route: String, val label: String, val suffix: String) {
    BILL("home_bill", "账单", "ic_bill_color"),
    ASSET("home_asset", "资产", "ic_asset_color"),
    ACTIVITY("home_activity", "活动", "ic_redbao"),
    ACCOUNTING("home_accounting", "记账", "ic_nav_jizhang"),
    CHART("home_chart", "统计", "ic_chart_color"),
    MINE("home_mine", "我的", "ic_mine_color"),
}
