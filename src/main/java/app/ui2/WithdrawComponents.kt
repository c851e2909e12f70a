/*
 * Renders one of two withdrawal UI pieces chosen by kind, from untyped holders whose expected
 * contents depend on kind. Kind 0 shows a status label; any other kind shows account rows.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.share.AccountRow
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import com.valnoto.monkeyai.data.remote.UserData

class WithdrawComponents(private val dataState: MutableState<Any?>, private val taskState: MutableState<Any?>, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean here and a TaskIdentityData in taskState; other types
                // throw ClassCastException. Submitting wins over status 1, which wins over the
                // default text.
                val submitting = dataState.value as Boolean
                val label = if (submitting) "\u63d0\u4ea4\u4e2d..." else if ((taskState.value as TaskIdentityData).status == 1) "\u5904\u7406\u4e2d\u4e0d\u53ef\u63d0\u73b0" else "\u63d0\u4ea4\u7533\u8bf7"
                Text(label, fontSize = 16.sp)
            }
            else -> {
                val user = dataState.value as UserData
                AccountRow("\u624b\u673a\u53f7", value = user.mobilePhone, enabled = false)
                val bound = if ((dataState.value as UserData).isBindWX) "\u5df2\u7ed1\u5b9a" else "\u672a\u7ed1\u5b9a"
                // In this branch taskState holds a flag: a click sets it to true.
                AccountRow("\u5fae\u4fe1", value = bound, onClick = { taskState.value = true })
            }
        }
    }
}
