/*
 * Draws a red packet center screen in Jetpack Compose: a balance card with a withdraw button, a
 * two-tab switch, and either a new-user progress card or a list of per-year reward rows.
 * RedPacketCenterScreen keeps all screen state in remembered MutableState holders and passes plain
 * values and callbacks down to the composables below it, which hold no data of their own beyond
 * dialog toggles. Data comes from launchRedPacketLoad, which runs loadRedPacketCenter on an IO
 * coroutine and writes into those holders, so the screen recomposes. A claim tap stores a row
 * index that a keyed effect turns into a draw call and a result dialog.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import app.ui3.FeatureIntroDialogs
import app.capture.Preferences
import app.data.state.LocalAppSkin
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.invitedCommissionSuffix
import com.valnoto.monkeyai.data.remote.isRedPacketAmountPositive
import com.valnoto.monkeyai.data.remote.isRedPacketYearEffectivelyClaimable
import com.valnoto.monkeyai.data.remote.isRedPacketYearOpenForAccounting
import com.valnoto.monkeyai.data.remote.isRedPacketYearWaitingUnlock
import com.valnoto.monkeyai.data.remote.redPacketCenterGiftProgress
import com.valnoto.monkeyai.data.remote.redPacketLockedAmount
import com.valnoto.monkeyai.data.remote.redPacketUnlockProgress
import com.valnoto.monkeyai.data.remote.redPacketYearStatusLabel
import com.valnoto.monkeyai.data.remote.redPacketYearUnlockHint
import com.valnoto.monkeyai.data.remote.redPacketYearUnlockMinMonths
import com.valnoto.monkeyai.data.remote.redPacketYearUnlockMinValidBills
import com.valnoto.monkeyai.data.remote.yearEffectiveRewardAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows an amount with its integer part and its decimal part in separate font sizes. */
@Composable
fun AmountText(amount: String, integerFontSize: TextUnit, decimalFontSize: TextUnit, color: Color) {
     // Splits on every dot, so "12.50" gives "12" and "50", and "12" gives a single part with no
     // decimal text.
     val parts = amount.split(".")
     Row(verticalAlignment = Alignment.Bottom) {
          // An empty or blank integer part, as for ".5" or "", is drawn as "0"; for ".5" the
          // decimal text ".5" still follows.
          Text(text = parts[0].ifBlank { "0" }, color = color, fontSize = integerFontSize, lineHeight = integerFontSize)
          if (parts.size > 1) {
               // Only the first two pieces are drawn, so with two dots the text after the second
               // dot does not appear. Both texts use the integer line height, so with bottom
               // alignment they share one baseline area.
               Text(text = "." + parts[1], color = color, fontSize = decimalFontSize, lineHeight = integerFontSize)
          }
     }
}

/**
 * Wraps WithdrawSection in an elevated card with a horizontal gradient. Cartoon mode swaps the
 * shadow for a 2dp black outline and uses black text instead of the theme's onPrimary.
 */
@Composable
fun BalanceCard(data: RedPacketBalanceData, isCartoon: Boolean, onWithdrawClick: () -> Unit) {
     val accentColor = Color(0xFFFFA901)
     val lightColor = Color(0xFFFFEB93)
     val textColor = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onPrimary
     val elevation = if (!isCartoon) 6.dp else 0.dp
     val shape = RoundedCornerShape(16.dp)
     // The border goes on the card's outer modifier so it traces the same 16dp rounded shape as
     // the card itself.
     var modifier: Modifier = Modifier
     if (isCartoon) {
          modifier = modifier.border(2.dp, Color.Black, RoundedCornerShape(16.dp))
     }
     ElevatedCard(modifier = modifier, shape = shape, elevation = CardDefaults.cardElevation(defaultElevation = elevation)) {
          Column(
               modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(accentColor, lightColor)))
                    .padding(16.dp)
          ) {
               WithdrawSection(data, isCartoon, textColor, onWithdrawClick)
          }
     }
}

/**
 * Draws a pill-style tab switch over a stretched background image. tabs pairs a tab value with its
 * title; onClick gets the value, not the list position.
 */
