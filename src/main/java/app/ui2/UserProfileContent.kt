/*
 * Draws one of two ColumnScope blocks depending on variant: profile rows built from userState, or
 * a share picker with two tappable targets. Each profile row only sets one of the three Boolean
 * states to true on tap, and whatever observes that state reacts to it. Each share target hands
 * all four states to ShareClickAction along with the code 1 or 2. Reading userState.value inside
 * the composable makes the rows recompose when the user data changes.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.ProfileItem
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.UserData

class UserProfileContent(
    private val userState: MutableState<UserData>,
    private val nicknameState: MutableState<Boolean>,
    private val sexState: MutableState<Boolean>,
    private val ageState: MutableState<Boolean>,
    private val variant: Int
) {
    // Variant 0 is the profile card content, any other variant the share sheet content
    @Composable
    fun ColumnScope.Content() {
        when (variant) {
            0 -> {
                // The trailing lambda is the row's click handler. It only sets nicknameState to
                // true and never resets it here.
                ProfileItem(
                    desc = "昵称",
                    text = userState.value.nickname,
                ) {
                    nicknameState.value = true
                }

                ProfileItem(
                    desc = "性别",
                    text = if (userState.value.sex == 0) "未填写" else if (userState.value.sex == 1) "男" else "女",
                ) {
                    sexState.value = true
                }

                ProfileItem(
                    desc = "年龄",
                    text = if (userState.value.age > 0) userState.value.age.toString() else "未填写",
                ) {
                    ageState.value = true
                }
            }

            else -> {
                // Share sheet: a centered title above a row of evenly spaced targets.
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("——分享到——")
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // clickable wraps the whole column, so the icon, spacer and label form a
                        // single tap target.
                        Column(
                            modifier =
                                Modifier.clickable(
                                    onClick = remember { ShareClickAction(userState, nicknameState, sexState, ageState, 1) },
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A null contentDescription leaves the icon unlabeled for
                            // accessibility services, and the text below names the target.
                            Image(
                                painter = painterResource(id = R.drawable.share_wx),
                                contentDescription = null,
                            )
                            Spacer(Modifier.height(5.dp))
                            Text(
                                "微信好友",
                                fontSize = 14.sp,
                            )
                        }

                        Column(
                            modifier =
                                Modifier.clickable(
                                    onClick = remember { ShareClickAction(userState, nicknameState, sexState, ageState, 2) },
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.share_circle),
                                contentDescription = null,
                            )
                            Spacer(Modifier.height(5.dp))
                            Text(
                                "微信朋友圈",
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
