/*
 * Builds the icon content for one bottom navigation tab, picking a drawable by name at runtime
 * from the tab, the active skin, the theme and whether the tab is selected. A tab counts as
 * selected when selectedState.intValue equals selectedIndex, and that comparison picks the icon
 * variant and, for kind 0, the layout. With kind 0 the selected icon is enlarged and drawn over a
 * backdrop image; any other kind draws a plain 30dp icon. Both branches resolve the drawable by
 * the same rules, written out twice.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data.state.AppSkin
import app.theme.ThemeType
import kotlin.NoWhenBranchMatchedException

internal fun NavItemContent(
    tab: NavTab,
    skin: AppSkin,
    selectedIndex: Int,
    context: Context,
    themeColor: ThemeType,
    selectedState: MutableIntState,
    kind: Int
): @Composable () -> Unit = {
    if (kind == 0) {
        // 按导航项的顺序取皮肤图标的基础名
        val baseIcon = when (tab.ordinal) {
            // The base name depends on the tab's position in NavTab, not its name: positions 0 to
            // 5 map to skin prefixes except 3, which uses a fixed name, and any later position
            // throws NoWhenBranchMatchedException. The ACCOUNTING branch below never uses
            // baseIcon.
            0 -> skin.icons.billTabIconPrefix
            1 -> skin.icons.rankingTabIconPrefix
            2 -> skin.icons.activityTabIconPrefix
            3 -> "ic_katong_jizhang"
            4 -> skin.icons.chartTabIconPrefix
            5 -> skin.icons.mineTabIconPrefix
            else -> throw NoWhenBranchMatchedException()
        }
        // getIdentifier returns 0 when no drawable has that name. ACCOUNTING is checked first: the
        // cartoon skin gets a fixed resource id, and every other skin looks up the front or back
        // image by selection.
        val resId =
            if (tab == NavTab.ACCOUNTING) {
                if (skin.id == "cartoon") {
                    2131231002
                } else if (selectedState.intValue == selectedIndex) {
                    // "Drawable".lowercase() yields "drawable", the resource type passed to each
                    // getIdentifier call.
                    context.resources.getIdentifier(
                        "ic_nav_jizhang_front",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                } else {
                    context.resources.getIdentifier(
                        "ic_nav_jizhang_back",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                }
            } else if (skin.id == "default") {
                // Only the default skin varies the name with selection: ACTIVITY switches between
                // a colored and a gray image, and other tabs look up prefix P as P plus
                // themeColor.suffix when selected or as P0 when not.
                if (tab == NavTab.ACTIVITY) {
                    if (selectedState.intValue == selectedIndex) {
                        context.resources.getIdentifier(
                            "ic_redbao",
                            "Drawable".lowercase(),
                            context.packageName
                        )
                    } else {
                        context.resources.getIdentifier(
                            "ic_redbao_gray",
                            "Drawable".lowercase(),
                            context.packageName
                        )
                    }
                } else if (selectedState.intValue == selectedIndex) {
                    context.resources.getIdentifier(
                        baseIcon + themeColor.suffix,
                        "Drawable".lowercase(),
                        context.packageName
                    )
                } else {
                    context.resources.getIdentifier(
                        baseIcon + "0",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                }
            } else {
                // Other skins use baseIcon exactly as named, with no selection or theme suffix, so
                // the image is the same whether or not the tab is selected.
                val baseIconId = context.resources.getIdentifier(
                    baseIcon,
                    "Drawable".lowercase(),
                    context.packageName
                )
                // 皮肤里找不到该图标时改用 suffix 加 "0" 的图标
                if (baseIconId != 0) baseIconId else context.resources.getIdentifier(
                    tab.suffix + "0",
                    "Drawable".lowercase(),
                    context.packageName
                )
            }
        // Only read by the kind 0 layout.
        val iconSize: Float =
            if (selectedState.intValue == selectedIndex) 45f else 30f
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws its children in order, so the backdrop comes first and the icon is painted
            // on top of it.
            if (selectedState.intValue == selectedIndex) {
                Box(
                    modifier = Modifier
                        .width(50.dp)
                        .height(32.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The backdrop fills the 50 by 32 dp Box and is shifted 10dp down.
                    Image(
                        painter = painterResource(2131231000),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .offset(y = 10.dp)
                    )
                    // The icon asks for 45dp, more than the Box's 32dp height, and is shifted 5dp
                    // up.
                    Image(
                        painter = painterResource(resId),
                        contentDescription = tab.label,
                        modifier = Modifier
                            .size(iconSize.dp)
                            .offset(y = -5.dp)
                    )
                }
            } else {
                // Unselected kind 0 tabs draw only the icon at 30dp, with no backdrop.
                Image(
                    painter = painterResource(resId),
                    contentDescription = tab.label,
                    modifier = Modifier.size(iconSize.dp)
                )
            }
        }
    } else {
        // 按导航项的顺序取皮肤图标的基础名
        val baseIcon = when (tab.ordinal) {
            0 -> skin.icons.billTabIconPrefix
            1 -> skin.icons.rankingTabIconPrefix
            2 -> skin.icons.activityTabIconPrefix
            3 -> "ic_katong_jizhang"
            4 -> skin.icons.chartTabIconPrefix
            5 -> skin.icons.mineTabIconPrefix
            else -> throw NoWhenBranchMatchedException()
        }
        // Resolved by the same rules as for kind 0, so the chosen image still follows selection
        // even though the size does not.
        val resId =
            if (tab == NavTab.ACCOUNTING) {
                if (skin.id == "cartoon") {
                    2131231002
                } else if (selectedState.intValue == selectedIndex) {
                    context.resources.getIdentifier(
                        "ic_nav_jizhang_front",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                } else {
                    context.resources.getIdentifier(
                        "ic_nav_jizhang_back",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                }
            } else if (skin.id == "default") {
                if (tab == NavTab.ACTIVITY) {
                    if (selectedState.intValue == selectedIndex) {
                        context.resources.getIdentifier(
                            "ic_redbao",
                            "Drawable".lowercase(),
                            context.packageName
                        )
                    } else {
                        context.resources.getIdentifier(
                            "ic_redbao_gray",
                            "Drawable".lowercase(),
                            context.packageName
                        )
                    }
                } else if (selectedState.intValue == selectedIndex) {
                    context.resources.getIdentifier(
                        baseIcon + themeColor.suffix,
                        "Drawable".lowercase(),
                        context.packageName
                    )
                } else {
                    context.resources.getIdentifier(
                        baseIcon + "0",
                        "Drawable".lowercase(),
                        context.packageName
                    )
                }
            } else {
                val baseIconId = context.resources.getIdentifier(
                    baseIcon,
                    "Drawable".lowercase(),
                    context.packageName
                )
                // 皮肤里找不到该图标时改用 suffix 加 "0" 的图标
                if (baseIconId != 0) baseIconId else context.resources.getIdentifier(
                    tab.suffix + "0",
                    "Drawable".lowercase(),
                    context.packageName
                )
            }
        // Any kind other than 0 draws a fixed 30dp icon with no backdrop, whatever the selection.
        Image(
            painter = painterResource(resId),
            contentDescription = tab.label,
            modifier = Modifier.size(30.dp)
        )
    }
}