@Composable
fun TabRow(selectedTab: Int, tabs: List<Pair<Int, String>>, onClick: (Int) -> Unit) {
     Box(contentAlignment = Alignment.Center) {
          // matchParentSize sizes the image to the Box after the Row below has measured, so the
          // picture stretches to fit however many tabs there are.
          Image(
               painter = painterResource(2131231008),
               contentDescription = null,
               modifier = Modifier.matchParentSize(),
               contentScale = ContentScale.FillBounds
          )
          Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp)) {
               for ((value, title) in tabs) {
                    // The selected tab gets a white circle with a black outline; every other tab
                    // is drawn with no background.
                    val tabModifier = if (selectedTab == value) {
                         Modifier
                              .background(Color.White, CircleShape)
                              .border(1.5.dp, Color.Black, CircleShape)
                    } else {
                         Modifier
                    }
                    // The tab modifier comes first, so the click area and the padding sit inside
                    // the highlight shape.
                    Box(
                         modifier = tabModifier
                              .clickable { onClick(value) }
                              .padding(horizontal = 8.dp, vertical = 6.dp),
                         contentAlignment = Alignment.Center
                    ) {
                         Text(text = title, color = Color.Black, fontSize = 12.sp)
                    }
               }
          }
     }
}

/**
 * Root screen composable. It starts loads on entry and on each resume, switches between the two
 * tabs, and runs year claims through claimingItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedPacketCenterScreen(navController: NavHostController, initialTab: Int = 1) {
     val context = LocalContext.current
     // Cartoon styling applies only when the current skin id is exactly "cartoon"; any other id
     // uses the Material theme colors.
     val cartoon = LocalAppSkin.current.id == "cartoon"
     val cartoonBackground = Color(0xFFFEFAE9)

     val balance = remember { mutableStateOf(RedPacketBalanceData()) }
     val yearList = remember { mutableStateOf(RedPacketYearListData()) }
     val yearExtra = remember { mutableStateOf<Any?>(null) }
     val newUser = remember { mutableStateOf(RedPacketNewUserData()) }
     val loading = remember { mutableStateOf(true) }
     val hasLoadedOnce = remember { mutableStateOf(true) }
     val newUserExtra = remember { mutableStateOf<Any?>(null) }
     val pageExtra = remember { mutableStateOf<Any?>(null) }
     // Only an initialTab of 2 opens the second tab; every other value, including 0 or 3, opens
     // tab 1.
     val selectedTab = remember { mutableIntStateOf(if (initialTab != 2) 1 else 2) }
     val payMethod = remember { mutableStateOf("") }
     val cardIdentifier = remember { mutableStateOf("") }
     val hasBindAccount = remember { mutableStateOf(false) }
     // Index into yearList items of the row being claimed, or null when no claim is running. It is
     // also the key of the claim effect below.
     val claimingItem = remember { mutableStateOf<Int?>(null) }
     val resultMessage = remember { mutableStateOf("") }
     // Holds the year of the claimed item; the result dialog title shows it.
     val resultType = remember { mutableIntStateOf(0) }
     val showResultDialog = remember { mutableStateOf(false) }
     val showFunctionIntro = remember { mutableStateOf(false) }
     // Read once per composition lifetime from preferences under key "funDesc_19". If it is blank,
     // the info button in the top bar is hidden.
     val functionIntroText = remember { mutableStateOf(Preferences(context).getStringPref("funDesc_19", "")) }

     // Runs once when the screen first enters composition.
     LaunchedEffect(Unit) {
          launchRedPacketLoad(context, loading, hasLoadedOnce, balance, yearList, yearExtra, newUser, newUserExtra)
     }

     // Read during composition. If there is no current back stack entry, the lifecycle is null and
     // the resume reload below does nothing.
     val lifecycle = navController.currentBackStackEntry?.lifecycle
     LaunchedEffect(lifecycle) {
          // Reload whenever the screen comes back to the foreground.
          lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
               // The block restarts each time the entry reaches RESUMED. launchRedPacketLoad
               // starts its own IO scope, so a load already begun keeps running even after
               // repeatOnLifecycle cancels the block.
               launchRedPacketLoad(context, loading, hasLoadedOnce, balance, yearList, yearExtra, newUser, newUserExtra)
          }
     }


     // Recomputed on every recomposition from the latest new-user and year-list values; the
     // new-user tab shows this value instead of the raw newUser state.
     val giftProgress = redPacketCenterGiftProgress(newUser.value, yearList.value)

     if (showFunctionIntro.value) {
          FeatureIntroDialogs.showFeatureIntro(content = functionIntroText.value, onDismiss = { showFunctionIntro.value = false })
     }

     if (showResultDialog.value) {
          // The first two callbacks close the dialog and reload so the claimed year's new status
          // shows; the third only closes it.
          showRedPacketDialog(
               "恭喜！${resultType.intValue}年度红包已领取",
               resultMessage.value,
               "",
               {
                    showResultDialog.value = false
                    launchRedPacketLoad(context, loading, hasLoadedOnce, balance, yearList, yearExtra, newUser, newUserExtra)
               },
               {
                    showResultDialog.value = false
                    launchRedPacketLoad(context, loading, hasLoadedOnce, balance, yearList, yearExtra, newUser, newUserExtra)
               },
               { showResultDialog.value = false }
          )
     }

     // A tapped claimable year is drawn; the row shows "领取中..." until the answer is in.
     LaunchedEffect(claimingItem.value) {
          // Returns early when the index is null, or when the list has changed and the index is
          // out of range, as getOrNull gives null.
          val item = claimingItem.value?.let { yearList.value.items.orEmpty().getOrNull(it) } ?: return@LaunchedEffect
          drawRedPacketYear(context, item.year, yearList, resultMessage, resultType, showResultDialog)
          // Clearing the key restarts this effect with null, which returns at once. Tapping the
          // same row again while the claim runs changes nothing, because the key stays the same.
          claimingItem.value = null
     }

     val rootColor = if (cartoon) cartoonBackground else MaterialTheme.colorScheme.background

     Scaffold(
          topBar = {
               TopAppBar(
                    title = { Text(text = "红包中心") },
                    navigationIcon = {
                         IconButton(onClick = { navController.popBackStack() }) {
                              Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                         }
                    },
                    actions = {
                         if (functionIntroText.value.isNotBlank()) {
                              IconButton(onClick = { showFunctionIntro.value = true }) {
                                   Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                              }
                         }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                         containerColor = if (cartoon) cartoonBackground else MaterialTheme.colorScheme.background
                    )
               )
          },
          containerColor = rootColor
     ) { innerPadding ->
          Column(
               modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp),
               verticalArrangement = Arrangement.spacedBy(12.dp)
          ) {
               // The withdraw callback navigates to the "redPacketWithdraw" route.
               BalanceCard(balance.value, cartoon) { navController.navigate("redPacketWithdraw") }
               TabRow(selectedTab.intValue, listOf(1 to "新人红包", 2 to "红包中心")) { selectedTab.intValue = it }
               // The spinner replaces both tabs' content while loading is true, whichever tab is
               // selected.
               if (loading.value) {
                    Box(
                         modifier = Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 24.dp),
                         contentAlignment = Alignment.Center
                    ) {
                         CircularProgressIndicator()
                    }
               } else if (selectedTab.intValue == 1) {
                    // An empty claim label is passed, so NewUserProgressBar never draws its label
                    // line from this screen.
                    NewUserProgressBar(giftProgress, "", cartoon)
               } else {
                    // The current claimingItem index is passed on so the matching row can show its
                    // claiming state; the accounting action here pops the back stack.
                    YearRedPacketList(
                         yearList.value,
                         yearList.value.items.orEmpty(),
                         claimingItem.value,
                         cartoon,
                         { index -> claimingItem.value = index },
                         { navController.popBackStack() }
                    )
               }
          }
     }
}

/**
 * Starts a load on a new IO coroutine that is not tied to any composition or lifecycle. It returns
 * right away, and the load writes its results into the given state holders when it finishes.
 */
