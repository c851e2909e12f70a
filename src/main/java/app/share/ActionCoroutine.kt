/*
 * Runs one suspending action chosen by kind, reading its input from valueState and reporting back
 * through flagState and toast messages. valueState holds a String for branches 0 to 5 and a
 * BaseData for branch 6, while the final branch overwrites it with loaded data. flagState is
 * usually set to false to signal completion or failure, but the final branch stores the reward
 * amount in it instead. Share branches switch to the main dispatcher for state writes, and save
 * branches load the bitmap on the IO dispatcher.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import app.capture.showMessage
import app.chat.ui.BackgroundTask
import app.compose.runtime.MutableState2
import app.share2.WeChatShare
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * 多分支挂起动作。
 *
 * 参数 [kind] 选择分支：
 *  - 0: 请求手机验证码
 *  - 1、3: 分享到微信好友（含 try/catch）
 *  - 2、4: 分享到朋友圈（含 try/catch）
 *  - 5: 保存二维码到相册，并调用 updateSaveQRCode
 *  - 6: 保存微信群二维码到相册
 *  - else: 加载年度任务列表（含 try/catch）
 */
class ActionCoroutine(
    private val kind: Int,
    private val valueState: MutableState2<Any?>,
    private val flagState: MutableState2<Any?>,
    private val context: Context,
) {
    /**
     * A non-String valueState in branches 0 to 5 throws ClassCastException, and branches 0, 5 and
     * 6 have no try/catch, so their errors reach the caller.
     */
    suspend fun run() {
        when (kind) {
            0 -> {
                // This request is not wrapped in try/catch, so a network exception propagates out
                // of run.
                val response = RetrofitManger.userApi.getMemberPhoneCode(valueState.value as String)
                if (response.isSuccessful && response.body() != null) {
                    val baseData = response.body()!!
                    // A zero code counts as success and leaves flagState untouched, so the flag is
                    // cleared only on failure.
                    if (baseData.code != 0) {
                        flagState.value = false
                        showMessage(context, baseData.message)
                    }
                } else {
                    // Covers both an HTTP error and a successful response with a null body.
                    flagState.value = false
                    showMessage(context, "验证码发送失败")
                }
            }

            1 -> {
                try {
                    // The first argument selects the target: 0 here and in branch 3, 1 in branches
                    // 2 and 4.
                    WeChatShare.shareImage(0, valueState.value as String)
                    withContext(Dispatchers.Main) {
                        flagState.value = false
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "分享到微信好友失败")
                    withContext(Dispatchers.Main) {
                        showMessage(context, e.message)
                    }
                }
            }

            2 -> {
                try {
                    WeChatShare.shareImage(1, valueState.value as String)
                    withContext(Dispatchers.Main) {
                        flagState.value = false
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "分享到朋友圈失败")
                    withContext(Dispatchers.Main) {
                        showMessage(context, e.message)
                    }
                }
            }

            // Behaves the same as branch 1.
            3 -> {
                try {
                    WeChatShare.shareImage(0, valueState.value as String)
                    withContext(Dispatchers.Main) {
                        flagState.value = false
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "分享到微信好友失败")
                    withContext(Dispatchers.Main) {
                        showMessage(context, e.message)
                    }
                }
            }

            4 -> {
                try {
                    WeChatShare.shareImage(1, valueState.value as String)
                    withContext(Dispatchers.Main) {
                        flagState.value = false
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "分享到朋友圈失败")
                    withContext(Dispatchers.Main) {
                        showMessage(context, e.message)
                    }
                }
            }

            5 -> {
                val url = valueState.value as String
                // A null bitmap skips the save and the message, but the updateSaveQRCode call
                // below still runs.
                val bm: Bitmap? = withContext(Dispatchers.IO) {
                    BackgroundTask.loadBitmap(url)
                }
                bm?.let {
                    // flagState becomes false only when the saver returns a non-null result; a
                    // null result leaves it unchanged and shows nothing.
                    if (BitmapSaver.saveBitmapToGallery(it, context) != null) {
                        showMessage(context, "已保存至相册")
                        flagState.value = false
                    }
                }
                // This call happens whether or not the image was loaded or saved.
                RetrofitManger.userApi.updateSaveQRCode()
            }

            6 -> {
                // A null BaseData or a null QR code URL makes this branch do nothing.
                val baseData = valueState.value as BaseData?
                val url = baseData?.weChatGroupQRCode
                if (url != null) {
                    val bm: Bitmap? = withContext(Dispatchers.IO) {
                        BackgroundTask.loadBitmap(url)
                    }
                    bm?.let {
                        if (BitmapSaver.saveBitmapToGallery(it, context) != null) {
                            showMessage(context, "已保存至相册")
                            flagState.value = false
                        }
                    }
                }
            }

            else -> {
                try {
                    val response = RetrofitManger.userApi.getTaskYearList()
                    if (response.isSuccessful && response.body() != null) {
                        val wrap = response.body()!!
                        if (isTaskApiSuccess(wrap.code)) {
                            // On success this replaces the caller's input states with the list and
                            // the reward amount.
                            valueState.value = wrap.data
                            flagState.value = wrap.rewardAmount
                        } else if (wrap.message.isNotBlank()) {
                            showMessage(context, wrap.message)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only logged, so the states keep their old values and no message
                    // is shown.
                    AppLogger.logger.d(e, "loadYearList error")
                }
            }
        }
    }
}
