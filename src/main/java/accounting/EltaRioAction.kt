/*
 * Runs one of several no-argument actions chosen by index, reading and writing two shared state
 * holders. Some branches only flip flags. One saves a platform and period choice to EltaRioPrefs,
 * then opens that platform's installed app by explicit component. Others start coroutines on
 * Dispatchers.IO that receive the context and the states. The secondary constructors only reorder
 * arguments, and the one without an index fixes it at 6.
 */
package accounting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.ui.bill.UserActionTask
import capture.showMessage
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.Book
import app.compose.runtime.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.share.ActionCoroutine
import app.share.YearMonthSelection
import tasks.SubmitTextTask
import app.ui2.FunDescLoader
import app.ui2.FunctionDescCoroutine
import ui2.checkInviteAndNotify
import ui2.updateFlag
import ui3.handleInviteClick

// Click handler shared by several screens; index selects the action.
class EltaRioAction(
    val context: Context,
    val primaryState: u0_2<Any?>,
    val secondaryState: u0_2<Any?>,
    val index: Int,
) : () -> Unit {
    /**
     * Fixes index 6, so an instance built this way always submits the text held in primaryState.
     */
    constructor(
        primaryState: u0_2<Any?>,
        context: Context,
        secondaryState: u0_2<Any?>,
    ) : this(context, primaryState, secondaryState, 6)

    /**
     * Same fields as the primary constructor in a different parameter order, with the index passed
     * through unchanged.
     */
    constructor(
        primaryState: u0_2<Any?>,
        secondaryState: u0_2<Any?>,
        context: Context,
        index: Int,
    ) : this(context, primaryState, secondaryState, index)

    /**
     * Every branch casts the state values to the type it expects. A holder with another type
     * throws ClassCastException, so each index must be paired with states of matching types.
     */
    override fun invoke() {
        when (index) {
            0 ->
                if ((primaryState.value as Book?) != null) {
                    secondaryState.value = true
                } else {
                    showMessage(context, "暂无账本")
                }

            1 -> {

                // The preferences are written before the app is started, so they are saved even
                // when the launch below fails.
                EltaRioPrefs.autoInit = true
                EltaRioPrefs.channel = (primaryState.value as PlatformType).channel
                // Only year or month platforms keep a period; all others clear yearMonth below.
                if ((primaryState.value as PlatformType).isYear || (primaryState.value as PlatformType).isMonth) {
                    // Month 0 means a whole year. For year y and month 5 the stored text is y, 年,
                    // 5, 月; with month 0 it is y followed by 年 only.
                    if ((secondaryState.value as YearMonthSelection).month != 0) {
                        EltaRioPrefs.yearMonth =
                            (secondaryState.value as YearMonthSelection).year.toString() + "年" + (secondaryState.value as YearMonthSelection).month.toString() + "月"
                    } else {
                        EltaRioPrefs.yearMonth = (secondaryState.value as YearMonthSelection).year.toString() + "年"
                    }
                } else {
                    EltaRioPrefs.yearMonth = ""
                }
                // Launch the app of the selected platform
                try {
                    // Each branch builds an explicit Intent naming the package and the activity
                    // class of one platform's app. A renamed activity in that app makes
                    // startActivity throw.
                    when (primaryState.value as PlatformType) {
                        PlatformType.WECHAT -> {
                            var intent = Intent()
                            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an
                            // Activity, and starting an activity from a non-Activity context
                            // requires it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.ALIPAY -> {
                            var intent = Intent()
                            intent.setClassName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.TAO_BAO -> {
                            var intent = Intent()
                            intent.setClassName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.JD -> {
                            var intent = Intent()
                            intent.setClassName("com.jingdong.app.mall", "com.jingdong.app.mall.MainFrameActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.MEI_TUAN -> {
                            var intent = Intent()
                            intent.setClassName("com.sankuai.meituan", "com.meituan.android.pt.homepage.activity.MainActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.PDD -> {
                            var intent = Intent()
                            intent.setClassName("com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.ELE -> {
                            var intent = Intent()
                            intent.setClassName("me.ele", "me.ele.Launcher")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.TIKTOK -> {
                            var intent = Intent()
                            intent.setClassName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.splash.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.UNION_PAY -> {
                            var intent = Intent()
                            intent.setClassName("com.unionpay", "com.unionpay.activity.UPActivityMain")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.TIAN_MAO -> {
                            var intent = Intent()
                            intent.setClassName("com.tmall.wireless", "com.tmall.wireless.maintab.module.TMMainTabActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.ALIBABA -> {
                            var intent = Intent()
                            intent.setClassName("com.alibaba.wireless", "com.alibaba.wireless.launch.LauncherActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.DE_WU -> {
                            var intent = Intent()
                            intent.setClassName("com.shizhuang.duapp", "com.shizhuang.duapp.modules.home.ui.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.WEI_PIN_HUI -> {
                            var intent = Intent()
                            intent.setClassName("com.achievo.vipshop", "com.achievo.vipshop.activity.LodingActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }

                        PlatformType.TIE_LU -> {
                            var intent = Intent()
                            intent.setClassName("com.MobileTicket", "com.MobileTicket.ui.activity.WelcomeGuideActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.FEI_ZHU -> {
                            var intent = Intent()
                            intent.setClassName("com.taobao.trip", "com.alipay.mobile.quinox.LauncherActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.XIE_CHENG -> {
                            var intent = Intent()
                            intent.setClassName("ctrip.android.view", "ctrip.business.splash.CtripSplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.YI_LONG -> {
                            var intent = Intent()
                            intent.setClassName("com.dp.android.elong", "com.dp.android.elong.LoadingActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.ZHI_ING -> {
                            var intent = Intent()
                            intent.setClassName("com.yipiao", "com.app.main.entrance.MainActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.DIDI -> {
                            var intent = Intent()
                            intent.setClassName("com.sdu.didi.psnger", "com.didi.sdk.app.launch.splash.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.GAO_DE -> {
                            var intent = Intent()
                            intent.setClassName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.BAIDU -> {
                            var intent = Intent()
                            intent.setClassName("com.baidu.BaiduMap", "com.baidu.baidumaps.WelcomeScreen.Alias0")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.TIKTOK_MALL -> {
                            var intent = Intent()
                            intent.setClassName("com.ss.android.ugc.livelite", "com.ss.android.ugc.aweme.splash.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                        PlatformType.WHERE_GO -> {
                            var intent = Intent()
                            intent.setClassName("com.Qunar", "com.mqunar.splash.SplashActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }

                        PlatformType.XIAN_YU -> TODO()
                        PlatformType.HAND -> TODO()
                        PlatformType.BANK -> TODO()
                    }
                    // Reached only after startActivity returned without throwing. The calling
                    // screen is closed only when the context really is an Activity.
                    if (context is Activity) {
                        context.finish()
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                    Toast.makeText(context, "未安装此应用", Toast.LENGTH_SHORT).show()
                }
                // Sits after the try/catch, so this task starts whether or not the app launch
                // succeeded.
                CoroutineScope(Dispatchers.IO).launch(block = UserUnlockTrackingTask(2, null))
            }
            2 -> {
                // Proceeds only when the text is exactly 11 characters and the flag is false.
                // Setting the flag to true before launching makes further clicks do nothing while
                // it stays true.
                if ((primaryState.value as String).length == 11 && !(secondaryState.value as Boolean)) {
                    secondaryState.value = true
                    // Each CoroutineScope(Dispatchers.IO) here is a fresh scope, so the launched
                    // work is not tied to the screen that triggered it.
                    CoroutineScope(Dispatchers.IO).launch(block = ActionCoroutine(context, primaryState, secondaryState, null, 0))
                }
            }
            // Indices 3, 4 and 5 run the same call with the same arguments.
            3 ->
                handleInviteClick(primaryState, secondaryState, context, true)

            4 ->
                handleInviteClick(primaryState, secondaryState, context, true)

            5 ->
                handleInviteClick(primaryState, secondaryState, context, true)

            6 ->
                if ((primaryState.value as String).length > 0) {
                    val str = primaryState.value as String
                    CoroutineScope(Dispatchers.IO).launch(block = SubmitTextTask(str, context, secondaryState, null, 16))
                    primaryState.value = ""
                }

            7 ->
                if ((primaryState.value as String).length > 0) {
                    secondaryState.value = true
                } else {
                    CoroutineScope(Dispatchers.IO).launch(block = FunDescLoader(context, primaryState, secondaryState, null))
                }

            // Indices 8, 9 and 10 run the same call with the same arguments.
            8 ->
                checkInviteAndNotify(primaryState, secondaryState, context, true)

            9 ->
                checkInviteAndNotify(primaryState, secondaryState, context, true)

            10 ->
                checkInviteAndNotify(primaryState, secondaryState, context, true)

            // Indices 11 and 12 differ only in the number passed to UserActionTask, 6 versus 7.
            // Both clear primaryState and set the flag before the task starts.
            11 -> {
                primaryState.value = false
                updateFlag(secondaryState, true)
                CoroutineScope(Dispatchers.IO).launch(block = UserActionTask(context, secondaryState, null, 6))
            }
            12 -> {
                primaryState.value = false
                updateFlag(secondaryState, true)
                CoroutineScope(Dispatchers.IO).launch(block = UserActionTask(context, secondaryState, null, 7))
            }
            else -> {
                // Every index not listed above, including negative ones, starts
                // FunctionDescCoroutine with both states.
                CoroutineScope(Dispatchers.IO).launch(block = FunctionDescCoroutine(context, primaryState, secondaryState, null))
            }
        }
    }
}
