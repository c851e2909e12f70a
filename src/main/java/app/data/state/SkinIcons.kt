package app.data.state

/**
 * 皮肤图标配置。
 *
 * 定义各Tab的图标名称前缀（账单、统计、排行、我的、活动）。
 */
data class SkinIcons(
    val billTabIconPrefix: String,
    val chartTabIconPrefix: String,
    val rankingTabIconPrefix: String,
    val mineTabIconPrefix: String,
    val activityTabIconPrefix: String,
)
