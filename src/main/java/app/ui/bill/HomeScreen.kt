/*
 * Builds the Compose pieces of the bill home page: HomeScreen stacks a pull-to-refresh body over
 * an optional skin background and runs a chain of pop-ups, while the other composables draw the
 * book switcher, account tabs, asset summary, family card and recent bill lists. HomeScreen reads
 * BillViewModel.uiState, sends pull-to-refresh to viewModel.refresh and hands the scrolling body
 * to HomePageContent. Its pop-ups come in a fixed order: the activity notice first, then the trial
 * member dialog, then the coupon sign-in dialog, which is only tried after the trial dialog is
 * dismissed. Several composables load their own data once in a LaunchedEffect and keep it in
 * remembered state. Most of them switch colors and images on whether the current skin is named
 * "cartoon".
 */
package app.ui.bill

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.guide.GuideOverlay
import app.guide.GuideState
import app.guide.GuideStep
import asset.AssetRecordsViewModel
import asset.CouponSignInDialog
import asset.TrialMemberDialog
import coil.compose.AsyncImage
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.FamilyData
import app.ui3.BookSelectionSheet
import common.JoinFamilyDialog
import common.LeaveFamilyDialog
import common.NoticeDialog
import app.ui3.showTextInputDialog
import common.assetRecordsViewModel
import common.generateQrCode
import common.getIntPref
import common.getStringPref
import dialog.AuthorizeDialog
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.state.LocalAppSkin
import util.DateUtils
import app.capture.Preferences
import app.ui.bill.BillViewModel

/**
 * Small clickable stat card used by AssetOverview. color is a packed ARGB Long such as 0xFFFF9800
 * and becomes the count's text color through Color(Long). The cartoon skin uses a white container,
 * a fixed grey title, a black 1 dp border and no elevation; other skins take theme colors and 2 dp
 * elevation.
 */
@Composable
fun AssetStatRow(
    count: String,
    title: String,
    color: Long,
    isCartoon: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
    val titleColor = if (isCartoon) Color(0xFF666666) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
    val border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (!isCartoon) 2.dp else 0.dp),
        border = border
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = count, color = Color(color), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(text = title, color = titleColor, fontSize = 12.sp)
        }
    }
}

/**
 * Two cards of equal width, labelled for calendar mode and bill filtering. Each card only forwards
 * its click to onFirstClick or onSecondClick.
 */
@Composable
fun ModeSwitchButtons(navController: NavController, onFirstClick: () -> Unit, onSecondClick: () -> Unit) {
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Under the cartoon skin both cards get a fixed 72 dp height and a black border. Otherwise
        // the height is unspecified and follows the text and its padding.
        Card(
            modifier = Modifier
                .weight(1f)
                .height(if (isCartoon) 72.dp else Dp.Unspecified)
                .clickable { onFirstClick() },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
            border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "日历模式",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (isCartoon) Color.Black else Color.Unspecified
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        Card(
            modifier = Modifier
                .weight(1f)
                .height(if (isCartoon) 72.dp else Dp.Unspecified)
                .clickable { onSecondClick() },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
            border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "账单筛选",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (isCartoon) Color.Black else Color.Unspecified
                )
            }
        }
    }
}

/**
 * Shows the selected book's name between previous and next arrows. The arrows pass
 * state.selectedBook itself to onPrevClick and onNextClick, so the caller decides which book is
 * the neighbour. Tapping the name opens BookSelectionSheet, whose visibility is kept only in this
 * composable's remembered showBookPicker.
 */
