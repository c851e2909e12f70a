/*
 * Keeps the fixed skin presets and two ways to look a skin up. defaultSkin and cartoonSkin are
 * built once, when the object is first used, and listed in skins, which findById searches by id.
 * skinFor builds a new AppSkin for a ThemeType by choosing one of eight colour sets and pairing it
 * with defaultSkin's typography, icons and extra styling. Skins from skinFor are never added to
 * skins, so findById can only return one of the two presets.
 */
package app.data.state

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.theme.ThemeType

/**
 * 预置皮肤列表。
 *
 * 包含默认风格和卡通风格两套基础皮肤。
 */
object AppSkins {

    /** 默认风格皮肤配置。 */
    val defaultSkin: AppSkin = AppSkin(
        id = "default",
        name = "默认风格",
        colors = SkinColors(
            primary = Color(0xFF4299FF),
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFFEBF2FF),
            onPrimaryContainer = Color(0xFF3B8BFA),
            secondary = Color(0xFF66ADFF),
            onSecondary = Color(0xFFFFFFFF),
            background = Color(0xFFF4F4F4),
            onBackground = Color(0xFF444444),
            surface = Color(0xFFF4F4F4),
        ),
        typography = SkinTypography(
            fontFamily = FontFamily.Default,
            bodyLargeFontSize = 16f,
            bodyMediumFontSize = 14f,
            bodySmallFontSize = 12f,
        ),
        icons = SkinIcons(
            billTabIconPrefix = "ic_bill_color",
            chartTabIconPrefix = "ic_chart_color",
            rankingTabIconPrefix = "ic_asset_color",
            mineTabIconPrefix = "ic_mine_color",
            activityTabIconPrefix = "ic_katong_redbao",
        ),
        extra = SkinExtra(
            cardCornerRadius = 12f,
            buttonCornerRadius = 8f,
            cardElevation = 4f,
        ),
    )

    /** 卡通风格皮肤配置。 */
    val cartoonSkin: AppSkin = AppSkin(
        id = "cartoon",
        name = "卡通风格",
        colors = SkinColors(
            primary = Color(0xFFFF7043),
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFFFFE5EC),
            onPrimaryContainer = Color(0xFFFFA726),
            secondary = Color(0xFFFFAB40),
            onSecondary = Color(0xFFFFFFFF),
            background = Color(0xFFFFF5E1),
            onBackground = Color(0xFF333333),
            surface = Color(0xFFFFFBF5),
        ),
        typography = SkinTypography(
            fontFamily = FontFamily.Default,
            bodyLargeFontSize = 16f,
            bodyMediumFontSize = 14f,
            bodySmallFontSize = 12f,
        ),
        icons = SkinIcons(
            billTabIconPrefix = "ic_katong_nav_bill",
            chartTabIconPrefix = "ic_katong_nav_chart",
            rankingTabIconPrefix = "ic_katong_nav_ranking",
            mineTabIconPrefix = "ic_katong_nav_mine",
            activityTabIconPrefix = "ic_katong_redbao",
        ),
        extra = SkinExtra(
            cardCornerRadius = 16f,
            buttonCornerRadius = 12f,
            cardElevation = 6f,
            borderColor = Color(0xFFFED049),
        ),
    )

    /** 所有可用皮肤列表。 */
    val skins: List<AppSkin> = listOf(defaultSkin, cartoonSkin)

    /**
     * 根据皮肤ID查找皮肤配置。
     *
     * @param id 皮肤唯一标识。
     * @return 对应的皮肤配置，若未找到则返回null。
     */
    fun findById(id: String): AppSkin? {
        // find returns the first skin whose id matches exactly, case-sensitively; the two preset
        // ids are distinct, so at most one can match. For example, "cartoon" gives cartoonSkin,
        // while "Cartoon", "" or any unknown id gives null.
        return skins.find { it.id == id }
    }

    /**
     * 根据 [ThemeType] 枚举获取对应的皮肤配置.
     *
     * @param themeType 主题类型.
     * @return 该主题对应的 [AppSkin] 配置.
     */
    fun skinFor(themeType: ThemeType): AppSkin {
        // A new SkinColors is built on every call. Because this when is used as a value over the
        // enum with no else branch, adding a ThemeType entry stops compilation until a
        // branch is added here.
        val colors = when (themeType) {
            // These values are the same as defaultSkin.colors field for field, so skinFor(DEFAULT)
            // is equal to defaultSkin under data-class equality, though it is a separate instance.
            ThemeType.DEFAULT -> SkinColors(
                primary = Color(0xFF4299FF),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFEBF2FF),
                onPrimaryContainer = Color(0xFF3B8BFA),
                secondary = Color(0xFF66ADFF),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            // In every branch, onPrimary, onSecondary, background, onBackground and surface match
            // the DEFAULT branch; only primary, primaryContainer, onPrimaryContainer and secondary
            // change from theme to theme.
            ThemeType.BLUE -> SkinColors(
                primary = Color(0xFF7442FF),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFEDE6FA),
                onPrimaryContainer = Color(0xFF7442FF),
                secondary = Color(0xFFAC77FF),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            // These colours are not those of cartoonSkin: primary, secondary and background all
            // differ. skinFor(CARTOON) therefore never equals cartoonSkin, and cartoonSkin's own
            // colours are reachable only through the field itself or findById("cartoon").
            ThemeType.CARTOON -> SkinColors(
                primary = Color(0xFFEC7A24),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFFCF1E8),
                onPrimaryContainer = Color(0xFFE46404),
                secondary = Color(0xFFFFA968),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            ThemeType.SUNNY -> SkinColors(
                primary = Color(0xFF00B93A),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFECFCF1),
                onPrimaryContainer = Color(0xFF00B93A),
                secondary = Color(0xFF00C93F),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            ThemeType.GREEN -> SkinColors(
                primary = Color(0xFFF4A913),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFFAF4E7),
                onPrimaryContainer = Color(0xFFFC8305),
                secondary = Color(0xFFFFB602),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            ThemeType.JAPAN -> SkinColors(
                primary = Color(0xFF008C77),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFE9FAF7),
                onPrimaryContainer = Color(0xFF00806C),
                secondary = Color(0xFF00967F),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            ThemeType.PAST -> SkinColors(
                primary = Color(0xFF537DF5),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFE7ECF8),
                onPrimaryContainer = Color(0xFF0344CD),
                secondary = Color(0xFF507BF0),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
            // This is the last enum branch. A new ThemeType also needs its own colour set here,
            // and every field of SkinColors must be given, since none has a default value.
            ThemeType.BEACH -> SkinColors(
                primary = Color(0xFFE2478C),
                onPrimary = Color(0xFFFFFFFF),
                primaryContainer = Color(0xFFFAE8EF),
                onPrimaryContainer = Color(0xFFC51169),
                secondary = Color(0xFFFF7BAD),
                onSecondary = Color(0xFFFFFFFF),
                background = Color(0xFFF4F4F4),
                onBackground = Color(0xFF444444),
                surface = Color(0xFFF4F4F4),
            )
        }

        // Reuse skin definitions as base, override colors
        val base = defaultSkin
        // Every result takes its id, name, typography, icons and extra from defaultSkin, whatever
        // the theme. So skinFor(CARTOON).id is "default" and its tab icon prefixes are the
        // "ic_*_color" set, not the "ic_katong_nav_*" prefixes of cartoonSkin. Two themed skins
        // are equal only when their colour sets are equal.
        return AppSkin(
            id = base.id,
            name = base.name,
            colors = colors,
            typography = base.typography,
            icons = base.icons,
            extra = base.extra,
        )
    }
}
