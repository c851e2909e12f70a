/*
 * Tracks a red-packet share token and drives the new-user reward. The token is held in the
 * preference key "redpacket_share_token", where an empty value means none, and is mirrored in
 * shareTokenState. init restores the token at launch, and handleDeepLink saves a token and binds
 * it at once. claimNewUserReward binds any stored token and clears it, then asks the server for
 * the new-user grant and shows the dialog. RedPacketNewUserDialog owns the dialog state this
 * object exposes.
 */
package app.capture

import android.net.Uri
import android.content.ClipboardManager
import android.content.Context
import com.valnoto.monkeyai.util.PreferenceManager
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RedPacketShareTokenRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.hasGiftPackage
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object RedPacketInviteManager {
    private val shareTokenState = MutableStateFlow<String?>(null)
    val shareTokenFlow = shareTokenState.asStateFlow()

    /** The new-user red packet waiting to be shown on the root screen, null when none. */
    val newUserData = RedPacketNewUserDialog.data

    fun clearNewUserData() = RedPacketNewUserDialog.dismiss()

    /** Restores a share token that an earlier launch received but has not bound yet. */
    fun init(context: Context) {
        // An empty stored value becomes null, so collectors see the same value as after
        // clearShareToken.
        shareTokenState.value = PreferenceManager.prefs.getStringPref("redpacket_share_token", "").ifEmpty { null }
    }

    /**
     * An invite copied from a share message: the clipboard text holding a link with a share token
     * (read as handleDeepLink reads links), or null.
     */
    fun readShareInvite(context: Context): ShareInvite? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read; no clip, no items or non-text content gives null.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: return null
        // The text is split on whitespace, and the first word holding either query key is taken as
        // the link, so surrounding message text is ignored.
        val link = text.split(Regex("\\s+")).firstOrNull { "shareToken=" in it || "share_token=" in it } ?: return null
        val uri = Uri.parse(link)
        // The camelCase parameter wins unless it is missing or blank; otherwise the snake_case one
        // is used, or an empty string.
        val token = uri.getQueryParameter("shareToken")?.ifBlank { null } ?: uri.getQueryParameter("share_token").orEmpty()
        // The token is trimmed, and the message keeps the whole trimmed clipboard text, not just
        // the link.
        return if (token.isBlank()) null else ShareInvite(token.trim(), text.trim())
    }

    class ShareInvite(val token: String, val message: String)

    fun saveShareToken(token: String) {
        val normalized = token.trim()
        /**
         * A blank token is ignored, so it can never overwrite a stored one.
         */
        if (normalized.isEmpty()) return
        PreferenceManager.prefs.putStringPref("redpacket_share_token", normalized)
        shareTokenState.value = normalized
    }

    fun clearShareToken() {
        PreferenceManager.prefs.putStringPref("redpacket_share_token", "")
        shareTokenState.value = null
    }

    fun handleDeepLink(link: String?) {
        var token = ""
        if (!link.isNullOrBlank()) {
            // Uri.getQueryParameter throws on non-hierarchical URIs, which is caught here and
            // leaves the token empty.
            try {
                val uri = Uri.parse(link)
                val shareToken = uri.getQueryParameter("shareToken") ?: ""
                token = if (shareToken.isBlank()) {
                    uri.getQueryParameter("share_token") ?: ""
                } else {
                    shareToken
                }
            } catch (e: Exception) {
                // 链接无法解析时忽略
            }
        }
        if (token.isBlank()) return
        // The token is stored before binding and is not cleared when the bind succeeds, so it
        // stays until bindShareTokenIfPending binds it again and clears it.
        saveShareToken(token)
        bindShareToken(token)
    }

    fun bindShareToken(token: String) {
        val normalized = token.trim()
        if (normalized.isEmpty()) return
        // The bind runs on a new IO scope that nobody waits for; the response is not checked, and
        // failures are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RetrofitManger.userApi.bindRedPacketInvite(RedPacketShareTokenRequest(normalized))
            } catch (e: Exception) {
                Timber.e(e, "bindShareToken error")
            }
        }
    }

    suspend fun bindShareTokenIfPending() {
        val token = PreferenceManager.prefs.getStringPref("redpacket_share_token", "")
        if (token.isEmpty()) return
        try {
            RetrofitManger.userApi.bindRedPacketInvite(RedPacketShareTokenRequest(token))
        } catch (e: Exception) {
            Timber.e(e, "bindRedPacketInvite error")
        } finally {
            // The token is cleared whether the request succeeds or throws, so each stored token is
            // sent from here at most once.
            clearShareToken()
        }
    }

    suspend fun grantRedPacketNewUser(): RedPacketNewUserData? {
        return try {
            Timber.d("redpacket newUserGrant → POST")
            val resp = RetrofitManger.userApi.grantRedPacketNewUser(JsonObject())
            // A result needs HTTP success, a non-null body, a business code accepted by
            // isRedPacketApiSuccess and a gift package; any other outcome, including an exception,
            // yields null.
            if (resp.isSuccessful && resp.body() != null) {
                val body = resp.body()!!
                if (!isRedPacketApiSuccess(body.code)) {
                    Timber.d("redpacket newUserGrant biz skip: code=${body.code} msg=${body.message}")
                    return null
                }
                Timber.d("redpacket newUserGrant ok")
                val data = body.data
                if (data != null && data.hasGiftPackage()) data else null
            } else {
                Timber.w("redpacket newUserGrant http failed: ${resp.code()}")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "grantRedPacketNewUser error")
            null
        }
    }

    suspend fun showNewUserDialog() {
        val data = grantRedPacketNewUser() ?: return
        // The grant request above is sent even when this flag is already set and no dialog
        // follows.
        val shown = PreferenceManager.prefs.getSharedPreferences().getBoolean("redpacket_new_user_dialog_shown", false)
        if (shown) return
        withContext(Dispatchers.Main) {
            // The dialog state is changed on the main thread.
            RedPacketNewUserDialog.show(data)
        }
    }

    suspend fun claimNewUserReward() {
        // A pending share token is bound and cleared before the new-user grant is requested.
        bindShareTokenIfPending()
        showNewUserDialog()
    }

}
