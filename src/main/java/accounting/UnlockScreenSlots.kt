/*
 * Renders the unlock progress card and the pill around the top bar buttons. The card stacks, top
 * to bottom, the current unlock count, a two-layer progress bar, a line with the bills still
 * needed and an orange hint banner, all read from one AppUnlockData. In both composables isCartoon
 * picks fixed colors for the cartoon skin and theme colors otherwise.
 */
package accounting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.AppUnlockData

/**
 * The slots are member extensions, so a caller needs an instance of this class in scope along with
 * the matching Column or Row receiver.
 */
class UnlockScreenSlots {


    /**
     * As a ColumnScope extension this can only be called inside a Column content block; it adds
     * one inner Column with 20 dp side padding.
     */
    @Composable
    internal fun ColumnScope.UnlockInfoCardContent(
        data: AppUnlockData,
        isCartoon: Boolean,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "当前解锁次数：${data.unlockCount}",
                    color = if (isCartoon) {
                        Color.Black
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            }

            // Progress bar: full-width track with the filled part drawn on top
            Box(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
            ) {
                // Background track, drawn first so the filled bar that follows paints over it;
                // light gray in the cartoon skin, the theme background color otherwise.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp)),
                    thickness = 6.dp,
                    color = if (isCartoon) {
                        Color(0xFFE0E0E0)
                    } else {
                        MaterialTheme.colorScheme.background
                    }
                )
                // Width is the nextUnlockProgress fraction of the track, so 0.25 fills a quarter
                // from the start edge; the orange is the same in both skins.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(data.nextUnlockProgress)
                        .clip(RoundedCornerShape(4.dp)),
                    thickness = 6.dp,
                    color = Color(0xFFFF8F29)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When nextUnlockInfo is empty the Row is still laid out but holds no text.
                if (!data.nextUnlockInfo.isEmpty) {
                    // The three Texts read as one sentence with nextBillCount set apart in the
                    // primary color; with billCount 3 and nextBillCount 2 the middle piece shows
                    // "2".
                    Text(
                        text = "您已自动记账${data.billCount}次,还需记账",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = data.nextBillCount.toString(),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = "次解锁",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // Padding placed before background leaves an 8 dp gap above the tinted area, while the
            // padding after it insets the text inside.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(Color(0xFFFFF3E0), RoundedCornerShape(4.dp))
                    .padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "记账可解锁更多APP",
                    color = Color(0xFFFF8F29),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    /**
     * Wraps the shared top bar buttons in a rounded pill. The thin border is drawn only in the
     * cartoon skin.
     */
    @Composable
    fun RowScope.UnlockTopBarActions(
        isCartoon: Boolean,
        navController: NavController,
    ) {
        // End padding leaves 12 dp after the pill; the fill is translucent white in the cartoon
        // skin and 90 percent opaque primaryContainer otherwise.
        Surface(
            modifier = Modifier.padding(end = 12.dp),
            shape = RoundedCornerShape(20.dp),
            color = if (isCartoon) {
                Color.White.copy(alpha = 0.85f)
            } else {
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f)
            },
            border = if (isCartoon) BorderStroke(0.5.dp, Color(0xFF333333)) else null
        ) {
            // Passes the same navController and skin flag on to the shared buttons, so the pill
            // only supplies shape, color and border.
            TopBarActionButtons(navController, isCartoon)
        }
    }

}
