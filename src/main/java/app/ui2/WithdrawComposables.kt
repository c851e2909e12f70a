/*
 * Composables for a withdrawal screen. WithdrawPage keeps the screen state in remembered
 * MutableState holders and fills them once through loadHairWithdrawPage. It lays out an
 * UnlockCard, the withdrawal form and its buttons inside a Scaffold; the card's button opens the
 * account dialog and the top bar button opens a feature intro. IncomeRecord and WithdrawRecord
 * each draw one three-column table row, using the same background, border, colour and
 * timestamp-trimming rules driven by the inDialog and inAccount flags. SegmentedTabs is stateless:
 * the caller owns the selected key and updates it from onSelect.
 */
package app.ui2

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.HairIncomeData
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.HairWithdrawData
import com.valnoto.monkeyai.data.remote.UserWithdrawUnlockData
import app.ui3.WithdrawAccountDialog
import app.ui3.FeatureIntroDialogs.showFeatureIntro
import androidx.navigation.NavHostController
import app.capture.Preferences.StringPreference
import app.data.state.LocalAppSkin
import androidx.compose.runtime.getValue

/**
 * Draws one pill per (key, label) pair over a stretched background image. A tab is highlighted
 * when its key equals selected, so no tab is highlighted when nothing matches, and tabs with
 * duplicate keys highlight together. A click reports the key, not the position, and the highlight
 * only moves once the caller passes the new key back in.
 */
