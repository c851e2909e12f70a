/*
 * Lays out a share-media task card as a padded column. It holds title and reward in one row, an
 * optional countdown, a row with channel names, participant count and an action button, and an
 * optional date range. Outside the padding follow an optional description and an optional progress
 * slot. Blank strings mean omit: a blank countdown, date range or description is skipped together
 * with its spacer. A blank reward amount shows an empty text that keeps its place in the row.
 */
package app.share.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ShareMediaTask
import com.valnoto.monkeyai.data.remote.formatShareMediaDateRange
import com.valnoto.monkeyai.data.remote.platformDisplayNames

@Composable
fun ShareMediaCardContent(
    description: String,
    messageProgress: (@Composable () -> Unit)?,
    countdownText: String,
    colors: ShareMediaColors,
    task: ShareMediaTask,
    payAmount: String,
    shareError: String,
    shareActions: ShareActions,
    onRetryShare: () -> Unit,
    hasFailedShare: Boolean,
    hasReviewingShare: Boolean,
) {
    Column {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title all width the reward does not need, and long titles
                // are cut to one line with an ellipsis.
                Text(
                    text = task.title,
                    modifier = Modifier.weight(1.0f),
                    color = colors.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(8.dp))
                // A non-blank amount gets the suffix appended, e.g. "5" becomes "5元"; a blank one
                // yields an empty string.
                val rewardDisplay = if (payAmount.isBlank()) "" else payAmount + "元"
                Text(
                    text = rewardDisplay,
                    color = colors.reward,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // The 4dp spacer sits inside the check, so no gap appears when there is no countdown.
            if (countdownText.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = countdownText,
                    color = colors.orange,
                    fontSize = 12.sp,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 渠道
                val platformText = "渠道：${platformDisplayNames(task)}"
                // The channel text takes the remaining width and ellipsizes, so the participant
                // count and button keep their natural size.
                Text(
                    text = platformText,
                    modifier = Modifier.weight(1.0f),
                    color = colors.sub,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A blank claimedCount shows as "0", e.g. "已参与：0个人"; any other value is shown as
                // given, without parsing.
                val participantsDisplay =
                    if (task.claimedCount.isBlank()) "0" else task.claimedCount
                val participantsText = "已参与：${participantsDisplay}个人"
                Text(
                    text = participantsText,
                    color = colors.sub,
                    fontSize = 12.sp,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The button ends the row after an 8dp gap, and both share flags are passed on
                // only to it.
                ActionButton(
                    shareError,
                    shareActions,
                    onRetryShare,
                    hasFailedShare = hasFailedShare,
                    hasReviewingShare = hasReviewingShare,
                )
            }
            val formattedDate =
                formatShareMediaDateRange(
                    task.startAt,
                    task.endAt
                )
            // A blank formatted range hides both the date text and its 8dp spacer.
            if (formattedDate.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = formattedDate,
                    color = colors.sub,
                    fontSize = 12.sp,
                )
            }
        }

        if (description.isNotBlank()) {
            // The description is drawn through ErrorText below the padded block, with an explicit
            // null modifier.
            ErrorText(
                message = description,
                modifier = null
            )
        }

        // A null slot draws nothing; otherwise its content is the last child of the outer column.
        messageProgress?.invoke()
    }
}