fun launchRedPacketLoad(
     context: Context,
     loading: MutableState<Boolean>,
     hasLoadedOnce: MutableState<Boolean>,
     balance: MutableState<RedPacketBalanceData>,
     yearList: MutableState<RedPacketYearListData>,
     yearExtra: MutableState<Any?>,
     newUser: MutableState<RedPacketNewUserData>,
     newUserExtra: MutableState<Any?>
) {
     CoroutineScope(Dispatchers.IO).launch {
          loadRedPacketCenter(context, loading, hasLoadedOnce, balance, yearList, yearExtra, newUser, newUserExtra)
     }
}

/**
 * Shows the new-user amount with an unlock bar. A blank unlocked amount counts as "0.00" in both
 * the locked-amount and progress calculations.
 */
@Composable
fun NewUserProgressBar(newUser: RedPacketNewUserData, claimLabel: String, isCartoon: Boolean) {
     val displayAmount = newUser.displayAmount
     val unlockedAmount = newUser.unlockedAmount

     // Every later branch depends on these two positivity checks.
     val isDisplayValid = isRedPacketAmountPositive(displayAmount)
     val isUnlockedValid = isRedPacketAmountPositive(unlockedAmount)

     // Example: displayAmount "10.00" with a blank unlockedAmount calls
     // redPacketLockedAmount("10.00", "0.00"). A non-positive display amount gives an empty
     // string, which hides the locked line.
     val lockedAmount = if (isDisplayValid) redPacketLockedAmount(displayAmount, unlockedAmount.ifBlank { "0.00" }) else ""

     // With no positive display amount, progress stays 0f, and the bar is not drawn anyway.
     val progress = if (isDisplayValid) redPacketUnlockProgress(displayAmount, unlockedAmount.ifBlank { "0.00" }) else 0f

     val borderModifier = if (isCartoon) {
          Modifier.border(1.5.dp, Color.Black, RoundedCornerShape(16.dp))
     } else {
          Modifier
     }
     val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
     Card(
          modifier = Modifier.fillMaxWidth().then(borderModifier),
          shape = RoundedCornerShape(16.dp),
          colors = CardDefaults.cardColors(containerColor = containerColor),
          elevation = CardDefaults.cardElevation(defaultElevation = if (!isCartoon) 2.dp else 0.dp)
     ) {
          val textColor = if (isCartoon) Color.Black else Color.Unspecified
          Column(modifier = Modifier.padding(16.dp)) {
               if (claimLabel.isNotBlank()) {
                    Text(text = claimLabel, color = textColor, fontSize = 14.sp)
               }
               // A non-positive display amount is shown as "0.00", and the bar and detail lines
               // below are skipped.
               AmountText(if (isDisplayValid) displayAmount else "0.00", 28.sp, 16.sp, textColor)
               if (isDisplayValid) {
                    LinearProgressIndicator(
                         progress = { progress },
                         modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                    )
                    // The unlocked line appears only for a positive unlocked amount, so "0.00" or
                    // blank shows nothing.
                    if (isUnlockedValid) {
                         Text(text = unlockedAmount, color = textColor, fontSize = 12.sp)
                    }
                    if (lockedAmount.isNotBlank()) {
                         Text(text = lockedAmount, color = textColor, fontSize = 12.sp)
                    }
               }
          }
     }
}

