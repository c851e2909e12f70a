/*
 * Runs one of several click actions on the value held in a Compose MutableState, chosen by the
 * integer mode, and an instance is a () -> Unit so it can be handed straight to an onClick. Each
 * branch casts valueHolder.value to the type it expects, so the mode must match the held value's
 * type or the cast throws ClassCastException. Most branches put text on the system clipboard and
 * then call showMessage. Modes 3 and 5 open the dialer instead, and mode 6 writes a changed
 * UserData back into the state.
 */
package app.ui.bill

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.capture.showMessage
import app.coupon.InviteFriendsViewModel
import app.ui2.TrackEventCoroutine
import app.ui2.TrackEventJob2
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import com.valnoto.monkeyai.data.remote.UserData
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Copy, dial and bind actions on a state value, selected by mode.
class CopyAction(
    val context: Context,
    val valueHolder: MutableState<*>,
    val mode: Int
) : () -> Unit {
    /**
     * This covers the unchecked cast of the star-projected MutableState to MutableState<Any?> in
     * mode 6.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val text = valueHolder.value as String
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("链上地址", text))
                context.showMessage("链上地址已复制")
            }
            1 -> {
                val text = (valueHolder.value as InviteFriendsViewModel.InviteState).info.inviteCode
                // A blank invite code is skipped, so nothing is copied and no message is shown.
                if (text.isNotBlank()) {
                    val cm = context.getSystemService(ClipboardManager::class.java)
                    cm.setPrimaryClip(ClipData.newPlainText("inviteCode", text))
                    context.showMessage("邀请码已复制")
                }
            }
            2 -> {
                val cm = context.getSystemService(ClipboardManager::class.java)
                // The nullable cast means a null holder value copies an empty string instead of
                // throwing.
                val userState = valueHolder.value as BaseData?
                cm.setPrimaryClip(ClipData.newPlainText("label", userState?.email ?: ""))
                context.showMessage("邮箱已复制到剪贴板")
            }
            3 -> {
                // ACTION_DIAL only fills the dialer with the number, and a null holder value
                // yields the bare "tel:" URI.
                val intent = Intent(Intent.ACTION_DIAL)
                val userState = valueHolder.value as BaseData?
                intent.data = Uri.parse("tel:${userState?.customerService ?: ""}")
                context.startActivity(intent)
            }
            4 -> {
                val cm = context.getSystemService(ClipboardManager::class.java)
                val userState = valueHolder.value as BaseData?
                cm.setPrimaryClip(ClipData.newPlainText("label", userState?.email ?: ""))
                context.showMessage("邮箱已复制到剪贴板")
            }
            5 -> {
                val intent = Intent(Intent.ACTION_DIAL)
                val userState = valueHolder.value as BaseData?
                intent.data = Uri.parse("tel:${userState?.customerService ?: ""}")
                context.startActivity(intent)
            }
            6 -> {
                context.showMessage("绑定成功")
                // The UserData is copied with isBind = true and written back through the same
                // state, so composables reading valueHolder recompose.
                val userState = valueHolder.value as UserData
                (valueHolder as MutableState<Any?>).value = userState.copy(isBind = true)
            }
            7 -> {
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                val userState = valueHolder.value as RewardTotalInfo
                val clip = ClipData.newPlainText("label", userState.inviteCode)
                clipboard.setPrimaryClip(clip)
                context.showMessage("邀请码已复制到剪贴板")
                // Tracking runs on a new CoroutineScope on Dispatchers.IO that is tied to no
                // lifecycle, and mode 8 differs only by launching TrackEventJob2.
                CoroutineScope(Dispatchers.IO).launch(block = TrackEventCoroutine(2, null))
            }
            8 -> {
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                val userState = valueHolder.value as RewardTotalInfo
                val clip = ClipData.newPlainText("label", userState.inviteCode)
                clipboard.setPrimaryClip(clip)
                context.showMessage("邀请码已复制到剪贴板")
                CoroutineScope(Dispatchers.IO).launch(block = TrackEventJob2(2, null))
            }
            else -> {
                // Any other mode expects a String, and blank text is ignored.
                val text = valueHolder.value as String
                if (text.isNotBlank()) {
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("aiCopy", text))
                    context.showMessage("已复制")
                }
            }
        }
    }
}
