package com.valnoto.monkeyai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.share2.WeChatShare
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ThirdLoginRepose
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Where WeChat hands its replies back (the SDK addresses `<package>.wxapi.WXEntryActivity`). An
 * authorization reply signs in or binds, as [WeChatShare.isBinding] says, and ends in the callbacks
 * stored on [WeChatShare]; the activity itself closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (WeChatShare.getWxApi()?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
                val code = resp.code
                CoroutineScope(Dispatchers.IO).launch {
                    if (WeChatShare.isBinding) login(code) else bind(code)
                }
            } else {
                fail(
                    when (resp.errCode) {
                        BaseResp.ErrCode.ERR_USER_CANCEL -> "已取消微信授权"
                        BaseResp.ErrCode.ERR_AUTH_DENIED -> "微信授权被拒绝"
                        else -> "微信授权失败"
                    }
                )
            }
        }
        finish()
    }

    /** thirdLogin; the token is kept as a phone login keeps it. An account without a phone binds one first. */
    private suspend fun login(code: String) {
        val context = applicationContext
        val result = runCatching { RetrofitManger.userApi.thirdLogin(ThirdLoginRepose(code)) }.getOrNull()?.body()
        if (result == null) return fail("发生网络错误")
        if (result.code != 0) return fail(result.message)
        context.getAppPreferences().put("token", result.data.token)
        RetrofitManger.initToken()
        try {
            val encryptedUserId = RetrofitManger.userApi.getUserInfo().body()?.data?.encryptedUserId ?: ""
            if (encryptedUserId.isNotEmpty()) context.getAppPreferences().put("encryptedUserId", encryptedUserId)
        } catch (e: Exception) {
            Timber.e(e, "微信登录成功但获取用户信息异常")
        }
        withContext(Dispatchers.Main) {
            if (result.data.isBindPhone) {
                WeChatShare.onBindSuccess?.invoke()
            } else {
                WeChatShare.navigator?.navigate("bingPhone") { popUpTo("wechat") { inclusive = true } }
            }
        }
    }

    /** user/bindUserThirdApp for the signed-in user. */
    private suspend fun bind(code: String) {
        val result = runCatching { RetrofitManger.userApi.bindUserThirdApp(ThirdLoginRepose(code)) }.getOrNull()?.body()
        when {
            result == null -> fail("发生网络错误")
            result.code != 0 -> fail(result.message)
            else -> withContext(Dispatchers.Main) { WeChatShare.onBindSuccess?.invoke() }
        }
    }

    private fun fail(message: String) {
        CoroutineScope(Dispatchers.Main).launch { WeChatShare.onBindError?.invoke(message) }
    }
}
