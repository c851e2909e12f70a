/*
 * Builds a platform certification screen for platformCode, keeping all form and status state here
 * and passing the same holders to the loader, the bottom section and the page body. loadCertSubmit
 * receives them when the screen opens. The picker launcher hands each chosen content Uri to
 * onScreenshotPicked along with the screenshots list and the uploading flag, and ShareMediaPage
 * gets the launcher so it can start picking. loading starts true; submitting, uploading and
 * certified start false.
 */
package app.ui3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.share.ui.ShareMediaPage
import app.share.ui.ShareMediaSectionContent
import app.share.ui.PlatformTopBar
import app.share.ui.onScreenshotPicked
import app.login.AccountFlowCoroutine
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform

@Composable
fun PlatformScreen(navController: NavHostController, platformCode: String) {
    val themeColors = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val shareMediaData = remember { mutableStateOf<ShareMediaPlatform?>(null) }
    val homepageUrl = remember { mutableStateOf("") }
    val followerCount = remember { mutableStateOf("") }
    // A snapshot list, so adding or removing screenshots recomposes both the page and the bottom
    // section that read it.
    val screenshots = remember { SnapshotStateList<String>() }
    val loading = remember { mutableStateOf(true) }
    val submitting = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val certified = remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onScreenshotPicked(screenshots, context, scope, uploading, uri)
    }

    // Keyed on platformCode, so a new code restarts the load with a fresh AccountFlowCoroutine.
    LaunchedEffect(platformCode) {
        AccountFlowCoroutine().loadCertSubmit(platformCode, context, navController, screenshots, shareMediaData, homepageUrl, followerCount, certified, loading)
    }

    Scaffold(
        topBar = { PlatformTopBar(navController) },
        bottomBar = {
            ShareMediaSectionContent(scope, context, screenshots, certified, submitting, homepageUrl, followerCount, navController, platformCode)
        },
        containerColor = themeColors.pageBg
    ) { padding ->
        // 主要内容区域
        ShareMediaPage(padding, loading, themeColors, screenshots, launcher, shareMediaData, homepageUrl, certified, followerCount, uploading)
    }
}