/**
 * Lazily lists year rows. totalPool carries the index of the row being claimed; only the row at
 * that position is marked as claiming, and null marks none.
 */
@Composable
fun YearRedPacketList(
     yearList: RedPacketYearListData,
     items: List<RedPacketYearItem>,
     totalPool: Int?,
     isCartoon: Boolean,
     onClick: (Int) -> Unit,
     showAccount: () -> Unit
) {
     // fillMaxSize takes the space left in the parent Column below the tab row.
     LazyColumn(modifier = Modifier.fillMaxSize()) {
          // Rows are keyed by position only, so state remembered inside a row, such as its dialog
          // toggles, stays with the index if the list order changes.
          itemsIndexed(items) { index, item ->
               YearRewardRow(item, yearList, items, totalPool == index, isCartoon, { onClick(index) }, showAccount)
          }
     }
}

/**
 * Draws a card of small text lines over a vertical gradient, one Text per string in items, in list
 * order. An empty list leaves only the padded gradient box.
 */
@Composable
fun InfoSection(items: List<String>, isCartoon: Boolean) {
     val highlightColor = Color(0xFFFFEB93)
     val lightColor = Color(0xFFFFFDF5)
     val shape = RoundedCornerShape(16.dp)
     var borderModifier: Modifier = Modifier
     if (isCartoon) {
          borderModifier = borderModifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
     }
     val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
     Card(
          modifier = Modifier.fillMaxWidth().then(borderModifier),
          shape = shape,
          colors = CardDefaults.cardColors(containerColor = containerColor)
     ) {
          Column(
               modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(highlightColor, lightColor)))
                    .padding(16.dp),
               verticalArrangement = Arrangement.spacedBy(4.dp)
          ) {
               // Cartoon mode uses black text; otherwise the text is a fixed gray, not a theme
               // color.
               val textColor = if (isCartoon) Color.Black else Color(0xFF666666)
               for (item in items) {
                    Text(text = item, color = textColor, fontSize = 12.sp)
               }
          }
     }
}

