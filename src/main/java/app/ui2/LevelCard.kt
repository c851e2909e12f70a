/*
 * Draws a user level card. A text column on the left shows the level name and record count, and on
 * the right sits an image taken from the level-list entry that matches the user's level. The
 * AppSkin id decides the look: the id "cartoon" adds a background image, fixes the row height and
 * enlarges the count, while any other id uses theme colors at the default height. Data comes from
 * two caller-owned MutableState holders read during composition, so updating the user or the level
 * list recomposes the card.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin
import coil.compose.AsyncImage
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.LevelData
import com.valnoto.monkeyai.data.remote.UserData

/**
 * Implements the composable ColumnScope extension function type, so it can be passed as column
 * content. The three inputs are only read here and never written.
 */
class LevelCard(
    private val state: AppSkin,
    private val userState: MutableState<UserData>,
    private val levelsState: MutableState<List<LevelData>>,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Box {
            // Under the cartoon skin, the background image is drawn first so it sits behind the
            // row. Its 127.5 dp height matches the padded row height set below.
            if (state.id == "cartoon") {
                Image(
                    painter = painterResource(R.drawable.cartoon_level_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(127.5.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }

            // Padding comes before height in the chain, so the 95.5 dp is the inner content
            // height. With 16 dp of padding above and below, the row totals 127.5 dp, the same as
            // the cartoon background image.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .then(if (state.id == "cartoon") Modifier.height(95.5.dp) else Modifier),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Row's SpaceBetween arrangement pushes this text column to the start and the
                // level image to the end.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "等级：",
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                            fontSize = 14.sp,
                        )
                        Text(
                            text = userState.value.levelName,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = "记账次数：",
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                            fontSize = 14.sp,
                        )
                        // Under the cartoon skin the count uses a fixed color at 24 sp, with the
                        // line height set to match. Any other skin uses the theme's primary color
                        // at 20 sp.
                        Text(
                            text = userState.value.recordCount.toString(),
                            color = if (state.id == "cartoon") Color(0xFF464646) else MaterialTheme.colorScheme.primary,
                            fontSize = if (state.id == "cartoon") 24.sp else 20.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = if (state.id == "cartoon") 24.sp else 20.sp,
                        )
                    }
                }

                // The level image list is indexed by the 1-based user level
                val level = if ((userState.value.level > 0) && !levelsState.value.isEmpty()) {
                    // For example, a user level of 3 reads index 2. A level of 0 or below, or an
                    // empty list, skips the lookup and uses an empty string as the image model.
                    val levelIndex = userState.value.level - 1
                    levelsState.value[levelIndex].levelImg
                } else {
                    ""
                }

                // Always 56 dp square. The model is whatever string the lookup above produced.
                AsyncImage(
                    model = level,
                    contentDescription = "",
                    modifier = Modifier.size(56.dp),
                )
            }
        }
    }
}
