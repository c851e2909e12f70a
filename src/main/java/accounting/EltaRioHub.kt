package accounting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.capture.showMessage
import app.data.state.AppSkin
import app.guide.GuideStep
import app.share.PermissionGuideDialog
import app.ui.bill.FunDescLoader
import app.ui3.ConfirmDialog
import com.google.gson.JsonObject
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AppUnlockData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.util.TokenHolder
import com.valnoto.monkeyai.util.hasOverlayPermission
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.util.isNotificationEnabled
import com.valnoto.monkeyai.widget.YearMonthPicker
import com.valnoto.monkeyai.widget.YearMonthSelection
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The platforms of the hub in their order: the first six are open, the others show "敬请期待". */
private val hubPlatforms = listOf(
    PlatformType.WECHAT to true, PlatformType.PDD to true, PlatformType.JD to true, PlatformType.MEI_TUAN to true,
    PlatformType.ELE to true, PlatformType.TAO_BAO to true, PlatformType.TIKTOK to false, PlatformType.TIKTOK_MALL to false,
    PlatformType.UNION_PAY to false, PlatformType.TIAN_MAO to false, PlatformType.ALIBABA to false, PlatformType.DE_WU to false,
    PlatformType.WEI_PIN_HUI to false, PlatformType.XIE_CHENG to false, PlatformType.YI_LONG to false,
    PlatformType.ZHI_ING to false, PlatformType.DIDI to false, PlatformType.GAO_DE to false, PlatformType.BAIDU to false,
    PlatformType.TIE_LU to false, PlatformType.WHERE_GO to false,
)

/** Hub top bar: back, the title, the capture-log link and the "功能介绍" icon. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillTopBar(isCartoon: Boolean, mainNav: NavController, introContent: String, tutorialDialogState: MutableState<Boolean>) {
    val context = LocalContext.current
    TopAppBar(
        title = { Text("自动记账") },
        navigationIcon = {
            IconButton(onClick = { mainNav.popBackStack() }) {
                Icon(painterResource(R.drawable.ic_back), contentDescription = "返回")
            }
        },
        actions = {
            with(UnlockScreenSlots()) { UnlockTopBarActions(isCartoon, mainNav) }
            // With no description stored yet it is loaded first; the next tap shows it.
            Image(
                painter = painterResource(if (isCartoon) 2131231014 else 2131231086),
                contentDescription = "功能介绍",
                modifier = Modifier.padding(16.dp).size(22.dp).clickable {
                    if (introContent.isNotEmpty()) tutorialDialogState.value = true
                    else CoroutineScope(Dispatchers.IO).launch { FunDescLoader(context).load() }
                },
                contentScale = ContentScale.Fit,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

/** The shared button of the hub's top bar: the log of captured payments. */
@Composable
fun TopBarActionButtons(navController: NavController, isCartoon: Boolean) {
    TextButton(onClick = { navController.navigate("eltaRioRecords") }) {
        Text("采集记录", color = if (isCartoon) Color.Black else MaterialTheme.colorScheme.primary)
    }
}

