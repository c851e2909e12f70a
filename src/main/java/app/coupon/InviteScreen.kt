/*
 * Draws an invite-friends screen and two parts of it: a table of invite records and a header with
 * rotating notices. InviteScreen collects the view model's UI state, shows its toast, and shows
 * the invite-code and help dialogs while state flags request them. The page body is passed to
 * InviteContent inside ThemeBackground. The input and help dialogs open and close only through the
 * view model's setters, while the poster dialog's visibility and selected text are local
 * remembered state. InvitationList and InviteHeader take plain lists and colours, so they redraw
 * only from their arguments.
 */
package app.coupon

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.share.TextType
import app.ui3.showPosterDialog
import app.ui3.showTextInputDialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.InviteData
import com.valnoto.monkeyai.data.remote.InviteMarqueeItem
import com.valnoto.monkeyai.data.remote.inviteStatusLabel
import com.valnoto.monkeyai.data.remote.isInviteCompleted
import kotlinx.coroutines.delay

/**
 * Shared top-level palette. Within this file, only InviteHeader uses these colours:
 * colorBackground as its fill and colorDanger as its border.
 */
val colorSurface = Color(0xFF4C3414)
val colorAccent = Color(0xFFED6B16)
val colorBackground = Color(0xFFEF722D)
val colorDanger = Color(0xFF5D2504)
val colorWarning = Color(0xFFFFDA51)
val colorSuccess = Color(0xFFFDF7E2)

/**
 * 邀请好友页面。
 */
