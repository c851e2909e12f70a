/*
 * Draws small fixed UI pieces: empty-state messages, a logout label, button labels, a loading
 * spinner and an end-of-list marker. Each piece is an instance whose type code picks one branch in
 * Render. The companion holds one ready-made instance for each code from 0 to 10, and Render must
 * be called from inside a composable.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ItemComposables(private val type: Int) {
    companion object {
        /**
         * Each constant's code must match the branch number in Render; the comment inside each
         * branch names the constant it serves.
         */
        val emptyTaskItem = ItemComposables(0)
        val emptyWithdrawItem = ItemComposables(1)
        val logoutCard = ItemComposables(2)
        val withdrawButton = ItemComposables(3)
        val inviteCodeButton = ItemComposables(4)
        val copyButton = ItemComposables(5)
        val withdrawBalanceButton = ItemComposables(6)
        val inviteCodeBalanceButton = ItemComposables(7)
        val inviteNowButton = ItemComposables(8)
        val listActionItem = ItemComposables(9)
        val noMoreDataItem = ItemComposables(10)
    }

    @Composable
    fun Render() {
        // Codes outside 0 to 9 fall through to the else branch, so an unknown code draws the
        // end-of-list text instead of failing.
        when (type) {
            // The task empty state pads only above the text, while the withdraw empty state pads
            // above and below. Both center gray 13sp text across the full width.
            0 -> {
                // emptyTaskItem
                Text(
                    text = "暂无记账任务，导入邮箱账单后即可参与",
                    modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
            1 -> {
                // emptyWithdrawItem
                Text(
                    text = "暂无提现记录",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
            // The label is centered by the Row's arrangement and has no click handler here, so the
            // tap action must come from the caller.
            2 -> {
                // logoutCard
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "退出登录",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp
                    )
                }
            }
            // Branches 3 through 8 set no modifier or background, so size, padding and background
            // come from whatever container the caller wraps the label in.
            3 -> {
                // withdrawButton
                Text(text = "猴毛提现", color = Color.White, fontSize = 14.sp)
            }
            4 -> {
                // inviteCodeButton
                Text(text = "输入邀请码", color = Color.White, fontSize = 14.sp)
            }
            5 -> {
                // copyButton
                Text(text = "复制", fontSize = 14.sp)
            }
            6 -> {
                // withdrawBalanceButton
                Text(text = "猴毛提现", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
            }
            7 -> {
                // inviteCodeBalanceButton
                Text(text = "输入邀请码", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
            }

            // The spaces around the label widen the text itself, adding horizontal room without a
            // padding modifier.
            8 -> {
                // inviteNowButton
                Text(
                    text = "  立即邀请  ",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }

            // Despite its name, this branch shows only an indeterminate spinner centered in a
            // full-width padded box, with no click handling.
            9 -> {
                // listActionItem
                Box(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            else -> {
                // noMoreDataItem
                Text(
                    text = "---没有更多数据了---",
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    color = Color.Gray.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