@Composable
fun BookSection(
    state: BillViewModel.BillUiState,
    onAddClick: () -> Unit,
    onSelectClick: (Book) -> Unit,
    onPrevClick: (Book) -> Unit,
    onNextClick: (Book) -> Unit
) {
    val skin = LocalAppSkin.current
    val isCartoon = skin.name == "cartoon"
    var showBookPicker by remember { mutableStateOf(false) }

    if (showBookPicker) {
        // BookSelectionSheet gets its arguments by position: the current book, the full list,
        // false, a callback that calls onAddClick, one that receives the picked Book, and one that
        // only closes the sheet. Each callback sets showBookPicker to false first, so the sheet is
        // no longer drawn once the parent reacts to the add or select call.
        BookSelectionSheet(
            state.selectedBook,
            state.bookList,
            false,
            {
                showBookPicker = false
                onAddClick()
            },
            { book: Book ->
                showBookPicker = false
                // onSelectClick fires only when a different book is picked. Picking the current
                // book just closes the picker.
                if (book != state.selectedBook) {
                    onSelectClick(book)
                }
            },
            { showBookPicker = false }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (isCartoon) 0.dp else 16.dp,
                vertical = if (isCartoon) 0.dp else 8.dp
            )
    ) {
        // In the cartoon skin a full-bleed image is drawn behind the card with matchParentSize, so
        // it takes the Box's size as set by the card rather than enlarging it. In that skin the
        // card is also made transparent with no elevation, and the Box drops its padding.
        if (isCartoon) {
            Image(
                painter = painterResource(2131230978),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = if (isCartoon) {
                CardDefaults.cardColors(containerColor = Color.Transparent)
            } else {
                CardDefaults.cardColors()
            },
            elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 6.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { onPrevClick(state.selectedBook) }) {
                    Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                }
                // weight(1f) makes the name fill the space between the arrows, which pushes the
                // right arrow to the end of the row; the name is the only tap target that opens
                // the picker.
                Text(
                    text = state.selectedBook.accountBookName,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { showBookPicker = true },
                    fontSize = 14.sp,
                    color = if (isCartoon) Color.Black else Color.Unspecified
                )
                IconButton(onClick = { onNextClick(state.selectedBook) }) {
                    Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Entry composable for the home tab. Pop-up visibility is kept in remembered flags that the local
 * helper functions below read at the moment they are called, so those helpers are called again
 * from effects and lifecycle events whenever their inputs may have changed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavController,
    modifier: Modifier,
    viewModel: BillViewModel = viewModel()
) {
    // The State object is kept alongside the delegated value, because HomePageContent is handed
    // the State itself rather than a snapshot of the current value.
    val uiStateState = viewModel.uiState.collectAsState()
    val uiState by uiStateState
    val context = LocalContext.current
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    // isFirstLoad guards the notice fetch in the first LaunchedEffect. It is remembered, so it
    // survives recomposition but starts again as true if HomeScreen leaves the composition and
    // comes back.
    var isFirstLoad by remember { mutableStateOf(true) }
    var showNoticeDialog by remember { mutableStateOf(false) }
    var noticeText by remember { mutableStateOf("") }
    // saveNoticeText is delegated to Preferences.StringPreference under the key "noticeText" with
    // an empty default. It holds the last notice the user dismissed and is compared with
    // noticeText to decide whether the notice dialog is drawn.
    var saveNoticeText by Preferences.StringPreference("noticeText", "")

    // Back moves the activity's task to the background instead of popping the navigation stack;
    // when the context is not an Activity the safe cast gives null and nothing happens.
    BackHandler {
        (context as? Activity)?.moveTaskToBack(true)
    }

    // hasPaused tells a return to the screen apart from the first ON_RESUME after the observer is
    // added; only a resume that follows a pause runs the trial check again.
    var hasPaused by remember { mutableStateOf(false) }
    var showTrialDialog by remember { mutableStateOf(false) }
    var showCouponDialog by remember { mutableStateOf(false) }
    val assetViewModel = assetRecordsViewModel(navController)

    // 引导进行中或有未读公告时不弹其他弹窗
    fun noPendingNotice(): Boolean =
        !GuideState.isGuideCompleted() && (!showNoticeDialog || noticeText == saveNoticeText)

    // Raises showTrialDialog unless a trial or coupon dialog is already up or noPendingNotice() is
    // false. noPendingNotice() is true only while GuideState.isGuideCompleted() returns false and
    // either the notice dialog is not flagged or the loaded notice equals the saved one.
    fun showTrialPopupIfNeeded() {
        if (!showCouponDialog && !showTrialDialog && noPendingNotice()) {
            val today = LocalDate.now().toString()
            // 今天已弹过一次试用会员弹窗则不再弹
            if (getStringPref("trial_member_popup_date", "") == today) {
                // The daily limit applies only when the stored date equals today's ISO date from
                // LocalDate.toString(). With a matching date and a count of 1 or more the function
                // returns; on any other date the count is ignored. Neither preference is written
                // here.
                if (getIntPref("trial_member_popup_count", 0) >= 1) {
                    return
                }
            }
            // The flag is set from a new coroutine on Dispatchers.IO, which checks
            // showCouponDialog again in case the coupon dialog was raised between the outer check
            // and the coroutine running.
            CoroutineScope(Dispatchers.IO).launch {
                if (!showCouponDialog) {
                    showTrialDialog = true
                }
            }
        }
    }

    // Raises showCouponDialog only when no trial dialog and no coupon dialog is up and
    // noPendingNotice() holds. It is called only from the trial dialog's dismiss callback, after
    // showTrialDialog is already false, so the coupon dialog follows the trial dialog instead of
    // competing with it.
    fun showCouponPopupIfNeeded() {
        if (!showTrialDialog && !showCouponDialog && noPendingNotice()) {
            val today = LocalDate.now().toString()
            // shownToday compares the stored sign-in date with today's ISO date. It is read once
            // here, and the coroutine below repeats the trial and notice checks before raising the
            // flag. Nothing in this function writes coupon_sign_in_popup_date.
            val shownToday = getStringPref("coupon_sign_in_popup_date", "") == today
            CoroutineScope(Dispatchers.IO).launch {
                if (!shownToday && !showTrialDialog && noPendingNotice()) {
                    showCouponDialog = true
                }
            }
        }
    }

    // Runs once each time HomeScreen enters composition. On first load the notice text comes from
    // the view model, and showNoticeDialog becomes true only for non-empty text. The trial check
    // runs afterwards, so it sees the fresh notice state.
    LaunchedEffect(Unit) {
        if (isFirstLoad) {
            isFirstLoad = false
            noticeText = viewModel.loadNoticeText()
            showNoticeDialog = noticeText.isNotEmpty()
        }
        showTrialPopupIfNeeded()
    }

    // Keyed on showNoticeDialog and saveNoticeText, so the trial check runs again once the notice
    // is dismissed and its text saved; this is how the trial dialog comes after the notice. It
    // also runs on first composition next to the Unit effect.
    LaunchedEffect(showNoticeDialog, saveNoticeText) {
        showTrialPopupIfNeeded()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is tied to the current lifecycle owner and removed in onDispose, so a new owner
    // drops the old registration and adds a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                hasPaused = true
            } else if (event == Lifecycle.Event.ON_RESUME && hasPaused) {
                hasPaused = false
                showTrialPopupIfNeeded()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The notice is drawn only while it is flagged and differs from the saved text. For example,
    // if the loaded text equals what was dismissed last time, noticeText == saveNoticeText and
    // nothing is drawn even though showNoticeDialog is true. Dismissing stores the text, which
    // hides the dialog and, through the saveNoticeText key, starts the trial check again.
    if (showNoticeDialog && noticeText != saveNoticeText) {
        NoticeDialog(noticeText, "活动弹窗", {
            showNoticeDialog = false
            saveNoticeText = noticeText
        })
    }

    // Dismissing the trial dialog clears its flag before calling showCouponPopupIfNeeded; that
    // function refuses while showTrialDialog is still true.
    if (showTrialDialog) {
        TrialMemberDialog({
            showTrialDialog = false
            showCouponPopupIfNeeded()
        }, navController)
    }

    if (showCouponDialog) {
        CouponSignInDialog({ showCouponDialog = false }, navController)
    }

    // Outside the cartoon skin the theme background is painted. The cartoon skin instead draws a
    // full-size image as the first child, beneath the refresh box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .then(if (isCartoon) Modifier else Modifier.background(MaterialTheme.colorScheme.background))
    ) {
        if (isCartoon) {
            Image(
                painter = painterResource(2131230970),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        val scrollState = rememberScrollState()
        val refreshState = rememberPullToRefreshState()
        // The refresh indicator follows uiState.isLoading, so the spinner stays until the view
        // model clears that flag after viewModel.refresh(). scrollState is created here and passed
        // down, so HomeScreen owns the scroll position.
        PullToRefreshBox(
            isRefreshing = uiState.isLoading,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
            state = refreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = refreshState,
                    isRefreshing = uiState.isLoading,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        ) {
            // HomePageContent(...) returns a composable function, which the trailing () calls
            // inside the refresh box's content.
            HomePageContent(scrollState, viewModel, navController, uiStateState, isCartoon, assetViewModel)()
        }

        // The overlay is the last child of the Box, so it is drawn above the content. It appears
        // only when GuideState.isGuideCompleted() is true and the current step is HOME_AUTO_BILL
        // or HOME_BATCH_BILL. Its callbacks move to the next step or reset the guide.
        if (GuideState.isGuideCompleted() &&
            (GuideState.getCurrentGuide() == GuideStep.HOME_AUTO_BILL || GuideState.getCurrentGuide() == GuideStep.HOME_BATCH_BILL)
        ) {
            // GuideState keeps no target bounds for the home steps, so the overlay has none to show.
            GuideOverlay(
                null,
                { GuideState.advanceGuide() },
                { GuideState.reset() },
                Modifier
            )
        }
    }
}

/**
 * Asset summary card with three record counters. All counts and the QR content come from one
 * AssetRepository.getAssetStatistics() call when the composable enters composition. Until that
 * call returns, the counts show 0 and no QR thumbnail is drawn. Tapping the card or a counter
 * navigates to the matching RouteConstants destination.
 */
@Composable
fun AssetOverview(
    navController: NavController,
    isCartoon: Boolean,
    viewModel: AssetRecordsViewModel
) {
    var totalCount by remember { mutableStateOf(0L) }
    var activeCount by remember { mutableStateOf(0L) }
    var authRecordCount by remember { mutableStateOf(0L) }
    var transferRecordCount by remember { mutableStateOf(0L) }
    var invalidRecordCount by remember { mutableStateOf(0L) }
    var qrContent by remember { mutableStateOf("") }
    var showAuthDialog by remember { mutableStateOf(false) }
    var showQrDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The bitmap is rebuilt only when qrContent changes, by calling generateQrCode with 512 and
    // the content. Empty content gives null, which hides both the thumbnail and the enlarged QR
    // dialog.
    val bitmap: Bitmap? = remember(qrContent) {
        if (qrContent.isNotEmpty()) generateQrCode(512, qrContent) else null
    }

    LaunchedEffect(Unit) {
        val stats = AssetRepository.getAssetStatistics()
        totalCount = stats.total
        activeCount = stats.active
        authRecordCount = stats.authRecords
        transferRecordCount = stats.transferRecords
        invalidRecordCount = stats.invalidRecords
        qrContent = stats.qrCode
    }

    // Confirming the authorize dialog closes it and starts viewModel.authorize(context) in the
    // rememberCoroutineScope scope; that scope is cancelled when AssetOverview leaves composition.
    if (showAuthDialog) {
        AuthorizeDialog(isCartoon, { showAuthDialog = false }, {
            showAuthDialog = false
            scope.launch {
                viewModel.authorize(context)
            }
        })
    }

    // The enlarged dialog needs both the flag and a bitmap. With showQrDialog set but qrContent
    // empty, nothing appears.
    if (showQrDialog && bitmap != null) {
        AlertDialog(
            onDismissRequest = { showQrDialog = false },
            confirmButton = {
                TextButton(onClick = { showQrDialog = false }) {
                    Text("关闭")
                }
            },
            title = { Text("二维码") },
            text = {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = qrContent,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            containerColor = Color.White
        )
    }

    // The cartoon skin uses fixed ARGB values; other skins take every color from the Material
    // color scheme.
    val cardColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primaryContainer
    val titleColor = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onPrimaryContainer
    val subtitleColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f)
    val accentColor = if (isCartoon) Color(0xFFFFF1D8) else MaterialTheme.colorScheme.primary
    val buttonTextColor = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onPrimary

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { navController.navigate(RouteConstants.ASSET_OVERVIEW) },
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = cardColor),
            elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 2.dp),
            border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = totalCount.toString(),
                        color = titleColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = activeCount.toString(), color = subtitleColor, fontSize = 12.sp)
                }
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable { showQrDialog = true }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The authorize label has its own background and click handler. Padding comes
                // after clickable in the chain, so the padded area is part of the tap target.
                Text(
                    text = "授权",
                    modifier = Modifier
                        .background(accentColor, RoundedCornerShape(16.dp))
                        .clickable { showAuthDialog = true }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = buttonTextColor,
                    fontSize = 12.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The three counters share the row equally through weight(1f) with 8 dp gaps; each passes
        // its own ARGB color and route.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AssetStatRow(
                count = authRecordCount.toString(),
                title = "资产授权记录",
                color = 0xFFFF9800,
                isCartoon = isCartoon,
                modifier = Modifier.weight(1f),
                onClick = { navController.navigate(RouteConstants.ASSET_AUTH_RECORD) }
            )
            AssetStatRow(
                count = transferRecordCount.toString(),
                title = "资产转移记录",
                color = 0xFF2196F3,
                isCartoon = isCartoon,
                modifier = Modifier.weight(1f),
                onClick = { navController.navigate(RouteConstants.ASSET_TRANSFER_RECORD) }
            )
            AssetStatRow(
                count = invalidRecordCount.toString(),
                title = "资产失效记录",
                color = 0xFFFF5252,
                isCartoon = isCartoon,
                modifier = Modifier.weight(1f),
                onClick = { navController.navigate(RouteConstants.ASSET_INVALID_RECORD) }
            )
        }
    }
}

