/*
 * Draws the bottom navigation bar of the bill screen in one of two layouts chosen by the skin id.
 * The cartoon skin stacks a transparent NavigationBar over a rounded yellow strip, and every other
 * skin uses a plain themed NavigationBar. Both layouts fill the bar with NavigationBarItems. Both
 * pass it the same theme, skin, context, tab selection, popup flags, activity link and navigation
 * controller, so tab behavior does not depend on the skin.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.data.state.AppSkin
import app.theme.ThemeType

/**
 * 账单页面底部导航栏 - 根据当前皮肤渲染
 */
@Composable
fun HomeBottomBar(
    style: AppSkin,
    showActivity: MutableState<Boolean>,
    context: Context,
    navController: NavHostController,
    themeColor: ThemeType,
    selectedTab: MutableIntState,
    showEntryChoice: MutableState<Boolean>,
    activityUrl: MutableState<String?>
) {
    Column {
        // Only the exact id "cartoon" selects the layered layout; any other id, unknown ones
        // included, falls to the else branch.
        when (style.id) {
            "cartoon" -> {
                // 卡通风格：底部圆角背景条上叠加透明导航栏
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(vertical = 0.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    // This strip is drawn first, so it sits behind the bar. The content area of
                    // the outer Box is as tall as the 80 dp bar, and this 55 dp strip is aligned
                    // to its bottom, so the top 25 dp of the items rise above the strip; only the
                    // top corners are rounded.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                color = Color(0xFFFED700),
                                shape = RoundedCornerShape(17.dp, 17.dp, 0.dp, 0.dp)
                            )
                    )

                    // 内容层：左右留白并承载标准导航栏内容
                    NavigationBar(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(start = 20.dp, end = 20.dp)
                            .height(80.dp),
                        containerColor = Color.Transparent,
                        tonalElevation = 0.dp,
                        windowInsets = NavigationBarDefaults.windowInsets
                    ) {
                        // The bar container is transparent with no tonal elevation, so the yellow
                        // strip shows through behind these items.
                        NavigationBarItems(
                            themeColor,
                            style,
                            context,
                            selectedTab,
                            showActivity,
                            showEntryChoice,
                            activityUrl,
                            navController
                        )
                    }

                }

            }
            
            else -> {
                // 其他风格：直接渲染标准导航栏
                NavigationBar(
                    containerColor = MaterialTheme.colorScheme.onPrimary,
                    tonalElevation = 4.dp,
                    windowInsets = NavigationBarDefaults.windowInsets
                ) {
                    // Here the bar uses the theme's onPrimary color and a 4 dp tonal elevation
                    // instead of the strip.
                    NavigationBarItems(
                        themeColor,
                        style,
                        context,
                        selectedTab,
                        showActivity,
                        showEntryChoice,
                        activityUrl,
                        navController
                    )
                }
            }
        }
    }
}
