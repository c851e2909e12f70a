/*
 * Draws one leaderboard row for a RankingData entry. From left to right it shows a rank marker, a
 * circular avatar, the nickname above a level tag and user label, and the record count at the
 * right edge. The highlighted flag switches ranks 1 to 3 from medal emoji to drawable medals, and
 * switches the level tag from a tinted chip to an image badge whose artwork depends on verified.
 * Level colours come from the AppSkin, and the other colours come from MaterialTheme.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.RankingData
import app.data.state.AppSkin

/**
 * All four inputs are fixed at construction and are only read during composition, so the class
 * holds no Compose state of its own.
 */
class RankingCardContent(
    private val ranking: RankingData,
    private val highlighted: Boolean,
    private val style: AppSkin,
    private val verified: Boolean
) {
    /**
     * The operator lets a caller write content(scope) inside a Column, and the whole row is
     * emitted into the caller's layout at that point.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val rank = ranking.Rank

        // Ranks 1, 2 and 3 map to medal emoji, and any other value prints as digits, so 7 gives
        // "7" and 0 gives "0".
        fun rankEmoji(pos: Int): String = when (pos) {
            1 -> "🏅"
            2 -> "🥈"
            3 -> "🥉"
            else -> pos.toString()
        }

        // The start padding is 4dp, narrower than the other sides. SpaceBetween pushes the count
        // text to the far right.
        Row(
            modifier = Modifier
                .padding(start = 4.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this group all width left after the count, so a long nickname is
            // cut rather than squeezing the count.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The range check already limits rank to 1..3. The else branch only exists because
                // a when used as an Int expression must be exhaustive.
                if (highlighted && rank in 1..3) {
                    val drawableResId = when (rank) {
                        1 -> R.drawable.rankrank_first
                        2 -> R.drawable.rankrank_second
                        3 -> R.drawable.rankrank_third
                        else -> R.drawable.rankrank_first
                    }
                    Image(
                        painter = painterResource(drawableResId),
                        contentDescription = null,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // The 40dp width matches the medal image, so avatars line up in every row
                    // whichever branch is taken.
                    Text(
                        text = rankEmoji(rank),
                        modifier = Modifier.width(40.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // The circular clip comes first and the background colour is painted in the same
                // shape, so the circle stays visible while the image loads or if it has
                // transparent areas.
                AsyncImage(
                    model = ranking.avatarURL,
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.background, CircleShape)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    // A single line with ellipsis keeps every row the same height however long the
                    // nickname is.
                    Text(
                        text = ranking.nickname,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (highlighted) {
                            // Level name drawn over a badge image
                            Box(
                                modifier = Modifier.height(20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // matchParentSize stretches the badge over the Box, whose size
                                // comes from the level text plus its 19dp side padding. Longer
                                // level names therefore get wider badges.
                                Image(
                                    painter = painterResource(
                                        if (verified) R.drawable.level_bg_highlight else R.drawable.level_bg
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.matchParentSize(),
                                    contentScale = ContentScale.Fit
                                )
                                // offset moves the drawn text 2dp up without changing the Box's
                                // measured size, so the badge keeps its 20dp height.
                                Text(
                                    text = ranking.levelName,
                                    modifier = Modifier
                                        .padding(horizontal = 19.dp)
                                        .align(Alignment.Center)
                                        .offset(y = (-2).dp),
                                    color = style.colors.onPrimary,
                                    fontSize = 11.sp
                                )
                            }
                        } else {
                            // In the non-highlighted case the level shows as a chip of the skin's
                            // primary colour at 10% alpha. Its corner radius is the skin's
                            // cardCornerRadius read as dp.
                            Row(
                                modifier = Modifier
                                    .background(
                                        style.colors.primary.copy(alpha = 0.1f),
                                        RoundedCornerShape(style.extra.cardCornerRadius.dp)
                                    )
                                    .padding(horizontal = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The 20sp line height sets the chip's height, which sits near the
                                // badge's 20dp at default font scale.
                                Text(
                                    text = ranking.levelName,
                                    color = style.colors.primary,
                                    fontSize = 11.sp,
                                    lineHeight = 20.sp
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                        // Only the height is fixed at 18dp, so the label's width follows the
                        // loaded image.
                        AsyncImage(
                            model = ranking.userLabelUrl,
                            contentDescription = null,
                            modifier = Modifier.height(18.dp)
                        )
                    }
                }
            }
            // The count gets a fixed suffix, so a recordCount of 12 shows as "12条".
            Text(
                text = "${ranking.recordCount}条",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
