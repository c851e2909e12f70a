/*
 * Builds an invited user's card body as a padded column of five full-width rows, reading only the
 * given item and the two caller-supplied quotas. The item's email flags are classified twice with
 * the same precedence: done first, then qualified, then any positive count. One pass feeds the tip
 * text and the other feeds the status label and its colour, so a change to one ranking needs the
 * same change in the other.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ChannelInvitedUserItem

// Card content for one invited user: contact, member status and mailbox bookkeeping progress
@Composable
fun ColumnScope.InvitedUserCard(
    item: ChannelInvitedUserItem,
    emailMonthQuota: Int,
    emailTotalQuota: Int,
) {
    // A nickname that is empty or only whitespace falls back to the phone number. If both are
    // blank, the label is empty.
    val label = item.nickname.ifBlank { item.mobilePhone }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .fillMaxWidth()
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label, fontSize = 13.sp)
            // Shows at most the first 16 characters of the register time; a shorter string is
            // shown whole.
            Text(
                item.registerTime.take(16),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A dash stands in for a blank phone number so the row keeps its left-hand text.
            Text(
                item.mobilePhone.ifBlank { "—" },
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
            )
            // The member tip is added on its own, while the email tips exclude each other. For
            // example, a paid member whose email is qualified but not done gets two entries, shown
            // as "会员已达标 · 邮箱待结算".
            val needTip = buildList {
                if (item.isPaidMember) add("会员已达标")
                if (item.email12Done) add("邮箱已达标")
                else if (item.email12Qualified) add("邮箱待结算")
                else if (item.email12MonthCount > 0 || item.email12HairEligibleCount > 0) add("邮箱进行中")
            }
            // An empty tip list, meaning not a member and no email progress, shows the default
            // pending text.
            Text(
                if (needTip.isEmpty()) "待达标" else needTip.joinToString(" · "),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Green only when the user is a paid member; otherwise the same dimmed colour as the
            // other secondary text.
            Text(
                "会员：${if (item.isPaidMember) "已开通" else "未开通"}",
                color = if (item.isPaidMember) Color(0xFF4CAF50) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
            Text(
                "奖励：${item.memberReward}元",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.secondary,
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight lets this text take the width left over, so the status stays at the end. With
            // month count 2, month quota 3, eligible count 5 and total quota 12, it reads
            // "邮箱记账：2/3月 · 5/12条".
            Text(
                "邮箱记账：${item.email12MonthCount}/${emailMonthQuota}月 · ${item.email12HairEligibleCount}/${emailTotalQuota}条",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                modifier = Modifier.weight(1f)
            )

            // Done is checked before qualified, so an item with both flags true shows 已结算.
            val statusText = when {
                item.email12Done -> "已结算"
                item.email12Qualified -> "已达标待结算"
                item.email12MonthCount > 0 || item.email12HairEligibleCount > 0 -> "进行中"
                else -> "未开始"
            }
            // Only the done and qualified states get their own colours; in-progress and
            // not-started share the dimmed colour.
            val statusColor = when {
                item.email12Done -> Color(0xFF4CAF50)
                item.email12Qualified -> Color(0xFFFF9800)
                else -> MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
            }
            Text(
                statusText,
                fontSize = 12.sp,
                color = statusColor,
                textAlign = TextAlign.End
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The email reward is shown whatever the status is.
            Text(
                "奖励：${item.email12Reward}元",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}