@Composable
fun SegmentedTabs(
    selected: Int,
    tabs: List<Pair<Int, String>>,
    onSelect: (Int) -> Unit
) {
    // matchParentSize lets the image take the size the Row gives the Box without enlarging it, and
    // FillBounds stretches the image to that size regardless of aspect ratio.
    Box(contentAlignment = Alignment.Center) {
        // Background image behind the tabs
        Image(
            painterResource(2131231008),
            null,
            Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(Modifier.padding(horizontal = 8.dp, vertical = 6.dp)) {
            tabs.forEach { (key, label) ->
                val sel = selected == key
                // Background and border come before clickable and padding, so the white circle and
                // the click area both cover the whole padded pill, not just the text.
                Box(
                    modifier = (if (sel) {
                        Modifier
                            .background(Color.White, CircleShape)
                            .border(1.5.dp, Color.Black, CircleShape)
                    } else {
                        Modifier
                    })
                        .clickable { onSelect(key) }
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        label,
                        color = Color.Black,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

/**
 * One income row with type, amount and time in equal-weight columns. inDialog together with
 * inAccount gives a framed row filled with dayBad. inDialog alone uses the theme background.
 * inAccount alone stripes rows: index 0 is white, 1 is monthBad, 2 is white. Neither flag uses
 * onPrimary. A negative odd index gives -1 from % 2, so that row stays white.
 */
@Composable
fun IncomeRecord(
    m: HairIncomeData,
    inDialog: Boolean,
    inAccount: Boolean,
    index: Int = 0,
    dayBad: Color = Color.Blue,
    monthBad: Color = Color.Blue
) {
    // Row background: framed header, striped odd rows, or plain
    val bg = when {
        inDialog && inAccount -> dayBad
        inDialog -> MaterialTheme.colorScheme.background
        inAccount && index % 2 == 1 -> monthBad
        inAccount -> Color.White
        else -> MaterialTheme.colorScheme.onPrimary
    }
    // The border is applied outside the background, so the 1dp frame surrounds the filled shape.
    // Corners are rounded to 4dp only in that framed case and are square otherwise.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (inDialog && inAccount) Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                else Modifier
            )
            .background(bg, RoundedCornerShape(if (inDialog && inAccount) 4.dp else 0.dp))
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            m.type,
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Text(
            m.hairNum,
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // Outside dialogs, drop(5) removes the first five characters and dropLast(3) the last
        // three, so a string shaped like yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm. Any string of
        // eight characters or fewer comes out empty. In dialogs the full string is shown at 12sp.
        Text(
            if (!inDialog) m.createTime.drop(5).dropLast(3) else m.createTime,
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else if (inDialog) Color(0xFF777777) else Color(0xFF999999),
            fontSize = if (inDialog) 12.sp else 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The state holders themselves, not their values, go to the loader and the child composables, so
 * writes made there recompose this page. withdrawAmount is passed to both the form and the
 * buttons, so an amount typed in the form is what the buttons see.
 */
@Composable
fun WithdrawPage(nav: NavHostController) {
    val mContext = LocalContext.current
    val storeId = LocalAppSkin.current.id
    val cartoonBackground = Color(0xFFFEFAE9)
    // Only the exact skin id cartoon switches to the cream background and the cartoon styling of
    // UnlockCard; every other id uses the theme colours.
    val isCartoon = storeId == "cartoon"
    val totalData = remember { mutableStateOf(HairTotalData()) }
    val balanceLeft = remember { mutableStateOf<Double?>(null) }
    val usableBalance = remember { mutableStateOf<Double?>(null) }
    val unlockData = remember { mutableStateOf(UserWithdrawUnlockData()) }
    val stepSignIn = remember { mutableIntStateOf(1) }
    val showName = remember { mutableStateOf("") }
    val showAliAct = remember { mutableStateOf("") }
    val withdrawAmount = remember { mutableStateOf("") }

    val showDialogUnlock = remember { mutableStateOf(false) }
    val unlockStore = remember { mutableStateOf(false) }
    // Read through the preference delegate under key funDesc_6 with an empty default; it supplies
    // the text for the feature intro.
    val introContent by StringPreference("funDesc_6", "")
    // The intro stays in composition while unlockStore is true and is removed once its onDismiss
    // clears the flag.
    if (unlockStore.value) {
        showFeatureIntro(introContent, onDismiss = {
            unlockStore.value = false
        })
    }

    // Keyed on Unit, the load runs once when the page enters composition and is not restarted on
    // recomposition. It is cancelled if the page leaves composition first.
    LaunchedEffect(Unit) {
        loadHairWithdrawPage(totalData, unlockData, showName, showAliAct)
    }

    // The dialog is prefilled with the current account and name, so reopening it after a save
    // shows the saved values.
    if (showDialogUnlock.value) {
        WithdrawAccountDialog(
            showAliAct.value,
            showName.value,
            {
                showDialogUnlock.value = false
            },
            { account, name ->
                showName.value = name
                // The visible state is written and the dialog closed before saveAlipayAccount
                // runs, so the next composition already shows the new name and account.
                showAliAct.value = account
                showDialogUnlock.value = false
                saveAlipayAccount(mContext, name, account)
            }
        )
    }

    Scaffold(
        topBar = {
            Button(
                onClick = { unlockStore.value = true },
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(
                    "请求「确认提现」",
                    color = Color.Black
                )
            }
        },
        containerColor = if (isCartoon) cartoonBackground else MaterialTheme.colorScheme.background,
        content = { padding ->
            Column(Modifier.padding(padding)) {
                UnlockCard(unlockData.value, isCartoon, {
                    showDialogUnlock.value = true
                })
                // Both children receive the same withdrawAmount holder; this is the only link
                // between the form and the buttons.
                HairWithdrawForm(totalData, withdrawAmount)
                HairWithdrawButtons(mContext, withdrawAmount, nav)
            }
        }
    )
}

/**
 * Uses the same layout and styling rules as IncomeRecord, applied to amount, audit status and
 * createdAt. With inDialog set, the first column shows a fixed label instead of m.withdrawAmount.
 * The other two columns still show m's status and time.
 */
@Composable
fun WithdrawRecord(
    m: HairWithdrawData,
    inDialog: Boolean,
    inAccount: Boolean,
    index: Int = 0,
    dayBad: Color = Color.Blue,
    monthBad: Color = Color.Blue
) {
    // Row background: framed header, striped odd rows, or plain
    val bg = when {
        inDialog && inAccount -> dayBad
        inDialog -> MaterialTheme.colorScheme.background
        inAccount && index % 2 == 1 -> monthBad
        inAccount -> Color.White
        else -> MaterialTheme.colorScheme.onPrimary
    }
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (inDialog && inAccount) Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                else Modifier
            )
            .background(bg, RoundedCornerShape(if (inDialog && inAccount) 4.dp else 0.dp))
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            if (inDialog) "提现金额" else m.withdrawAmount.toString(),
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Text(
            m.withdrawAuditStatus,
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Text(
            if (!inDialog) m.createdAt.drop(5).dropLast(3) else m.createdAt,
            Modifier.weight(1f),
            color = if (inAccount) Color.Black else if (inDialog) Color(0xFF777777) else Color(0xFF999999),
            fontSize = if (inDialog) 12.sp else 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Stateless card that renders ud and binds onClick to the button at the end of the last line.
 * isCartoon replaces the theme colours with fixed cream and orange ones and adds black borders
 * around the card, the track and the button.
 */
@Composable
fun UnlockCard(ud: UserWithdrawUnlockData, isCartoon: Boolean, onClick: () -> Unit) {
    val cartoonBackground = Color(0xFFFFF8E1)
    val borderColor = Color.Black
    val cartoonTrack = Color(0xFFFFEB93)
    val cartoonAccent = Color(0xFFFFA901)
    val bgColor = MaterialTheme.colorScheme.primaryContainer
    val trackColor = MaterialTheme.colorScheme.background
    val accentColor = MaterialTheme.colorScheme.primary

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isCartoon) Modifier.border(1.5.dp, borderColor, RoundedCornerShape(12.dp))
                else Modifier
            )
            .background(if (isCartoon) cartoonBackground else bgColor, RoundedCornerShape(10.dp))
            .padding(10.dp)
    ) {
        Column {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "记账解锁更多提现额度",
                    color = if (isCartoon) borderColor else MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    "当前每日提现额度：${ud.unlockAmount}",
                    color = if (isCartoon) Color(0xFF666666)
                    else MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
                    fontSize = 10.sp
                )
            }
            Spacer(Modifier.height(5.dp))
            // Progress towards the next unlock
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .then(
                        if (isCartoon) Modifier.border(1.dp, borderColor, RoundedCornerShape(4.dp))
                        else Modifier
                    )
                    .background(if (isCartoon) cartoonTrack else trackColor, RoundedCornerShape(4.dp))
            ) {
                // The fill covers nextUnlockProgress as a fraction of the track width: 0.4 fills
                // 40% and 0 leaves only the track visible. The value is expected to be in 0..1,
                // and the fill takes the 8dp height of the track.
                Box(
                    Modifier
                        .fillMaxWidth(ud.nextUnlockProgress.toFloat())
                        .fillMaxHeight()
                        .background(if (isCartoon) cartoonAccent else accentColor, RoundedCornerShape(4.dp))
                )
            }
            Spacer(Modifier.height(5.dp))
            Column(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "还需自动记账 ",
                        color = if (isCartoon) borderColor else MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 10.sp
                    )
                    Text(
                        ud.nextBillCount.toString(),
                        color = if (isCartoon) Color(0xFFFFA901) else MaterialTheme.colorScheme.primary,
                        fontSize = 10.sp,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        " 次，可解锁每日提现 ",
                        color = if (isCartoon) borderColor else MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 10.sp
                    )
                    // nextUnlockAmount is already a string and is shown unchanged, highlighted in
                    // the accent colour like the bill count before it.
                    Text(
                        ud.nextUnlockInfo.nextUnlockAmount,
                        color = if (isCartoon) Color(0xFFFFA901) else MaterialTheme.colorScheme.primary,
                        fontSize = 10.sp,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        " 元",
                        color = if (isCartoon) borderColor else MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 10.sp
                    )
                    // Fills the rest of the line so the button sits at the end
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // clickable comes after border and background but before padding, so a tap
                        // anywhere on the padded pill calls onClick.
                        Text(
                            "解锁更多",
                            Modifier
                                .then(
                                    if (isCartoon) Modifier.border(1.dp, borderColor, RoundedCornerShape(12.dp))
                                    else Modifier
                                )
                                .background(
                                    if (isCartoon) Color.White else MaterialTheme.colorScheme.primary,
                                    RoundedCornerShape(12.dp)
                                )
                                .clickable { onClick() }
                                .padding(horizontal = 6.dp, vertical = 3.dp),
                            color = if (isCartoon) borderColor else Color.White,
                            fontSize = 8.sp
                        )
                    }
                }
            }
        }
    }
}