/**
 * One bill row: icon, category name, an optional platform tag and the comment on the left; time,
 * signed amount and a tag that depends on the mode on the right. accountType 2 shows the bill's
 * nickname; any other value shows a "不计入账" tag when bill.isTotal is false.
 */
@Composable
fun BillItem(
    bill: BillItemData,
    accountType: Int = 1,
    onClick: (BillItemData) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onClick(bill) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the left group shrink when space is short without
        // stretching it, so the right column keeps room for the time and amount.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // AsyncImage loads bill.iconUrl. Padding comes after background, so the icon sits 6 dp
            // inside the light rounded 50 dp tile.
            AsyncImage(
                model = bill.iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(16.dp))
                    .padding(6.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = bill.iconName,
                        color = Color(0xFF373737),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.number_bold))
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The platform tag is found by matching bill.channel against each
                    // PlatformType's channel. With no match no tag is drawn; with several matches
                    // the first in declaration order is used.
                    val type = PlatformType.entries.firstOrNull { it.channel == bill.channel }
                    if (type != null) {
                        Text(
                            text = type.displayName,
                            modifier = Modifier
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                                    RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 5.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 9.sp,
                            lineHeight = 16.sp
                        )
                    }
                }
                // The comment line is left out for an empty comment and otherwise limited to one
                // line that ends in an ellipsis.
                if (bill.comment.isNotEmpty()) {
                    Text(
                        text = bill.comment,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The time is cut from the end of billTime. For a 19-character value of the form
            // yyyy-MM-dd HH:mm:ss, takeLast(14) leaves MM-dd HH:mm:ss and take(11) leaves MM-dd
            // HH:mm. Shorter strings are cut without error, because takeLast and take accept
            // lengths longer than the string.
            Text(
                text = bill.billTime.takeLast(14).take(11),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                lineHeight = 10.sp
            )
            // The color depends only on the first character of the amount string: a leading minus
            // gives dark grey, and anything else, including zero, gives green.
            Text(
                text = bill.amount,
                color = if (bill.amount.startsWith("-")) Color(0xFF373737) else Color(0xFF42C86D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            if (accountType == 2) {
                Text(
                    text = bill.nickname,
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    lineHeight = 10.sp
                )
            } else if (!bill.isTotal) {
                Text(
                    text = "不计入账",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
                        .padding(horizontal = 5.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    lineHeight = 18.sp
                )
            }
        }
    }
}

/**
 * Family card. Without a family it offers create and join actions; with one it shows the name, and
 * when family.isDel is true a second card offers leaving. The family is fetched once on entry and
 * again after a create, leave or join through refreshFamily, which writes the remembered state
 * from a Dispatchers.IO coroutine.
 */
@Composable
fun FamilyScreen(navController: NavController) {
    var family by remember { mutableStateOf<FamilyData?>(null) }
    var showCreate by remember { mutableStateOf(false) }
    var showLeave by remember { mutableStateOf(false) }
    var showJoin by remember { mutableStateOf(false) }
    // Raised once a family is created (createFamilyAction); the family is then fetched again.
    val reload = remember { mutableStateOf(false) }

    fun refreshFamily() {
        CoroutineScope(Dispatchers.IO).launch {
            family = FamilyRepository.getFamily()
        }
    }

    LaunchedEffect(Unit) {
        family = FamilyRepository.getFamily()
    }
    // Keyed on reload.value. When createFamilyAction sets it to true, the effect restarts,
    // refreshes the family and resets the flag to false. That reset restarts the effect once more,
    // which only sets false again.
    LaunchedEffect(reload.value) {
        if (reload.value) refreshFamily()
        reload.value = false
    }

    if (showCreate) {
        // showTextInputDialog gets its arguments by position: the title, the hint, three nulls, a
        // callback that only closes the dialog and a callback that receives the entered name.
        showTextInputDialog(
            "创建家庭",
            "请输入家庭名称",
            null,
            null,
            null,
            { showCreate = false },
            { name: String ->
                showCreate = false
                // An empty name creates nothing.
                if (name.isNotEmpty()) CoroutineScope(Dispatchers.IO).launch { createFamilyAction(name, reload) }
            }
        )
    }

    // showLeave is set to true only from the delete card, and that card is drawn only while family
    // is non-null and isDel is true.
    if (showLeave) {
        LeaveFamilyDialog(family!!.id, { showLeave = false }, {
            showLeave = false
            refreshFamily()
        })
    }

    if (showJoin) {
        JoinFamilyDialog({ showJoin = false }, {
            showJoin = false
            refreshFamily()
        })
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the whole card navigates to FAMILY_DETAIL. The create and join texts inside have
        // their own click handlers, which open the dialogs.
        ElevatedCard(
            modifier = Modifier
                .weight(1f)
                .clickable { navController.navigate(RouteConstants.FAMILY_DETAIL) },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // current copies the delegated state into a local value, so the else branch can
                // read familyName without a null assertion.
                val current = family
                if (current == null) {
                    Text(text = "创建家庭", modifier = Modifier.clickable { showCreate = true })
                    Text(text = "加入家庭", modifier = Modifier.clickable { showJoin = true })
                } else {
                    Text(
                        text = "家庭名称: ${current.familyName}",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        if (family != null) {
            if (family!!.isDel) {
                Spacer(modifier = Modifier.width(12.dp))
                // Tapping this card navigates to FAMILY_MEMBERS, while its text, which fills the
                // card's width, opens the leave dialog through its own click handler.
                ElevatedCard(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { navController.navigate(RouteConstants.FAMILY_MEMBERS) },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
                ) {
                    Text(
                        text = "删除",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { showLeave = true }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Header row with two tabs, 1 for the personal book and 2 for the family book, and the filter,
 * calendar and search icons on the right. selected decides which tab gets larger dark text and a
 * marker: in the cartoon skin an image above the label, otherwise an image below it.
 */
@Composable
fun AccountTypeTabs(
    selected: Int,
    onSelect: (Int) -> Unit,
    onCalendarClick: () -> Unit,
    onFilterClick: () -> Unit,
    navController: NavController
) {
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    // Alpha 0 makes the cartoon header transparent, so whatever lies behind it shows through;
    // other skins fill it with onPrimary.
    val background = if (isCartoon) {
        MaterialTheme.colorScheme.surface.copy(alpha = 0f)
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    Row(
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // indication = null removes the press ripple from the tab; each tab remembers its own
            // MutableInteractionSource to go with it.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onSelect(1) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (selected == 1 && isCartoon) {
                    Image(painter = painterResource(2131230979), contentDescription = null)
                } else {
                    // When the top image is not drawn, a spacer takes its place: 15 dp in the
                    // cartoon skin and 1 dp otherwise, so an unselected tab still has a gap above
                    // its label.
                    Spacer(modifier = Modifier.height(if (isCartoon) 15.dp else 1.dp))
                }
                Text(
                    text = "个人账本",
                    color = Color(if (selected == 1) 0xFF373737 else 0xFF757575),
                    fontSize = if (selected == 1) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (selected == 1 && !isCartoon) {
                    Image(painter = painterResource(2131230944), contentDescription = null)
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onSelect(2) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (selected == 2 && isCartoon) {
                    Image(painter = painterResource(2131230979), contentDescription = null)
                } else {
                    Spacer(modifier = Modifier.height(if (isCartoon) 15.dp else 1.dp))
                }
                Text(
                    text = "家庭账本",
                    color = Color(if (selected == 2) 0xFF373737 else 0xFF757575),
                    fontSize = if (selected == 2) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (selected == 2 && !isCartoon) {
                    Image(painter = painterResource(2131230944), contentDescription = null)
                }
            }
        }

        // The filter and calendar icons only forward taps to onFilterClick and onCalendarClick;
        // the search icon navigates to RouteConstants.SEARCH directly.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isCartoon) {
                Image(
                    painter = painterResource(2131230976),
                    contentDescription = "账单筛选",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onFilterClick() }
                )
            } else {
                Icon(
                    painter = painterResource(2131230968),
                    contentDescription = "账单筛选",
                    modifier = Modifier.clickable { onFilterClick() },
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            if (isCartoon) {
                Image(
                    painter = painterResource(2131230975),
                    contentDescription = "日历模式",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCalendarClick() }
                )
            } else {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    contentDescription = "日历模式",
                    modifier = Modifier.clickable { onCalendarClick() },
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.clickable { navController.navigate(RouteConstants.SEARCH) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(if (isCartoon) 2131230977 else 2131231156),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * Card listing the given bills. selected is passed to BillItem as accountType, so a value of 2
 * shows nicknames instead of the not-counted tag. Each row opens BILL_DETAIL with the bill id
 * appended, and the text at the end calls onViewMore.
 */
@Composable
fun ListSection(
    navController: NavController,
    selected: Int,
    items: List<BillItemData>,
    onViewMore: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        items.forEach { bill ->
            BillItem(bill, selected, onClick = { navController.navigate(RouteConstants.BILL_DETAIL + bill.id) })
        }
        Text(
            text = "查看更多",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onViewMore() }
                .padding(vertical = 12.dp),
            fontSize = 14.sp
        )
    }
}

/**
 * Card of recent days, loaded once from BillRepository.getRecentBills(context). Each day is drawn
 * by MonthSummary, followed by a link to the full bill list.
 */
@Composable
fun ItemsSection(
    navController: NavController,
    modifier: Modifier,
) {
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    val context = LocalContext.current
    // count always equals bills.size after loading. While it is 0, both before the load returns
    // and when there are no recent bills, the card shows BillListCard's auto-bookkeeping prompt.
    var bills by remember { mutableStateOf<List<BillListData>>(emptyList()) }
    var count by remember { mutableIntStateOf(0) }

    LaunchedEffect(Unit) {
        val result = BillRepository.getRecentBills(context)
        bills = result
        count = result.size
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        if (count == 0) {
            // The empty case hands BillListCard the list, a callback that opens the bill list,
            // navController and 1. The route appends 0/<year>/<monthValue>/0/全部账本, built from
            // LocalDate.now(); monthValue is not zero-padded, so the fifth month gives 5, not 05.
            BillListCard(bills, { navController.navigate(RouteConstants.BILL_LIST + "0/${LocalDate.now().year}/${LocalDate.now().monthValue}/0/全部账本") }, navController, 1)
            // return@Card ends the card body here, so the day list and the second link are
            // skipped.
            return@Card
        }
        // Each BillListData is one day's summary; only the date and the day's totals are drawn,
        // not the individual bills.
        bills.forEach { day ->
            MonthSummary(day)
        }
        Text(
            text = "查看更多",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { navController.navigate(RouteConstants.BILL_LIST + "0/${LocalDate.now().year}/${LocalDate.now().monthValue}/0/全部账本") }
                .padding(vertical = 12.dp),
            fontSize = 14.sp,
            color = if (isCartoon) Color.Black else Color.Unspecified
        )
    }
}

/** 按天显示日期与收支合计 */
@Composable
fun MonthSummary(data: BillListData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onPrimary)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // billDate is parsed through DateUtils with the yyyy-MM-dd pattern. Today's date shows
            // as 今天; any other date shows as MM/dd followed by the full weekday name in
            // Locale.CHINA.
            val time = DateUtils.parseDateTime(data.billDate, "yyyy-MM-dd")
            val dateStr = if (DateUtils.isToday(time)) "今天" else {
                "${DateUtils.formatDateTimeYear(time, "MM/dd")} ${
                    time.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)
                }"
            }
            Text(text = dateStr, color = Color(0xFF373737), fontSize = 12.sp)
            // Income is labelled 收 and expenses 支. Both amounts are shown as the strings the data
            // already holds, with no formatting here.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "收", color = Color(0xFF999999), fontSize = 12.sp)
                Spacer(modifier = Modifier.width(2.dp))
                Text(text = data.income, color = Color(0xFF999999), fontSize = 12.sp)
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = "支", color = Color(0xFF999999), fontSize = 12.sp)
                Spacer(modifier = Modifier.width(2.dp))
                Text(text = data.expenses, color = Color(0xFF999999), fontSize = 12.sp)
            }
        }
    }
}
