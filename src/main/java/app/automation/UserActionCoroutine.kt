/*
 * Wraps calls to the app's back-end APIs as suspend functions that Compose screens call, passing
 * in the state holders, maps, navigation controller or callbacks that should receive each outcome.
 * Most methods make one request, then check both `isSuccessful` and a non-null body before reading
 * it. Success updates the caller's state, shows a message or pops the back stack. Failures are
 * logged with Timber and sometimes shown to the user. The class keeps no state of its own, and
 * steps that touch navigation or caller callbacks are switched to `Dispatchers.Main` where the
 * code does so explicitly.
 */
package app.automation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.BookRepose
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.GrantAssetRequest
import com.valnoto.monkeyai.data.remote.RankingData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.util.getAppPreferences
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui3.requestLocation
import timber.log.Timber
import retrofit2.Response
import ui.CodeEntry
import java.time.YearMonth

class UserActionCoroutine {

    /**
     * 授予资产
     *
     * 该方法通过Retrofit向后端API发送授予资产的请求，并返回接口的响应结果
     *
     * @param item 资产条目，提供账单标识
     * @param accountBookId 账本的唯一标识符
     * @param amount 授予的资产数量
     */
    suspend fun grantAsset(item: ChainAssetItem, accountBookId: String, amount: Long?) =
        RetrofitManger.chainApi.grantAsset(
            GrantAssetRequest(
                item.billId,
                accountBookId,
                amount!!

            )
        )

    /**
     * 创建账本函数，用于异步向服务器请求创建新的账本。
     *
     * @param accountBookName 的状态对象，包含账本的名称。
     * @param billRemark 的状态对象，包含账本的备注信息。
     * @param navController 导航控制器，用于在创建成功后执行导航操作。
     */