/**
 * The hub's body: the unlock card, then one card per platform. "解锁APP" spends an unlock on the platform,
 * the records link plays the platform's tutorial (guideStep = its channel), "上传" checks the permissions the
 * capture needs (the guide sheet while one is missing), loads the months already uploaded and opens the
 * month picker; the confirmed month is stored for the service and the platform's app is opened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillTabContent(
    innerPadding: PaddingValues,
    responseData: MutableState<AppUnlockData>,
    guideStep: MutableIntState,
    ctx: Context,
    skin: AppSkin,
    isCartoon: Boolean,
) {
    val selectedPlatform = remember { mutableStateOf(PlatformType.WECHAT) }
    val pickerStep = remember { mutableIntStateOf(0) }
    val showSheet = remember { mutableStateOf(false) }
    val showUploadDialog = remember { mutableStateOf(false) }
    val doneMonths = remember { mutableStateOf(listOf("")) }
    val selectedMonth = remember { mutableStateOf(YearMonthSelection(YearMonth.now().year, YearMonth.now().monthValue)) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    fun permissionsGranted() = ctx.isAccessibilityServiceEnabled(AutoBillingService::class.java) && ctx.hasOverlayPermission() &&
        (!selectedPlatform.value.isOCR || (TokenHolder.data != null && ctx.isNotificationEnabled()))

    fun openPicker() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RetrofitManger.billApi.getEltaRioMonth(selectedPlatform.value.channel)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body() != null) doneMonths.value = response.body()!!.data ?: listOf("")
                pickerStep.intValue = 1
            }
        }
    }

    val onDismiss = {
        showSheet.value = false
        if (permissionsGranted()) openPicker()
    }

    YearMonthPicker(
        show = pickerStep.intValue,
        selection = selectedMonth.value,
        list = doneMonths.value,
        onSelectionChange = {
            selectedMonth.value = it
            showUploadDialog.value = true
        },
        onDismissRequest = { pickerStep.intValue = 0 },
    )
    if (showUploadDialog.value) {
        ConfirmDialog(
            { showUploadDialog.value = false },
            {
                showUploadDialog.value = false
                openPlatformApp(ctx, selectedPlatform.value, selectedMonth.value)
            },
            "上传历史账单",
            "平台：" + selectedPlatform.value.displayName + "\n说明：系统将自动跳转到账单页面，请勿干扰操作，避免中断。",
        )
    }
    if (showSheet.value) {
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
            PermissionGuideDialog(showSheet.value, selectedPlatform.value.isOCR, onDismiss)
        }
    }
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .background(if (isCartoon) skin.colors.background else Color.Transparent)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        showIntroContent(responseData.value)
        val unlockData = responseData.value.unlockData
        if (!unlockData.isEmpty) {
            for ((platform, open) in hubPlatforms) {
                val unlocked = unlockData.get(platform.channel.toString())?.asBoolean ?: false
                val row = @Composable {
                    showPlatformUnlock(
                        platform, unlocked, open,
                        { unlockPlatform(ctx, platform, responseData) },
                        { guideStep.intValue = platform.channel },
                        {
                            selectedPlatform.value = platform
                            if (permissionsGranted()) openPicker() else showSheet.value = true
                        },
                    )
                }
                if (platform == PlatformType.WECHAT) GuideTarget(GuideStep.BATCH_BILL_UPLOAD) { row() } else row()
            }
        }
    }
}

/** Marks the content the guide's batch-upload step points at; the hub keeps no bounds for it. */
@Composable
private fun GuideTarget(step: GuideStep, content: @Composable () -> Unit) {
    Timber.d("guide target %s", step.page)
    content()
}

/** Spends one unlock on [platform] (GET user/userUnlockApp) and reloads the unlock state. */
private fun unlockPlatform(ctx: Context, platform: PlatformType, responseData: MutableState<AppUnlockData>) {
    CoroutineScope(Dispatchers.IO).launch {
        val response = RetrofitManger.userApi.unlockApp(platform.channel)
        val body = response.body()
        withContext(Dispatchers.Main) {
            if (response.isSuccessful && body != null && body.code == 0) ctx.showMessage("已解锁" + platform.displayName)
            else ctx.showMessage(body?.message ?: "解锁失败")
        }
        loadAppUnlock(responseData)
    }
}

private suspend fun loadAppUnlock(responseData: MutableState<AppUnlockData>) {
    val response = RetrofitManger.userApi.getAppUnlockInfo()
    if (response.isSuccessful && response.body()?.data != null) {
        responseData.value = response.body()!!.data
    } else {
        Timber.e("response: ${response.message()}")
    }
}

/** The hub's loads: the unlock state, the app examples and the tutorials (keyed by step, each with its urls). */
suspend fun loadUnlockInfo(
    ctx: Context,
    responseData: MutableState<AppUnlockData>,
    appExamples: MutableState<JsonObject>,
    tutorials: MutableState<JsonObject>,
) {
    try {
        loadAppUnlock(responseData)
        AppExampleLoader().loadAppExample(appExamples)
        AppExampleV2Loader().loadAppExampleV2(tutorials)
        RetrofitManger.userApi.trackEvent(13)
    } catch (e: Exception) {
        Timber.e(e, "loadUnlockInfo")
        withContext(Dispatchers.Main) { ctx.showMessage("网络异常，请稍后重试") }
    }
}

