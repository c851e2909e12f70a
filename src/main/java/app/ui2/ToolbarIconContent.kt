/*
 * Builds composable content lambdas for two toolbar buttons: a back button that pops the
 * navigation stack, and a refresh button that swaps between a spinner and an icon. Each factory
 * captures its arguments and returns a lambda that the toolbar can place in any composable slot.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.R

/**
 * 工具栏返回按钮的内容 lambda。
 */
fun backIconContent(
    useImageIcon: Boolean,
    navController: NavHostController
): @Composable () -> Unit = {
    // ===== 返回按钮 =====
    if (useImageIcon) {
        // Padding comes before clickable, so only the 24dp image responds to taps and the 16dp
        // margin around it does not.
        Image(
            painterResource(R.drawable.ic_nav_back),
            "返回",
            Modifier.padding(16.dp).size(24.dp)
                .clickable { navController.popBackStack() },
            contentScale = ContentScale.Fit
        )
    } else {
        // The vector icon is tinted by the surrounding content color, while the drawable above is
        // drawn as-is.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "返回",
            Modifier.padding(16.dp)
                .clickable { navController.popBackStack() }
        )
    }
}

/**
 * 工具栏刷新按钮的内容 lambda：刷新中显示进度圈，否则显示刷新图标。
 */
fun refreshIconContent(
    useDarkTint: Boolean,
    isRefreshingState: State<Boolean>
): @Composable () -> Unit = {
    // ===== 刷新按钮 =====
    if (isRefreshingState.value) {
        // The State is read inside the lambda, so each change recomposes this content; spinner and
        // icon share one tint rule.
        CircularProgressIndicator(
            Modifier.size(20.dp),
            color = if (useDarkTint) Color(0xFF333333) else MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            Icons.Filled.Refresh,
            "刷新",
            tint = if (useDarkTint) Color(0xFF333333) else MaterialTheme.colorScheme.primary
        )
    }
}
