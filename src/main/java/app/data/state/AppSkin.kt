package app.data.state

/**
 * 完整的皮肤配置。
 *
 * 每套皮肤包含颜色、字体、图标和额外样式配置。
 */
data class AppSkin(
    /** 皮肤唯一标识。 */
    val id: String,
    /** 皮肤显示名称。 */
    val name: String,
    /** 颜色配置。 */
    val colors: SkinColors,
    /** 字体配置。 */
    val typography: SkinTypography,
    /** 图标配置。 */
    val icons: SkinIcons,
    /** 额外样式配置。 */
    val extra: SkinExtra = SkinExtra(),
)
