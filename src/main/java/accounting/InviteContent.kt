/*
 * Draws one of thirteen numbered UI fragments, chosen by kind, as a composable function object
 * that host screens call with a single argument. Most branches read state.value and cast it to the
 * type that branch expects (VipData, UserData, String or Boolean), so a host must pair each kind
 * with a state of matching type or the cast throws at composition time. Click, update and toolbar
 * handlers are built from state plus a fixed number and wrapped in remember, so each is made once
 * per call site and reused across recompositions. Only kinds 0 and 1 use the invoke argument,
 * treating it as an inner text field drawn after a placeholder.
 */
package accounting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.bill.ui2.BillScreenLambda
import app.ui.bill.StateSetter
import app.ui2.ContentFactory
import app.ui2.MultiActionLambda
import app.ui2.QuotaComposables
import app.ui2.StateSetterAction
import app.ui2.StateSetterLambda
import app.ui3.Toolbar2
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.VipData
import image.NetworkImage
import ui.emailbill.StateActionHandler

/**
 * Composable slot content shared by several screens; [kind] selects the variant
 * and [state] holds the value that variant reads or passes on.
 */
class InviteContent(
    val state: MutableState<*>,
    val kind: Int,
) : @Composable (Any?) -> Unit {

    /**
     * Full-width host for a classic Android view built by ContentFactory(19); both the factory and
     * the state-bound update object are remembered, so AndroidView receives the same instances on
     * every recomposition instead of new ones.
     */
    @Composable
    private fun renderAndroidView() {
        AndroidView(
            factory = remember { ContentFactory(19) },
            modifier = Modifier.Companion
                .fillMaxWidth(),
            update = remember { MultiActionLambda(state, 2) }
        )
    }

    @Composable
    override fun invoke(scope: Any?) {
        // Kinds 0 to 12 have their own branches; any other value, such as 13 or -1, falls through
        // to the invite-rules block at the end rather than rendering nothing.
        when (kind) {
            11 -> {
                // A state holding anything other than VipData throws ClassCastException here; the
                // flag only switches between two fixed label strings.
                val finished = (state.value as VipData).isClaim
                Text(
                    text = if (finished) {
                        "已领取"
                    } else {
                        "立即领取"
                    }
                )
            }

            10 -> {
                Row(
                    modifier = Modifier.Companion.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this avatar-and-name group all the width left in the outer
                    // row, so a long nickname is cut at the row edge by its ellipsis instead of
                    // pushing the layout wider.
                    Row(
                        modifier = Modifier.Companion.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The avatar is clipped to a 50dp circle, and the theme background is
                        // painted in the same circle behind it, so a transparent or still-loading
                        // image shows a filled disc rather than a square.
                        NetworkImage(
                            (state.value as UserData).avatarUrl,
                            null,
                            Modifier.Companion
                                .size(50.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.background, CircleShape)
                        )
                        Spacer(Modifier.Companion.width(8.dp))
                        Column {
                            // maxLines 1 with Ellipsis keeps the nickname on one line, trimming
                            // overflow with an ellipsis.
                            Text(
                                text = (state.value as UserData).nickname,
                                fontSize = 15.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(Modifier.Companion.height(4.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Level badge on a faint tint of the primary colour
                                Row(
                                    modifier = Modifier.Companion
                                        .background(
                                            MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                                            RoundedCornerShape(16.dp)
                                        )
                                        .padding(horizontal = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        (state.value as UserData).levelName,
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontSize = 11.sp,
                                        lineHeight = 20.sp
                                    )
                                }
                                Spacer(Modifier.Companion.width(6.dp))
                                // Only the height is fixed at 18dp, so the label image's width
                                // follows whatever aspect the loaded image has.
                                NetworkImage(
                                    (state.value as UserData).userLabelUrl,
                                    null,
                                    Modifier.Companion.height(18.dp)
                                )
                            }
                        }
                    }
                }
            }

            9 -> {
                // The share icon takes its click handler from StateSetterLambda built with state
                // and 27; padding sits before clickable, so the 16dp end margin does not react to
                // taps.
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "分享",
                    modifier = Modifier.Companion
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .clickable(
                            onClick = remember { StateSetterLambda(state, 27) }
                        )
                )
            }

            8 -> {
                // Modifier order matters here: the outer 16/8dp padding comes before the tinted
                // rounded background, so the tint starts inside that margin, and the second 12dp
                // padding then keeps the text away from the tinted edge.
                Box(
                    modifier = Modifier.Companion.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .background(
                            color = Color(0xffffebee),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(12.dp)
                ) {
                    // A null state value fails at the !! with NullPointerException, and a
                    // non-String value fails at the cast.
                    Text(
                        (state.value as String?)!!,
                        color = Color.Red,
                        fontSize = 14.sp
                    )
                }
            }

            7 -> {
                // This branch supplies only the click handler; the button's drawn content is
                // QuotaComposables.contentD.
                IconButton(
                    onClick = remember { StateSetterAction(state, 25) },
                    content = QuotaComposables.contentD
                )
            }

            6 -> {
                // true selects the in-progress label and false the invite label, whose surrounding
                // spaces widen the text inside its button.
                Text(
                    (if (state.value as Boolean) {
                        "生成中..."
                    } else {
                        "  立即邀请  "
                    }), color = Color.White, fontSize = 14.sp
                )
            }

            5 -> {
                // When the flag is false nothing is emitted, so this slot takes no height at all.
                if (state.value as Boolean) {
                    Box(
                        modifier = Modifier.Companion.fillMaxWidth()
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "加载中...",
                            color = Color(0xff999999),
                            fontSize = 13.sp
                        )
                    }
                }
            }

            4 -> {
                // The toolbar's menu actions are a remembered BillScreenLambda bound to state with
                // 29.
                Toolbar2.ToolbarContent(menuActions = remember { BillScreenLambda(state, 29) })
            }

            3 -> {
                // clickable is placed before padding, so the whole row including its 12dp margins
                // responds to taps.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth()
                        .clickable(onClick = remember { StateSetter(state, 13) })
                        .padding(
                            horizontal = 12.dp,
                            vertical = 12.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // painterResource loads the drawable by its numeric resource id, which must
                    // exist in the app's resources at runtime.
                    val icon = painterResource(2131230943)
                    Image(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.Companion.size(48.dp),
                    )
                    Column(
                        modifier = Modifier.Companion.fillMaxWidth()
                            .padding(start = 8.dp),
                    ) {
                        Text(
                            text = "绑定成员",
                            color = Color(0xff373737),
                            fontSize = 16.sp
                        )
                    }

                }
            }

            2 -> {
                // padding comes before size and clickable, so only the 20dp icon itself is the tap
                // target and the 16dp side margins are not.
                Image(
                    painter = painterResource(2131231093),
                    contentDescription = "分享",
                    modifier = Modifier.Companion
                        .padding(horizontal = 16.dp)
                        .size(20.dp)
                        .clickable(onClick = remember { StateActionHandler(state, 3) }),
                )
            }

            1 -> {
                // Here the invoke argument must be a composable lambda, the inner text field
                // supplied by the caller; the cast fails if the host passes anything else.
                val textField = scope as @Composable () -> Unit
                // The placeholder is emitted only while the entered text is empty, and always
                // before the field, so the field draws over it.
                if ((state.value as String)
                        .isEmpty()
                ) Text(
                    "请输入密码",
                    color = Color(0xffb0b0b0),
                    fontSize = 15.sp
                )
                textField()
            }

            0 -> {
                val textField = scope as @Composable () -> Unit
                // Box stacks its children at the centre, so the placeholder and the text field
                // overlap in the same spot rather than sitting side by side.
                Box(
                    modifier = Modifier.Companion.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    val string = state.value as String
                    if (string.isEmpty()) Text(
                        "点击填写备注",
                        color = Color(0xff999999),
                        fontSize = 14.71.sp
                    )
                    textField()
                }
            }

            // Kind 12 delegates to the shared full-width AndroidView host above.
            12 -> renderAndroidView()

            else -> {
                // Fallback block: a section heading with an accent bar, followed by a view built
                // by ContentFactory(20).
                Column(
                    modifier = Modifier.Companion.fillMaxWidth().padding(16.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val color2 = MaterialTheme.colorScheme.primary
                        // The bar is 4dp thick and 15dp tall; its end padding leaves 8dp between
                        // the bar and the heading text.
                        VerticalDivider(
                            modifier = Modifier.Companion
                                .height(15.dp)
                                .padding(end = 8.dp),
                            thickness = 4.dp,
                            color = color2
                        )
                        Text(
                            "邀请规则",
                            fontSize = 15.sp,
                        )
                    }
                    Spacer(modifier = Modifier.Companion.height(12.dp))
                    // Unlike renderAndroidView, this AndroidView has no fillMaxWidth, so its width
                    // follows the hosted view's own measurement inside the column.
                    AndroidView(
                        factory = remember { ContentFactory(20) },
                        update = remember { MultiActionLambda(state, 3) }
                    )
                }

            }
        }
    }

}