/**
 * Shows the withdrawable amount with a withdraw button. Below it, a tip line appears only when
 * withdrawing is not allowed.
 */
@Composable
fun WithdrawSection(balance: RedPacketBalanceData, isCartoon: Boolean, color: Color, withdrawClick: () -> Unit) {
     Column {
          Row(
               modifier = Modifier.fillMaxWidth(),
               horizontalArrangement = Arrangement.SpaceBetween,
               verticalAlignment = Alignment.CenterVertically
          ) {
               Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "可提现金额：¥ ", color = color, fontSize = 13.sp)
                    // A blank withdrawable value is shown as "0.00".
                    Text(text = balance.withdrawable.ifBlank { "0.00" }, color = color, fontSize = 16.sp)
               }
               val borderModifier = if (isCartoon) {
                    Modifier.border(1.dp, Color.Black, RoundedCornerShape(12.dp))
               } else {
                    Modifier
               }
               // In non-cartoon mode the image and text share this Box, both aligned to the start.
               // The 22dp start padding on the text keeps it clear of the 20dp image.
               Box(
                    modifier = borderModifier
                         .background(Color(0xFFF1F8F3), RoundedCornerShape(12.dp))
                         .clickable { withdrawClick() },
                    contentAlignment = Alignment.CenterStart
               ) {
                    if (!isCartoon) {
                         Image(painter = painterResource(2131231084), contentDescription = null, modifier = Modifier.size(20.dp))
                    }
                    Text(
                         text = "提现",
                         modifier = Modifier.padding(
                              start = if (isCartoon) 10.dp else 22.dp,
                              top = if (isCartoon) 4.dp else 0.dp,
                              end = if (!isCartoon) 8.dp else 10.dp,
                              bottom = if (isCartoon) 4.dp else 0.dp
                         ),
                         color = if (isCartoon) Color.Black else Color(0xFF42C86D),
                         fontSize = 12.sp
                    )
               }
          }
          // Shown only when both hold: canWithdraw is false and withdrawTip has non-blank text.
          if (!balance.canWithdraw && !balance.withdrawTip.isBlank()) {
               Spacer(modifier = Modifier.height(4.dp))
               Text(
                    text = balance.withdrawTip,
                    color = if (isCartoon) Color(0xFF666666) else color.copy(alpha = 0.9f),
                    fontSize = 11.sp
               )
          }
     }
}

/**
 * One table row of three equal-weight centered columns, with an optional red note under non-header
 * rows. Headers and striping are styled only in cartoon mode.
 */
@Composable
fun LabeledTextRow(
     label: String,
     value: String,
     extra: String,
     note: String,
     isHeader: Boolean,
     isCartoon: Boolean,
     rowIndex: Int = 0,
     headerColor: Color = Color.Unspecified,
     stripeColor: Color = Color.Unspecified
) {
     // The first matching case wins. For example, a cartoon body row with rowIndex 3 gets
     // stripeColor, and with rowIndex 4 it gets white. Outside cartoon mode, rowIndex has no
     // effect.
     val backgroundColor = when {
          isHeader && isCartoon -> headerColor
          isHeader -> MaterialTheme.colorScheme.background
          isCartoon && rowIndex % 2 == 1 -> stripeColor
          isCartoon -> Color.White
          else -> MaterialTheme.colorScheme.onPrimary
     }
     val borderModifier = if (isHeader && isCartoon) {
          Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
     } else {
          Modifier
     }
     // The horizontal padding comes before the border and background, so both are inset 16dp from
     // the row edges.
     Column(
          modifier = Modifier
               .fillMaxWidth()
               .padding(horizontal = 16.dp)
               .then(borderModifier)
               .background(backgroundColor, if (isHeader && isCartoon) RoundedCornerShape(4.dp) else RoundedCornerShape(0.dp))
               .padding(vertical = 4.dp)
     ) {
          Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
               Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = if (isCartoon) Color.Black else Color(0xFF777777),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
               )
               Text(
                    text = value,
                    modifier = Modifier.weight(1f),
                    color = if (isCartoon) Color.Black else Color(0xFF777777),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
               )
               // Body rows draw the third column smaller and lighter than the first two; header
               // rows keep it the same size.
               Text(
                    text = extra,
                    modifier = Modifier.weight(1f),
                    color = if (isCartoon) Color.Black else if (isHeader) Color(0xFF777777) else Color(0xFF999999),
                    fontSize = if (isHeader) 12.sp else 10.sp,
                    textAlign = TextAlign.Center
               )
          }
          // Notes are never shown on header rows, even when note is set.
          if (!isHeader && !note.isBlank()) {
               Text(
                    text = note,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp),
                    color = Color(0xFFFF5252),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
               )
          }
     }
}

