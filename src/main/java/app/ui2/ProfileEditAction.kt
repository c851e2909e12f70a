/*
 * Turns one profile-edit page into a callback. The returned lambda casts its argument according to
 * page and writes results into the two MutableState holders, whose contents differ from page to
 * page. Field edits send a one-property JsonObject through uploadProfile and then update the local
 * UserData copy.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.share2.WeChatShare
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

public fun ProfileEditAction(
  context: Context,
  userState: MutableState<Any?>,
  loadingState: MutableState<Any?>,
  page: Int = 2,
): Function1<Any?, Unit> = fun(it: Any?): Unit {
  when (page) {
    0 -> {
      // Page 0 stores the picked Uri in userState and its display name in loadingState. A null Uri
      // changes nothing.
      val uri = it as Uri?
      if (uri != null) {
        userState.value = uri
        // If the resolver returns no cursor, only the Uri is stored. use closes the cursor
        // afterwards.
        context.getContentResolver().query(uri, null, null, null, null)?.use { cursor ->
          val columnIndex = cursor.getColumnIndex("_display_name")
          cursor.moveToFirst()
          loadingState.value = cursor.getString(columnIndex)
        }
      }
    }

    1 -> {
      val asString = it as String
      val jsonObject = JsonObject()
      // The chosen index is shifted by one, so "0" uploads sex 1 and "1" uploads sex 2.
      // Non-numeric text makes toInt throw.
      jsonObject.addProperty("sex", Integer.valueOf(asString.toInt() + 1))
      uploadProfile(context, jsonObject)
      userState.value = (userState.value as UserData).copy(sex = asString.toInt() + 1)
      loadingState.value = false
    }

    2 -> {
      userState.value = false
      // Page 2 reads UserData from loadingState. A bound account is unbound on the IO dispatcher,
      // and any other account starts WeChat authorization.
      if ((loadingState.value as UserData).isBindWX) {
        CoroutineScope(Dispatchers.IO).launch { unbindWeChat(context, loadingState) }
      } else {
        // Start WeChat authorization to bind the account
        WeChatShare.isBinding = false
        WeChatShare.onBindSuccess = {
          showMessage(context, "绑定成功")
          loadingState.value = (loadingState.value as UserData).copy(isBindWX = true)
        }
        WeChatShare.onBindError = { showMessage(context, it) }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state carries the current time, for example wechat_sdk_1700000000000. When getWxApi
        // returns null, no request is sent.
        req.state = "wechat_sdk_" + System.currentTimeMillis()
        WeChatShare.getWxApi()?.sendReq(req)
      }
    }

    3 -> {
      // Empty text skips both the upload and the state change.
      if ((it as String).length > 0) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("nickname", it)
        uploadProfile(context, jsonObject)
        userState.value = (userState.value as UserData).copy(nickname = it)
        loadingState.value = false
      }
    }

    else -> {
      if ((it as String).length > 0) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("age", Integer.valueOf(it.toInt()))
        uploadProfile(context, jsonObject)
        userState.value = (userState.value as UserData).copy(age = it.toInt())
        loadingState.value = false
      }
    }
  }
}

/** user/unBindUserThirdApp for WeChat (bind type 1); on success the profile shows WeChat unbound. */
private suspend fun unbindWeChat(context: Context, state: MutableState<Any?>) {
  RetrofitManger.userApi.unBindUserThirdApp(1).run {
    if (isSuccessful && body() != null) {
      // Code 0 marks the account unbound, and any other code shows the server message and leaves
      // it bound.
      when (body()!!.code) {
        0 -> {
          showMessage(context, "解绑成功")
          state.value = (state.value as UserData).copy(isBindWX = false)
        }
        else -> showMessage(context, body()!!.message)
      }
    } else {
      // An HTTP failure or a null body is only logged, with no message to the user.
      Timber.e("response: ${message()}")
    }
  }
}
