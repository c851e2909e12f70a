/*
 * Runs one of several suspend actions, chosen by index, when invoked as a coroutine body. Every
 * branch works through one shared MutableState, which it reads as input, writes as output, or
 * both. Branches 0 and 1 save a Bitmap, 2 and 5 call helper lambdas on the IO dispatcher, 3 and 4
 * load channel info, 6 and 7 fetch a share poster, 8 unbinds a third-party account, and any other
 * index uploads a base64 avatar and then updates the profile. The caller must store a value of the
 * type the chosen branch casts to before invoking.
 */
package app.ui.bill

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.script.StartupLambda
import app.share.ShareErrorToast
import app.share2.WeChatShare
import app.ui.eltario.ExportDataLambda
import app.ui2.updateFlag
import app.ui2.uploadProfile
import app.ui3.PosterShare
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

// Coroutine bodies for several screens; index selects which one runs.
internal class UserActionTask(
    private val index: Int,
    private val context: Context,
    private val state: MutableState<Any?>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when(index) {
            0 -> {
                try {
                    // The cast throws if state does not hold a Bitmap, and the catch below handles
                    // that like any failed save, passing it to ShareErrorToast on Main.
                    val bitmap = state.value as Bitmap
                    val saved = PosterShare.saveBitmapToGallery(bitmap, context)
                    // withContext switches to Main, so SaveToAlbumCoroutine runs on the main
                    // thread with the saved result.
                    withContext(Dispatchers.Main, SaveToAlbumCoroutine(saved, context, null, 0))
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "保存图片失败")
                    withContext(Dispatchers.Main, ShareErrorToast(context, e, null, 4))
                }
            }
            1 -> {
                try {
                    val bitmap = state.value as Bitmap
                    val saved = PosterShare.saveBitmapToGallery(bitmap, context)
                    // This matches branch 0 except for the final argument 1 and the log text and
                    // error code used on failure.
                    withContext(Dispatchers.Main, SaveToAlbumCoroutine(saved, context, null, 1))
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "保存二维码失败")
                    withContext(Dispatchers.Main, ShareErrorToast(context, e, null, 7))
                }
            }
            2 -> {
                // A null Uri is the only failure this branch checks, and an exception from the
                // export is not caught here.
                val uri: Uri? = withContext(Dispatchers.IO, ExportDataLambda(context, state, null, 1))
                if (uri != null) {
                    showMessage(context, "凭证已保存到相册")
                } else {
                    showMessage(context, "保存失败")
                }
            }
            3 -> {
                try {
                    // State is written only when the call succeeds, the body is present, the code
                    // passes isMemberApiSuccess and isPartner is true. For example, a successful
                    // code with isPartner false still shows the no-permission message.
                    RetrofitManger.userApi.getChannelInfo().run {
                        if (this.isSuccessful && this.body() != null) {
                            val body = this.body()!!
                            if (isMemberApiSuccess(body.code) && body.isPartner) {
                                state.value = body.data
                            } else {
                                if (!body.isPartner) {
                                    showMessage(context, "无渠道推广权限")
                                    // Because run is inline, this return leaves invoke itself and
                                    // skips the generic message below.
                                    return
                                }
                                val value = body.message
                                // A blank server message falls back to a fixed text.
                                showMessage(context, if (value.isBlank()) "加载失败" else value)
                            }
                        } else {
                            // HTTP failures and missing bodies are only logged and never shown to
                            // the user.
                            AppLogger.logger.e("getChannelInfo: ${this.message()}")
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "loadChannelInfo error")
                }
            }
            4 -> {
                try {
                    // This makes the same request as branch 3, but it reports only the non-partner
                    // case. Other failures leave state unchanged with no message or log.
                    val response = RetrofitManger.userApi.getChannelInfo()
                    response.run {
                        if (this.isSuccessful && this.body() != null) {
                            val body = this.body()!!
                            if (isMemberApiSuccess(body.code) && body.isPartner) {
                                state.value = body.data
                            } else {
                                if (!body.isPartner) {
                                    showMessage(context, "无渠道推广权限")
                                    return
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "loadChannelInfo error")
                }
            }
            5 -> {
                // State must hold a String. A non-empty value counts as already loaded and skips
                // the IO call, and this cast sits outside any try.
                if ((state.value as String).isNotEmpty()) {
                    return
                }
                val value: String = withContext(Dispatchers.IO, StartupLambda(context, null, 2))
                // An empty result leaves state unchanged, so a later run tries again.
                if (value.isNotEmpty()) {
                    state.value = value
                }
            }
            6 -> {
                try {
                    RetrofitManger.userApi.getGrantSharePoster().run {
                        if (this.isSuccessful && this.body() != null) {
                            // A null or non-String data field throws here and is reported by the
                            // catch with the exception message.
                            val response = this.body()!!.data as String
                            // The first argument is the only difference from branch 7.
                            WeChatShare.shareImage(0, response)
                        } else {
                            showMessage(context, "获取分享图片失败")
                        }
                    }
                } catch (e: Exception) {
                    showMessage(context, "获取分享图片失败: ${e.message}")
                } finally {
                    // finally resets the flag after success, failure or exception alike.
                    updateFlag(state, false)
                }
            }
            7 -> {
                try {
                    RetrofitManger.userApi.getGrantSharePoster().run {
                        if (this.isSuccessful && this.body() != null) {
                            val response = this.body()!!.data as String
                            WeChatShare.shareImage(1, response)
                        } else {
                            showMessage(context, "获取分享图片失败")
                        }
                    }
                } catch (e: Exception) {
                    showMessage(context, "获取分享图片失败: ${e.message}")
                } finally {
                    updateFlag(state, false)
                }
            }
            8 -> {
                // No try surrounds this call, so an exception from it propagates to the caller.
                RetrofitManger.userApi.unBindUserThirdApp(1).run {
                    if (this.isSuccessful && this.body() != null) {
                        // Code 0 alone counts as success here, not the isMemberApiSuccess check
                        // used in other branches.
                        when(this.body()!!.code) {
                            0 -> {
                                showMessage(context, "解绑成功")
                                // Clear the binding flag on the cached user
                                state.value = (state.value as UserData).copy(isBindWechat = false)
                            }
                            else -> showMessage(context, this.body()!!.message)
                        }
                    } else {
                        AppLogger.logger.e("response: ${this.message()}")
                    }
                }
            }
            else -> {
                RetrofitManger.userApi.run {
                    // State must hold the image as a base64 String, sent under a fixed file name
                    // and directory.
                    this.upload(JsonObject().apply {
                        this.addProperty("filename", "avatar.jpeg")
                        this.addProperty("dir", "user")
                        this.addProperty("imgBase64", state.value as String)
                    }).run {
                        if (this.isSuccessful && this.body() != null) {
                            // The response data is treated as the avatar URL, and the profile
                            // update body carries only that field.
                            val value = this.body()!!.data as String
                            val body = JsonObject().apply { addProperty("avatarUrl", value) }
                            uploadProfile(context, body)
                        }else {
                            // This branch has no try either, so exceptions from upload reach the
                            // caller.
                            AppLogger.logger.e("response: ${this.message()}")
                        }
                    }
                }
            }
        }
    }
}