/**
 * Works out a year's action button from four flags, whose first match sets the label, color and
 * tap action: claiming, claimable, waiting to unlock, then finished or open for accounting.
 */
@Composable
fun YearItemCard(
     item: RedPacketYearItem,
     amount: String,
     yearItems: List<RedPacketYearItem>,
     isClaiming: Boolean,
     isCartoon: Boolean,
     onClaim: () -> Unit,
     onAccounting: () -> Unit
) {
     val isWaitingUnlock = isRedPacketYearWaitingUnlock(item, yearItems)
     val canActuallyClaim = isRedPacketYearEffectivelyClaimable(item, yearItems)
     val showBookkeeping = isRedPacketYearOpenForAccounting(item, yearItems)
     // Status 2 and 3 both count as finished; any other status relies on the helper checks above.
     val isFinished = item.status == 2 || item.status == 3

     // Remembered per row, so each year has its own unlock dialog toggle.
     val showUnlockProgress = remember { mutableStateOf(false) }

     val statusText = redPacketYearUnlockHint(item, yearItems)

     // When the helper gives no hint, a fixed message built from the year's minimum month count is
     // used instead.
     val unlockDetails = if (statusText.isBlank()) "请先补齐更近年度微信、支付宝各满 " + redPacketYearUnlockMinMonths(item) + " 个月" else statusText

     if (showUnlockProgress.value) {
          AlertDialog(
               onDismissRequest = { showUnlockProgress.value = false },
               confirmButton = {
                    TextButton(onClick = { showUnlockProgress.value = false }) {
                         Text(text = "知道了")
                    }
               },
               title = { Text(text = "待解锁") },
               text = { Text(text = unlockDetails) }
          )
     }

     // Order matters. A row that is both claimable and finished shows the claim label, and the
     // finished status label appears only when claimable and waiting are both false.
     val actionText = when {
          isClaiming -> "领取中..."
          canActuallyClaim -> "领取 " + formatTaskAmountDisplay(amount) + " 元"
          isWaitingUnlock -> "待解锁"
          isFinished -> redPacketYearStatusLabel(item)
          showBookkeeping -> "去记账"
          else -> "待解锁"
     }

     // Nothing to do while claiming or once the reward is settled.
     val clickable = !(isClaiming || !canActuallyClaim && !isWaitingUnlock && isFinished)

     val borderModifier = if (isCartoon) {
          Modifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
     } else {
          Modifier
     }

     // The background colors follow the same precedence as actionText, so a button's label and
     // color always come from the same case.
     val backgroundColor = when {
          canActuallyClaim && isCartoon -> Color(0xFFFFEB93)
          canActuallyClaim -> MaterialTheme.colorScheme.primary
          isWaitingUnlock -> Color(0xFFFF8A00)
          isFinished && isCartoon -> Color(0xFFFFEB93)
          isFinished -> Color(0xFFE8F5E9)
          showBookkeeping -> Color(0xFF3F51B5)
          else -> Color(0xFFFF8A00)
     }

     val clickModifier = if (clickable) {
          Modifier.clickable {
               // No branch matches a row that is clickable but neither claimable, waiting nor open
               // for accounting, so a tap on it does nothing.
               when {
                    canActuallyClaim -> onClaim()
                    isWaitingUnlock -> showUnlockProgress.value = true
                    showBookkeeping -> onAccounting()
               }
          }
     } else {
          Modifier
     }

     val actionColor = when {
          canActuallyClaim && isCartoon -> Color.Black
          canActuallyClaim -> Color.White
          isWaitingUnlock -> Color.White
          isFinished && isCartoon -> Color.Black
          isFinished -> Color(0xFF42C86D)
          showBookkeeping -> Color.White
          else -> Color.White
     }

     Box(
          modifier = borderModifier
               .background(backgroundColor, RoundedCornerShape(16.dp))
               .then(clickModifier)
               .padding(horizontal = 12.dp, vertical = 6.dp)
     ) {
          Text(text = actionText, color = actionColor, fontSize = 12.sp)
     }
}

