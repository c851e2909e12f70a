/*
 * Draws an invite screen from the channel statistics, invite code and click states passed into
 * InviteScreenContent. Calling the instance with the scaffold's padding composes one full-height
 * column. Its upper area takes one of two layouts chosen by isDark, and a bottom bar with two
 * buttons follows in both cases. The code reads infoState during composition, so replacing its
 * value redraws the figures. rewardState, balanceState, withdrawState, navigator and context are
 * only passed on to click handlers and child composables, and those decide what changes.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ChannelInfoData

/**
 * Holds no Compose state of its own: every constructor value is read when invoke runs, so a new
 * instance or a new value in one of the MutableState fields is what changes the output. infoState
 * is read directly in the isDark layout. In the other layout it goes to ChannelInfoCardContent.
 * rewardState and balanceState reach the rules banner or InviteRulesCardContent, and withdrawState
 * reaches only the first bottom button.
 */
class InviteScreenContent(val isDark: Boolean,
                          val infoState: MutableState<ChannelInfoData>,
                          val navigator: NavController,
                          val context: Context,
    val inviteCode: String,
    val rewardState: MutableState<String>,
val balanceState: MutableState<Boolean>,
val withdrawState: MutableState<Boolean>
) {


    /**
     * Being an operator invoke, an instance is called like a function, for example
     * content(innerPadding), so it can be built once and composed wherever a composable lambda is
     * expected.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // innerPadding is applied before fillMaxSize and background, so the background colour
        // starts inside the scaffold's insets rather than under them.
        Column(
            modifier = Modifier.Companion.padding(innerPadding).fillMaxSize()
                .background(if (isDark) Color(0xFFFEFAE9) else Color(0xFFF5F5F5))
        ) {
            // The condition picks the whole upper layout: true gives an image-backed panel with
            // inline stats and rules, false gives two Material cards whose contents are built by
            // other composables.
            if (isDark) {
                // weight(1f) gives this panel all the height the bottom bar leaves free, so the
                // bar keeps its natural size at the bottom of the column.
                Box(modifier = Modifier.Companion.fillMaxWidth().weight(1f).padding(1.dp)) {
                    // Drawn first inside the Box, so the Column declared after it paints on top.
                    // With ContentScale.None the image keeps its own size, centred, and is cropped
                    // or left with margins rather than stretched.
                    Image(
                        painter = painterResource(2131231003),
                        contentDescription = null,
                        modifier = Modifier.Companion.fillMaxSize(),
                        contentScale = ContentScale.None
                    )
                    // Split into an upper stats section of natural height and a lower rules
                    // section that takes the remaining height through weight(1f).
                    Column(modifier = Modifier.Companion.fillMaxSize().padding(18.dp)) {
                        Column(
                            modifier = Modifier.Companion.fillMaxWidth(),
                            horizontalAlignment = Alignment.Companion.CenterHorizontally
                        ) {
                            Spacer(Modifier.Companion.height(16.dp))
                            // Both children have weight(1f), so each takes half the row and
                            // SpaceEvenly has no spare width left to share out.
                            Row(
                                modifier = Modifier.Companion.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                Column(
                                    modifier = Modifier.Companion.weight(1f),
                                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                                ) {
                                    // Shown as given: no number formatting is applied, so the text
                                    // is exactly what infoState holds. The label below reads as
                                    // the count of invited users.
                                    Text(
                                        infoState.value.totalInvitedUsers,
                                        color = Color(0xFFEB803E),
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.Companion.Bold
                                    )
                                    Spacer(Modifier.Companion.height(4.dp))
                                    Text("已邀请人数", color = Color(0xFF828282), fontSize = 14.sp)
                                }
                                Column(
                                    modifier = Modifier.Companion.weight(1f),
                                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                                ) {
                                    Text(
                                        infoState.value.totalReward,
                                        color = Color(0xFFEB803E),
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.Companion.Bold
                                    )
                                    Spacer(Modifier.Companion.height(4.dp))
                                    Text("累计收益(元)", color = Color(0xFF828282), fontSize = 14.sp)
                                }
                            }
                            Spacer(Modifier.Companion.height(12.dp))
                            // Label and the withdrawable amount are joined in one string template,
                            // so the amount follows the full-width colon without a space.
                            Text(
                                "可提现金额(元)：${infoState.value.withdrawableAmount}",
                                color = Color(0xFF3D3D3D),
                                fontSize = 14.sp
                            )
                            Spacer(Modifier.Companion.height(16.dp))
                            Row(
                                modifier = Modifier.Companion.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // A corner radius of 20dp on a 40dp-high button is half its
                                // height, which makes both ends fully round. Each handler gets
                                // only navigator.
                                Button(
                                    onClick = { onStatsFirstButtonClick(navigator) },
                                    modifier = Modifier.Companion.height(40.dp),
                                    shape = RoundedCornerShape(20.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8F29))
                                ) { StatsFirstButtonLabel() }
                                Button(
                                    onClick = { onStatsSecondButtonClick(navigator) },
                                    modifier = Modifier.Companion.height(40.dp),
                                    shape = RoundedCornerShape(20.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8F29))
                                ) { StatsSecondButtonLabel() }
                            }
                            Spacer(Modifier.Companion.height(8.dp))
                        }
                        Column(
                            modifier = Modifier.Companion.fillMaxWidth().weight(1f),
                            horizontalAlignment = Alignment.Companion.CenterHorizontally
                        ) {
                            // The whole full-width strip is clickable, not just the image, and it
                            // hands rewardState, balanceState and context to onRulesBannerClick.
                            // The Text after the Image is drawn over it, both centred by
                            // contentAlignment.
                            Box(
                                modifier = Modifier.Companion.fillMaxWidth()
                                    .clickable { onRulesBannerClick(rewardState, balanceState, context) },
                                contentAlignment = Alignment.Companion.Center
                            ) {
                                Image(
                                    painter = painterResource(2131231096),
                                    contentDescription = null,
                                    modifier = Modifier.Companion.size(100.dp),
                                    contentScale = ContentScale.FillHeight
                                )
                                Text(
                                    "邀请规则",
                                    color = Color(0xFF3D3D3D),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Companion.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                            Spacer(Modifier.Companion.height(2.dp))
                            // weight(1f) lets the list fill what is left under the banner and
                            // scroll inside it. The 40dp bottom padding keeps the last item clear
                            // of the lower edge of the background panel.
                            LazyColumn(
                                modifier = Modifier.Companion.fillMaxWidth().weight(1f)
                                    .padding(horizontal = 30.dp)
                                    .padding(top = 5.dp, bottom = 40.dp)
                            ) {
                                // Items come from inviteRuleItems as a LazyListScope call, and
                                // inviteCode is its only input here.
                                inviteRuleItems(inviteCode)
                            }
                        }
                    }
                }
            } else {
                // With no weight, this card takes its natural height, and the Card below takes the
                // rest. Its colours come from the theme rather than fixed values.
                ElevatedCard(
                    modifier = Modifier.Companion.padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondary),
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
                ) {
                    ChannelInfoCardContent(infoState, navigator)
                }
                // weight(1f) matches the role of the image panel in the other layout: the rules
                // card fills the height left between the stats card and the bottom bar.
                Card(
                    modifier = Modifier.Companion.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
                ) {
                    InviteRulesCardContent(context, inviteCode, rewardState, balanceState)
                }
            }
            // Bottom action bar shared by both layouts
            Box(
                modifier = Modifier.Companion.fillMaxWidth()
                    .background(if (isDark) Color.White else Color.Blue)
            ) {
                // SpaceBetween pushes the two buttons to the ends, 26dp in from each side,
                // whatever their label widths.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth().padding(start = 26.dp, end = 26.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The only control that receives withdrawState. In the isDark layout the shape
                    // is rounded by 20dp and the colour matches the stats buttons, otherwise it is
                    // rounded by 8dp and uses the theme's primary colour.
                    Button(
                        onClick = { onBottomFirstButtonClick(withdrawState) },
                        shape = RoundedCornerShape(if (isDark) 20.dp else 8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isDark) Color(0xFFFF8F29) else MaterialTheme.colorScheme.primary
                        )
                    ) { BottomFirstButtonLabel() }
                    // Unlike the first bottom label, BottomSecondButtonLabel also receives isDark.
                    // The click goes through navigator, as the stats buttons do.
                    Button(
                        onClick = { onBottomSecondButtonClick(navigator) },
                        shape = RoundedCornerShape(if (isDark) 20.dp else 8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isDark) Color(0xFF92CD5E) else MaterialTheme.colorScheme.onBackground
                        )
                    ) { BottomSecondButtonLabel(isDark) }
                }
            }
        }

    }

}