    suspend fun createAccountBook(
        accountBookName: MutableState<String>,
        billRemark:MutableState<String>,
        navController: NavController,
    ) {
        // The request uses the current values of both states, read once here, so later edits to
        // the fields do not change this request.
        val response =RetrofitManger.billApi.createAccountBook(BookRepose(accountBookName.value, billRemark.value))
        if (response.isSuccessful && response.body() != null) {
            // Navigation runs on the main thread, which lets callers start this method from a
            // background dispatcher; the body's content is never inspected, only its presence.
            withContext(Dispatchers.Main) {
                navController.popBackStack()
            }
        } else {
            // On failure the screen stays where it is and the user sees no message; only the log
            // records it.
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * 上传反馈图像的函数。
     * 该函数将 Base64 编码的图像数据上传到服务器，并把返回的数据存入映射。
     *
     * @param base64 图像的 Base64 编码字符串。
     * @param callback 保存上传结果的映射。
     * @param failImage 图像 URI，作为结果在映射中的键。
     */
    suspend fun upLoad(
        base64: String,
        callback: MutableMap<Uri, String?>,
        failImage: Uri
    ) {
        // Only the image content varies between uploads; the file name and directory fields are
        // fixed for every call.
        val body = JsonObject().apply {
            this.addProperty("filename", "feedback.jpeg")
            this.addProperty("dir", "user")
            this.addProperty("imgBase64", base64)
        }
        val response = RetrofitManger.userApi.upload(body)
        if (response.isSuccessful && response.body() != null) {
            // Keying by the image URI lets a caller uploading several images match each result to
            // its source. On failure no entry is written, so that key keeps whatever value it had
            // before. The stored value may be null, which the map's `String?` type allows.
            callback[failImage] = response.body()!!.data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * 执行提现操作
     *
     * 该方法通过Retrofit向后端API发送提现请求，并处理返回的成功或失败结果
     * 在提现成功时，通过协程启动一个新的协程来更新状态，并显示提现成功的消息
     * 在提现失败时，显示失败的消息
     */
    private suspend fun withdraw(context: Context, amount: String, state: MutableState<Boolean>) {
        try {
            val response = RetrofitManger.userApi.dayAmountGrantTransfer(amount)
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // An HTTP success is not enough: only code 0 counts as a completed withdrawal. Any
                // other code shows the server's message, or a fallback text when that message is
                // null.
                if (body.code == 0) {
                    showMessage(context, "提现成功")
                    // The flag is set in a new coroutine that this method does not wait for, so it
                    // may change after `withdraw` has returned.
                    CoroutineScope(Dispatchers.IO).launch { state.value = true }
                } else {
                    showMessage(context, body.message ?: "提现失败")
                }
            } else {
                Timber.e("performWithdraw error: ${response.message()}")
                showMessage(context, "网络错误，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.e(e, "performWithdraw exception")
            // A thrown exception and an unsuccessful HTTP response show the same text, so the user
            // sees one message for both.
            showMessage(context, "网络错误，请稍后重试")
        }
    }

    /**
     * 保存用户信息，成功时调用 [onSaved]。
     */
    suspend fun updateUserInfo(userInfo: JsonObject, context: Context, onSaved: () -> Unit) {
        try {
            val response = RetrofitManger.userApi.updateUserInfo(userInfo)
            if (response.isSuccessful && response.body() != null) {
                // `onSaved` runs only for code 0. It is invoked on whatever dispatcher the caller
                // is using, not switched to Main.
                if (response.body()!!.code == 0) {
                    showMessage(context, "保存成功！")
                    onSaved()
                } else {
                    showMessage(context, "保存失败")
                }
            } else {
                Timber.e("updateUserAlipayInfo error: ${response.message()}")
                showMessage(context, "网络错误，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.e(e, "updateUserAlipayInfo exception")
            showMessage(context, "网络错误，请稍后重试")
        }
    }

    /**
     * 提交提现申请，提交成功后在主线程返回上一页。
     */
    private suspend fun submitHairWithdraw(request: JsonObject, context: Context, navController: NavController) {
        val response = RetrofitManger.userApi.userHairWithdraw(request)
        // Three outcomes are checked in order. A transport failure is only logged, a non-zero code
        // shows the server's message, and code 0 confirms the submission and leaves the page.
        if (!response.isSuccessful || response.body() == null) {
            Timber.e("response: ${response.message()}")
        } else if (response.body()!!.code != 0) {
            showMessage(context, response.body()!!.message)
        } else {
            showMessage(context, "已提交申请！")
            withContext(Dispatchers.Main) {
                navController.popBackStack()
            }
        }
    }

    /**
     * 退出登录：通知服务器、清除本地登录状态与令牌，然后在主线程回调结果。
     */
    suspend fun logout(
        context: Context,
        loginManager: LoginManager,
        onLoggedOut: (Response<*>) -> Unit,
        onFailure: (Exception) -> Unit
    ){
        try {
            // The response status is not checked, and local sign-out proceeds whatever the server
            // returned. The caller gets the response in `onLoggedOut` to inspect. If this call
            // throws, none of the local state below is cleared and `onFailure` receives the
            // exception.
            val response = RetrofitManger.userApi.logout()
            loginManager.setLoggedIn(false)
            val preferences = context.getAppPreferences()

            // The stored values are overwritten rather than removed, and `initToken` runs only
            // after both writes.
            preferences.put("token", "")
            preferences.put("appKey", "")
            RetrofitManger.initToken()
            // Both callbacks are delivered on the main thread, so they may update UI directly.
            withContext(Dispatchers.Main) { onLoggedOut(response) }
        } catch (e: Exception) {
            Timber.e(e, "退出登录异常")
            withContext(Dispatchers.Main) { onFailure(e) }
        }
    }

    /**
     * 检查微信二维码是否需要显示
     * 
     * 该方法通过API接口获取微信二维码相关信息，包括二维码URI和是否弹出标志
     * 如果检查成功，会更新对应的状态值，并触发二维码创建
     * 如果API返回的code不为0，会记录日志
     * 
     * @param weChatQRCodeUri 存储微信二维码URI的MutableState对象
     * @param isPopUpWeChatQRCode 存储是否弹出微信二维码标志的MutableState对象
     */
    suspend fun checkWeChatQRCode(
        weChatQRCodeUri: MutableState<String>,
        isPopUpWeChatQRCode: MutableState<Boolean>
    ) {
        val userApi = RetrofitManger.userApi
        val response = userApi.isPopUpWeChatQRCode()
        if (response.isSuccessful && response.body() != null) {
            val result = response.body()!!
            if (result.code == 0) {
                // This cast is outside any try block, so a `data` value that is not a JSON object
                // throws to the caller.
                val data = result.data as JsonObject
                val qrCodeUri = data.get("qrCode")
                val isPopUp = data.get("isPopUp")

                // 处理qrCodeUri可能为null或空的情况
                if (qrCodeUri != null && !qrCodeUri.isJsonNull) {
                    weChatQRCodeUri.value = qrCodeUri.asString
                }

                // 处理isPopUp可能为null的情况
                if (isPopUp != null && !isPopUp.isJsonNull) {
                    isPopUpWeChatQRCode.value = isPopUp.asBoolean
                }

                // This second request is made whenever the code is 0, whatever `isPopUp` held, and
                // its response is ignored.
                userApi.createWeChatQRCode()
            } else {
                Timber.i("isPopUpWeChatQRCode failed: code=${result.code}, message=${result.message}")
            }
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * Either location permission is enough to request a location at once. When neither is granted,
     * the system prompt asks for both and `onResult` is not called in that branch.
     */
    suspend fun requestPermissionsIfNeeded(
        context: Context,
        locationPermissionLauncher: ActivityResultLauncher<Array<String>>,
        onResult: (Any?, Any?) -> Unit
    ) {
        val hasFine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (hasFine || hasCoarse) {
            requestLocation(context, onResult)
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    suspend fun dayIncome(owner: CoroutineScope, dayIncome: MutableState<UserData?>, loading: MutableState<Boolean?>) {
        try {
            // The request is moved to IO here, so callers may run this method from a main-thread
            // scope.
            val response = withContext(Dispatchers.IO) {
                RetrofitManger.userApi.getUserInfo()
            }
            if (response.isSuccessful && response.body() != null) {
                // Whatever `data` holds, including null, replaces the previous value.
                dayIncome.value = response.body()!!.data
            } else {
                Timber.e("response: ${response.message()}")
            }
        } finally {
            // loading becomes false whether the request succeeds, fails or throws.
            owner.launch {
                loading.value = false
            }
        }
    }

    /**
     * 按类型加载排行榜：类型为 1 时按 "年-月" 查询，否则按年份查询。
     */
    private suspend fun loadRanking(
        rankingType: MutableIntState,
        yearMonth: MutableState<YearMonth>,
        ranking: MutableState<RankingData?>
    ) {
        // For type 1 the month is padded to two digits, so month 3 becomes "03" and is appended
        // after the year and a dash. Any other type sends only the year's digits.
        val date = if (rankingType.intValue == 1) {
            "${yearMonth.value.year}-" + yearMonth.value.monthValue.toString().padStart(2, '0')
        } else {
            yearMonth.value.year.toString()
        }
        // The type is sent alongside the date, so the server receives both the ranking kind and
        // the period format that matches it.
        val response = RetrofitManger.userApi.getUserRanking(rankingType.intValue, date)
        if (response.isSuccessful && response.body() != null) {
            ranking.value = response.body()!!.data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * 滚动列表到编码与 [code] 相同的第一项。
     */
    private suspend fun scrollToCode(
        code: String,
        listState: LazyListState,
        entries: MutableState<List<CodeEntry>>
    ) {
        // A blank code or an empty list means there is nothing to match, so the list is left where
        // it is.
        if (code.isBlank() || entries.value.isEmpty()) {
            return
        }
        // With duplicate codes the first match wins. A missing code gives -1, and the list does
        // not scroll.
        val index = entries.value.indexOfFirst { it.item.code == code }
        if (index >= 0) {
            // The animated scroll suspends until the animation finishes, so the caller resumes
            // only after the item is in view.
            listState.animateScrollToItem(index)
        }
    }

}