/** Loads the tutorials of the given system type into [tutorials]. */
suspend fun LoadEltaRioInfoTask(systemType: Int, tutorials: MutableState<JsonObject>) {
    val response = RetrofitManger.userApi.allAppExampleV2(systemType)
    if (response.isSuccessful && response.body() != null) {
        tutorials.value = response.body()!!.data
    } else {
        Timber.e("response: ${response.message()}")
    }
}

/** Launcher activity of each platform's app, as the hub opens it for a history upload. */
private val platformApps = mapOf(
    PlatformType.WECHAT to ("com.tencent.mm" to "com.tencent.mm.ui.LauncherUI"),
    PlatformType.ALIPAY to ("com.eg.android.AlipayGphone" to "com.eg.android.AlipayGphone.AlipayLogin"),
    PlatformType.TAO_BAO to ("com.taobao.taobao" to "com.taobao.tao.welcome.Welcome"),
    PlatformType.JD to ("com.jingdong.app.mall" to "com.jingdong.app.mall.MainFrameActivity"),
    PlatformType.MEI_TUAN to ("com.sankuai.meituan" to "com.meituan.android.pt.homepage.activity.MainActivity"),
    PlatformType.PDD to ("com.xunmeng.pinduoduo" to "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity"),
    PlatformType.ELE to ("me.ele" to "me.ele.Launcher"),
    PlatformType.TIKTOK to ("com.ss.android.ugc.aweme" to "com.ss.android.ugc.aweme.splash.SplashActivity"),
    PlatformType.UNION_PAY to ("com.unionpay" to "com.unionpay.activity.UPActivityMain"),
    PlatformType.TIAN_MAO to ("com.tmall.wireless" to "com.tmall.wireless.maintab.module.TMMainTabActivity"),
    PlatformType.ALIBABA to ("com.alibaba.wireless" to "com.alibaba.wireless.launch.LauncherActivity"),
    PlatformType.DE_WU to ("com.shizhuang.duapp" to "com.shizhuang.duapp.modules.home.ui.SplashActivity"),
    PlatformType.WEI_PIN_HUI to ("com.achievo.vipshop" to "com.achievo.vipshop.activity.LodingActivity"),
    PlatformType.TIE_LU to ("com.MobileTicket" to "com.MobileTicket.ui.activity.WelcomeGuideActivity"),
    PlatformType.FEI_ZHU to ("com.taobao.trip" to "com.alipay.mobile.quinox.LauncherActivity"),
    PlatformType.XIE_CHENG to ("ctrip.android.view" to "ctrip.business.splash.CtripSplashActivity"),
    PlatformType.YI_LONG to ("com.dp.android.elong" to "com.dp.android.elong.LoadingActivity"),
    PlatformType.ZHI_ING to ("com.yipiao" to "com.app.main.entrance.MainActivity"),
    PlatformType.DIDI to ("com.sdu.didi.psnger" to "com.didi.sdk.app.launch.splash.SplashActivity"),
    PlatformType.GAO_DE to ("com.autonavi.minimap" to "com.autonavi.map.activity.SplashActivity"),
    PlatformType.BAIDU to ("com.baidu.BaiduMap" to "com.baidu.baidumaps.WelcomeScreen.Alias0"),
    PlatformType.TIKTOK_MALL to ("com.ss.android.ugc.livelite" to "com.ss.android.ugc.aweme.splash.SplashActivity"),
    PlatformType.WHERE_GO to ("com.Qunar" to "com.mqunar.splash.SplashActivity"),
)

/**
 * Stores the platform and period the capture service works on (a month of 0 means the whole year; platforms
 * without year or month bills store none), then opens the platform's app; "未安装此应用" when it is missing.
 */
fun openPlatformApp(context: Context, platform: PlatformType, selection: YearMonthSelection) {
    EltaRioPrefs.autoInit = true
    EltaRioPrefs.channel = platform.channel
    EltaRioPrefs.yearMonth = if (platform.isYear || platform.isMonth) {
        if (selection.month != 0) "${selection.year}年${selection.month}月" else "${selection.year}年"
    } else {
        ""
    }
    try {
        val (pkg, activity) = platformApps.getValue(platform)
        context.startActivity(Intent().setClassName(pkg, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        if (context is Activity) context.finish()
    } catch (error: Exception) {
        Timber.w(error, "open %s", platform.displayName)
        Toast.makeText(context, "未安装此应用", Toast.LENGTH_SHORT).show()
    }
}
