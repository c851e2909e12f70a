/*
 * Compose screens for the bill page. The main screen holds the page state, loads unlock and
 * tutorial data once, and plays the tutorial video that matches the current guide step. The guide
 * step is a MutableIntState that closing a video advances through setStep. The card helpers pick
 * padding, color and elevation from the current skin, and the cartoon skin always gets zero
 * elevation. Background loading runs on Dispatchers.IO in newly created scopes.
 */
package accounting

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.guide.GuideOverlay
import app.guide.GuideState
import app.guide.GuideStep
import app.ui3.FeatureIntroDialogs
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AppUnlockData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 解锁信息卡片，样式随当前皮肤变化
 */
@Composable
fun showIntroContent(data: AppUnlockData) {

    // The cartoon look is chosen only by an exact match on the skin name. Every other skin uses
    // the theme's onPrimary color and the skin's elevation.
    val skin = LocalAppSkin.current
    val isCartoon = skin.name == "cartoon"
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isCartoon) 10.dp else 0.dp,
                end = if (isCartoon) 10.dp else 0.dp,
                bottom = 16.dp
            ),
        shape = RoundedCornerShape(skin.extra.cardCornerRadius.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isCartoon) 0.dp else skin.extra.cardElevation.dp
        )
    ) {

        // UnlockInfoCardContent is a member extension of UnlockScreenSlots, so it is called inside
        // a with block on a new instance.
        with(UnlockScreenSlots()) { UnlockInfoCardContent(data, isCartoon) }

    }
}

/**
 * 主页面
 */
@Composable
fun showMainScreen(mainNav: NavController) {
    val skin = LocalAppSkin.current
    val isCartoon = skin.name == "cartoon"
    
    // These states start as a default AppUnlockData and empty JSON objects, so the first frames
    // render before loadUnlockInfo receives them.
    val responseData = remember { mutableStateOf(AppUnlockData()) }
    
    val appExamples = remember { mutableStateOf(JsonObject()) }
    val tutorials = remember { mutableStateOf(JsonObject()) }
    
    val ctx = LocalContext.current
    
    val tutorialDialogState = remember { mutableStateOf(false) }
    // Read by delegation from the saved preference under funDesc_2, which defaults to an empty
    // string.
    val introContent by Preferences.StringPreference("funDesc_2", "")
    val guideStep = remember { mutableIntStateOf(0) }

    // 引导步骤大于 0 时，显示该步骤对应的视频
    if (guideStep.intValue > 0) {
        // The step number is used as a string key: step 1 reads tutorials["1"].urls[0]. A missing
        // key, a missing urls entry or an empty array leaves stepURL null, so no dialog appears
        // and the step stays where it is.
        val stepData = tutorials.value.get(guideStep.intValue.toString())?.asJsonObject
        val stepURL = stepData?.get("urls")?.asJsonArray?.firstOrNull()?.asString
        if (!stepURL.isNullOrEmpty()) {
            val videoUri = Uri.parse(stepURL)
            showVideoDialog(videoUri) {
                // Closing sets the step to 3, or to 0 when step 3's own video closes. Step 3 is
                // still above 0, so the video under key "3" opens next if one exists.
                setStep(guideStep, if (guideStep.intValue == 3) 0 else 3)
            }
        }
    }

    // 功能介绍弹窗
    if (tutorialDialogState.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent,
            onDismiss = { tutorialDialogState.value = false })
    }
    // 仅在首次进入组合时加载一次
    LaunchedEffect(Unit) { loadUnlockInfo(ctx, responseData, appExamples, tutorials) }

    Box(modifier = Modifier.fillMaxSize()) {
        // 卡通皮肤：顶部背景色块
        if (isCartoon) {
            // Drawn before the Scaffold, whose container is transparent, so this fixed-color 154dp
            // band shows behind the top of the page.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(154.dp)
                .background(Color(0xFFFFDE5F)))
        }
        
        Scaffold(
            topBar = {
                BillTopBar(isCartoon, mainNav, introContent, tutorialDialogState)
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            BillTabContent(innerPadding, responseData, guideStep, ctx, skin, isCartoon)
        }
        
        // 引导遮罩层
        if (GuideState.isGuideCompleted() && GuideState.getCurrentGuide() == GuideStep.BATCH_BILL_UPLOAD) {
            // Shown with no target and empty callbacks, and only when the guide is marked
            // completed and the current guide is BATCH_BILL_UPLOAD.
            GuideOverlay(
                target = null,
                onTargetClick = {  },
                onSkip = {  },
                modifier = Modifier
            )
        }
    }
}

/**
 * The only direct write to guideStep in this file, used when a video dialog closes.
 */
private fun setStep(guideStep: MutableIntState, step: Int) {
    guideStep.intValue = step
}

@Composable
fun showPlatformUnlock(
    platform: PlatformType,
    isUnlocked: Boolean,
    isChecked: Boolean,
    onUnlock: (Boolean) -> Unit,
    onPrivacyClick: ((Boolean) -> Unit)?,
    response: (() -> Unit)?
    ) {
    
    val skin = LocalAppSkin.current
    val isCartoon = skin.name == "cartoon"
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp,0.dp,0.dp,18.dp),
        shape = RoundedCornerShape(skin.extra.cardCornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isCartoon) 0.dp else skin.extra.cardElevation.dp
        )
    ) {

        // The callbacks are adapted here: unlock always passes true, privacy clicks pass true, and
        // a null optional callback becomes a no-op.
        PlatformUploadCard(platform, isCartoon, isChecked, isUnlocked, { onUnlock(true) }, skin, { response?.invoke() }, { onPrivacyClick?.invoke(true) })

    }

}

/**
 * 在弹窗中展示视频
 */
@Composable
fun showVideoDialog(
    videoUri: Uri,
    onDismiss: () -> Unit
) {
    // The same onDismiss handles back or outside taps and the card's own close, so every way out
    // of the dialog triggers the caller's step change.
    Dialog(onDismissRequest = onDismiss) {
        TutorialVideoCard(videoUri, onDismiss)
    }
}

fun loadEltaRioInfo(tutorials: MutableState<JsonObject>, systemType: Int) {
    // Returns at once. The task runs in a new scope on the IO dispatcher that nothing here
    // cancels, and it receives systemType and the tutorials state.
    CoroutineScope(Dispatchers.IO).launch {
        LoadEltaRioInfoTask(systemType, tutorials)
    }
}