/**
 * One card for a year: the amount with the commission suffix and the unlock progress on the left,
 * and the action button on the right.
 */
@Composable
fun YearRewardRow(
     item: RedPacketYearItem,
     total: RedPacketYearListData,
     yearItems: List<RedPacketYearItem>,
     isClaiming: Boolean,
     isCartoon: Boolean,
     onClaim: () -> Unit,
     onAccounting: () -> Unit
) {
     // The amount is taken from both the item and the whole list data, not from the item alone.
     val amount = item.yearEffectiveRewardAmount(total)
     // The suffix is added only to the displayed text; YearItemCard gets the bare amount for its
     // claim label.
     val suffix = total.invitedCommissionSuffix()

     val borderModifier = if (isCartoon) {
          Modifier.border(1.5.dp, Color.Black, RoundedCornerShape(16.dp))
     } else {
          Modifier
     }
     val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
     Card(
          modifier = Modifier.fillMaxWidth().then(borderModifier),
          shape = RoundedCornerShape(16.dp),
          colors = CardDefaults.cardColors(containerColor = containerColor),
          elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 2.dp)
     ) {
          Row(
               modifier = Modifier.fillMaxWidth().padding(16.dp),
               verticalAlignment = Alignment.CenterVertically
          ) {
               Column(modifier = Modifier.weight(1f)) {
                    Text(text = amount + suffix, color = if (isCartoon) Color.Black else Color.Unspecified, fontSize = 16.sp)
                    UnlockProgressDetails(item)
               }
               YearItemCard(item, amount, yearItems, isClaiming, isCartoon, onClaim, onAccounting)
          }
     }
}

/**
 * Shows month and bill-count progress for a year as styled text. Tapping it opens a dialog that
 * repeats the minimum-month requirement.
 */
@Composable
fun UnlockProgressDetails(item: RedPacketYearItem) {
     val expanded = remember { mutableStateOf(false) }

     // The same minimum is the denominator for both the WeChat and the Alipay counts.
     val minMonths = redPacketYearUnlockMinMonths(item)

     if (expanded.value) {
          AlertDialog(
               onDismissRequest = { expanded.value = false },
               confirmButton = {
                    TextButton(onClick = { expanded.value = false }) {
                         Text(text = "知道了")
                    }
               },
               title = { Text(text = "解锁进度") },
               text = { Text(text = "请先补齐更近年度微信、支付宝各满 " + redPacketYearUnlockMinMonths(item) + " 个月") }
          )
     }

     val minBills = redPacketYearUnlockMinValidBills(item)

     val labelColor = Color(0xFF999999)
     val countStyle = SpanStyle(color = Color(0xFFFF8A00), fontWeight = FontWeight.SemiBold)

     // The whole column, both lines included, is the tap target for the dialog.
     Column(modifier = Modifier.clickable { expanded.value = true }) {
          val progressText = buildAnnotatedString {
               withStyle(SpanStyle(color = labelColor)) { append("解锁进度: ") }
               withStyle(SpanStyle(color = labelColor)) { append("微信 ") }
               // Example: wechatMonthCount 4 with a minimum of 6 shows "4/6" in the orange count
               // style.
               withStyle(countStyle) { append("${item.wechatMonthCount}/$minMonths") }
               withStyle(SpanStyle(color = labelColor)) { append(" · 支付宝 ") }
               withStyle(countStyle) { append("${item.alipayMonthCount}/$minMonths") }
          }
          Text(text = progressText, fontSize = 11.sp)

          // The bill-count line appears only when the year sets a positive minimum; a minimum of
          // zero or less hides it.
          if (minBills > 0) {
               Spacer(modifier = Modifier.height(2.dp))
               val statsText = buildAnnotatedString {
                    withStyle(SpanStyle(color = labelColor)) { append("总条数：") }
                    withStyle(countStyle) { append("${item.validBillCount}/$minBills") }
               }
               Text(text = statsText, fontSize = 11.sp)
          }
     }
}