@Composable
fun InviteScreen(
    navController: NavController,
    vm: InviteFriendsViewModel = viewModel()
) {
    // Collecting with the lifecycle stops updates while the screen is below the started state.
    // Every later read of state uses this snapshot.
    val state by vm.uiState.collectAsStateWithLifecycle()
    val toastMessage = state.toastMessage

    val context = LocalContext.current
    val colors = rememberThemeColors()
    val scrollState = rememberScrollState()

    // These two values are kept with remember, not in the view model, so they reset when this
    // composable leaves composition or is recreated.
    var showPosterDialog by remember { mutableStateOf(false) }
    var posterInput by remember { mutableStateOf("") }

    // 提示消息变化时弹出 Toast
    LaunchedEffect(toastMessage) {
        // The effect restarts whenever the message value changes. A null or whitespace-only
        // message is skipped; otherwise one short toast is shown and vm.clearToast() is called
        // afterwards.
        if (!state.toastMessage.isNullOrBlank()) {
            Toast.makeText(context, state.toastMessage!!, Toast.LENGTH_SHORT).show()
            vm.clearToast()
        }
    }

    // 邀请码输入弹窗
    if (state.showInputDialog) {
        // Dismissing only clears the view model flag. Confirming passes the entered text to
        // submitInviteCode and does not clear the flag here.
        showTextInputDialog(
            "输入邀请码",
            "请粘贴邀请码",
            TextType,
            onDismiss = { vm.setShowInputDialog(false) },
            onConfirm = { code -> vm.submitInviteCode(code) }
        )
    }

    // The help dialog receives the whole state snapshot. Dismissing goes through
    // setShowHelpDialog(false), so the dialog stays open until the view model flag changes.
    if (state.showHelpDialog) {
        Dialog(onDismissRequest = { vm.setShowHelpDialog(false) }) {
            InviteHelpContent(colors, state)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        ThemeBackground(modifier = Modifier.fillMaxSize()) {
            // onShowPoster only sets the local flag. The showPosterDialog call below reads it as
            // visible, and posterInput, filled by that dialog's onSelect, becomes its subtitle.
            InviteContent(
                navController,
                vm,
                scrollState,
                colors,
                state,
                context,
                onShowPoster = { showPosterDialog = true }
            )
        }
    }

    // 邀请好友弹窗
    showPosterDialog(
        visible = showPosterDialog,
        title = "邀请好友",
        subtitle = posterInput,
        onDismiss = { showPosterDialog = false },
        onSelect = { posterInput = it },
    )
}

// ─── Sub Composables ─────────────────────────────────────

/** 邀请记录列表：用户、状态、时间 */
@Composable
fun InvitationList(
    list: List<InviteData>,
    colors: ThemeColors
) {
    // The table is clipped to 12.dp rounded corners before the background is drawn, so the
    // header's yellow fill stays inside the curve.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.surface.copy(alpha = 0.95f))
    ) {
        // 表头
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFE566))
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // The header weights 1, 1 and 1.2 match the data rows, so the three columns line up.
            Text(
                "用户",
                modifier = Modifier.weight(1f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "状态",
                modifier = Modifier.weight(1f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                "时间",
                modifier = Modifier.weight(1.2f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        }
        // An empty list shows one placeholder line instead of rows, and no dividers are drawn.
        if (list.isEmpty()) {
            Text(
                "暂无邀请记录",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                color = colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        } else {
            // Each row is built from a single InviteData. The index is used only to decide whether
            // a divider follows.
            list.forEachIndexed { index, invite ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    // 手机号脱敏展示
                    val phone = invite.Phone
                    // The first three and at most the last four characters are kept, so at least
                    // two stay hidden. For example, "13812345678" is shown as "138****5678".
                    val displayPhone = if (phone.length >= 7) {
                        "${phone.take(3)}****${phone.takeLast(minOf(4, phone.length - 5))}"
                    } else {
                        // Values shorter than seven characters are shown unmasked, and a blank
                        // value is shown as a dash.
                        phone.ifBlank { "—" }
                    }
                    Text(
                        displayPhone,
                        modifier = Modifier.weight(1f),
                        color = colors.textPrimary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // 状态标签
                    val status = invite.inviteStatusLabel()

                    // The completed check comes first, so it wins over the raw status codes. Codes
                    // 2 and 3 get their own colours, and any other value falls back to the plain
                    // secondary text colour.
                    val statusColor = when {
                        invite.isInviteCompleted() -> Color(0xFF4CAF50)
                        invite.inviteStatus == 2 -> Color(0xFFED6B16)
                        invite.inviteStatus == 3 -> colors.textSecondary.copy(alpha = 0.7f)
                        else -> colors.textSecondary
                    }
                    Text(
                        status,
                        modifier = Modifier.weight(1f),
                        color = statusColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    // 邀请时间
                    val timeStr = invite.CreateTime
                    // Hyphens become dots, then the text is cut to its first 16 characters. A
                    // blank or whitespace-only time shows a dash.
                    val formatted = if (timeStr.isNotBlank()) {
                        timeStr.replace("-", ".").take(16)
                    } else "—"
                    Text(
                        formatted,
                        modifier = Modifier.weight(1.2f),
                        color = colors.textSecondary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Dividers go only between rows. With three records, two dividers are drawn.
                if (index < list.lastIndex) {
                    HorizontalDivider(color = colors.divider.copy(alpha = 0.3f))
                }
            }
        }
    }
}

/**
 * Header card with an icon, a notice line that changes every three seconds, and a line showing the
 * invite count. With no notices, a fixed promotional line is shown instead.
 */
@Composable
fun InviteHeader(
    noticeList: List<InviteMarqueeItem>,
    inviteCount: String
) {
    // The index is keyed on noticeList, so a new or unequal list restarts at 0. This keeps the
    // index within the new list's size.
    var currentIndex by remember(noticeList) { mutableIntStateOf(0) }

    // 轮播切换当前通知
    LaunchedEffect(noticeList) {
        // An empty list stops the effect at once, which also keeps the modulo below from dividing
        // by zero.
        if (noticeList.isEmpty()) return@LaunchedEffect
        // The loop runs until the effect is cancelled, which happens when noticeList changes or
        // the header leaves composition.
        while (true) {
            delay(3000)
            // The index wraps around the list. With three notices it goes 0, 1, 2, 0, advancing
            // every 3000 ms.
            currentIndex = (currentIndex + 1) % noticeList.size
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorBackground)
            .border(2.dp, colorDanger, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图标
            Image(
                painter = painterResource(R.drawable.ez),
                contentDescription = null,
                modifier = Modifier.height(32.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // 滚动通知
                if (noticeList.isNotEmpty()) {
                    // Each index change animates. The new notice slides up from below by its full
                    // height while the old one slides out upward, and both fade.
                    AnimatedContent(
                        targetState = currentIndex,
                        transitionSpec = {
                            (slideInVertically { it } + fadeIn()) togetherWith
                                (slideOutVertically { -it } + fadeOut())
                        },
                        label = "inviteMarquee",
                        content = inviteMarqueeContent(noticeList)
                    )
                } else {
                    // Shown only while there are no notices. The text is kept to one line and
                    // ellipsized.
                    Text(
                        text = "邀请好友组队，双方解锁9.9元终身会员~",
                        color = Color.White,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // 已邀请数量
        Spacer(modifier = Modifier.height(4.dp))
        // inviteCount is inserted as given, with no number formatting. The start padding indents
        // this line from the card's inner edge.
        Text(
            text = "已有${inviteCount}对搭子成功解锁",
            modifier = Modifier.padding(start = 52.dp),
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 12.sp
        )
    }
}
