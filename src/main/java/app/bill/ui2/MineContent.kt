/*
 * Builds the composable content for a transaction summary, chain asset list items, a reward page
 * and a profile page. Each function returns a lambda: one for a Column, one for a lazy list item,
 * or one that takes PaddingValues. Callers own the MutableState holders passed in. The lambdas
 * read those holders during composition and hand them to handler objects, so a tap changes the
 * caller's state and the next recomposition redraws. The isPixelStyle flag chooses between two
 * looks: black-bordered flat cards with pixel tabs, or elevated cards, segmented tabs and plain
 * setting rows.
 */
package app.bill.ui2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import asset.AssetDialogHandler
import asset.AssetSheetHandler
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.ChainAssetGroup
import com.valnoto.monkeyai.data.remote.UserData
import common.LauncherHandler
import components.PixelTabs
import components.SegmentedTabs
import reward.TabSelectHandler
import screens.ChainAssetGroupCard
import screens.ContactInfoContent
import screens.LogoutContent
import screens.ProfileHeader
import screens.ProfileInfoContent
import screens.RewardBalanceContent
import screens.RewardListBuilder
import screens.StateToggleHandler
import screens.WithdrawRecordContent
import settings.AccountActionsContent
import settings.SettingItem
import theme.AppDimens
import wallet.WalletStateHandler

/**
 * Returns Column content showing the chosen period's total and daily average. billSummary supplies
 * both numbers, and selectedPeriod chooses the label.
 */
fun TransactionContent(
    isPixelStyle: Boolean,
    periods: List<Pair<Int, String>>,
    selectedPeriod: MutableIntState,
    startDateState: MutableState<*>,
    endDateState: MutableState<*>,
    categoryState: MutableState<*>,
    billSummary: MutableState<BillSummaryData>,
    billListState: MutableState<*>,
    chartState: MutableState<*>,
    loadingState: MutableState<*>,
    errorState: MutableState<*>,
    pageState: MutableState<*>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        // Period tabs are drawn only in the non-pixel style. In pixel style this block shows only
        // the amounts, and nothing here can change selectedPeriod.
        if (!isPixelStyle) {
            SegmentedTabs(
                selectedPeriod.intValue,
                periods,
                onSelect = remember {
                    // remember with no keys builds the handler once for this slot, so it keeps the
                    // ten state holders from the first composition. If the caller later passes
                    // different MutableState instances, this handler never sees them.
                    PeriodSelectHandler(
                        selectedPeriod,
                        startDateState,
                        endDateState,
                        categoryState,
                        billSummary,
                        billListState,
                        chartState,
                        loadingState,
                        errorState,
                        pageState,
                    )
                },
            )
        }
        // SpaceBetween pushes the two amount items to opposite edges of the padded row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // selectedPeriod.intValue is used directly as an index into periods, so it must lie in
            // 0 until periods.size, or composing throws IndexOutOfBoundsException. For example,
            // with periods = [(0, "本周")] and intValue 0, the label is 本周金额 and the value is ¥
            // followed by totalAmount.
            AmountItem(
                periods[selectedPeriod.intValue].second + "金额",
                "¥" + billSummary.value.totalAmount,
            )
            // Uses the same index lookup as the item above, with the daily-average suffix 日均 and
            // billSummary.dayAmount as the value.
            AmountItem(
                periods[selectedPeriod.intValue].second + "日均",
                "¥" + billSummary.value.dayAmount,
            )
        }
    }
}

/**
 * Returns one lazy list item that draws a ChainAssetGroupCard and wires its four callbacks to
 * handlers over the caller's wallet form, asset sheet and delete dialog states. Only the
 * navigation handler is keyed, on navController, so it is rebuilt when the controller changes. The
 * other three keep the state holders from the first composition.
 */
fun ChainAssetItemContent(
    group: ChainAssetGroup,
    isPixelStyle: Boolean,
    navController: NavHostController,
    walletName: MutableState<*>,
    walletAddress: MutableState<*>,
    walletChain: MutableState<*>,
    showWalletForm: MutableState<*>,
    selectedAsset: MutableState<*>,
    showAssetSheet: MutableState<*>,
    assetAmount: MutableState<*>,
    deleteTarget: MutableState<*>,
    showDeleteDialog: MutableState<*>,
): @Composable LazyItemScope.() -> Unit = {
    val onOpen = remember(navController) { NavigateHandler(navController, 11) }
    val onWalletAction = remember {
        // The trailing integers here and in the other handlers are passed through unchanged; this
        // file gives them no other meaning.
        WalletStateHandler(walletName, walletAddress, walletChain, showWalletForm, 2)
    }
    val onAssetSheet = remember { AssetSheetHandler(selectedAsset, showAssetSheet, assetAmount, 4) }
    val onAssetDialog = remember { AssetDialogHandler(deleteTarget, showDeleteDialog, 8) }
    ChainAssetGroupCard(group, isPixelStyle, onOpen, onWalletAction, onAssetSheet, onAssetDialog)
}

/**
 * Returns the padded reward page body. It shows a balance card on top, then a tab row with a
 * withdraw-account chip, then either the reward list or the withdrawal records, depending on
 * selectedTab.
 */
fun RewardContent(
    isPixelStyle: Boolean,
    context: Context,
    navController: NavHostController,
    rewardSummary: MutableState<*>,
    withdrawAmount: MutableState<*>,
    showWithdrawDialog: MutableState<*>,
    showWithdrawAccount: MutableState<*>,
    selectedTab: MutableIntState,
    rewardRecords: MutableState<*>,
    selectedReward: MutableState<*>,
    showRewardDetail: MutableState<*>,
    withdrawRecords: MutableState<*>,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both accent colours go only to RewardBalanceContent. labelColor is black in pixel style
        // and the theme's onPrimary otherwise.
        val accentColor = Color(0xFFFFA901)
        val accentLightColor = Color(0xFFFFEB93)
        val labelColor = if (isPixelStyle) Color.Black else MaterialTheme.colorScheme.onPrimary
        // Pixel style trades elevation for a 2dp black outline on the same 16dp corner shape, so
        // the card looks flat. The default style gets 6dp elevation and no border.
        ElevatedCard(
            modifier = if (isPixelStyle) {
                Modifier.border(2.dp, Color.Black, RoundedCornerShape(16.dp))
            } else {
                Modifier
            },
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = if (!isPixelStyle) 6.dp else 0.dp),
        ) {
            RewardBalanceContent(
                isPixelStyle,
                accentColor,
                accentLightColor,
                rewardSummary,
                navController,
                withdrawAmount,
                showWithdrawDialog,
                showWithdrawAccount,
                labelColor,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the tabs all the row width the chip does not use, which keeps the
            // chip at the row's end.
            Box(modifier = Modifier.weight(1f)) {
                // Both tab styles show the same two entries, with ids 1 and 2. selectedTab is
                // given to the handler, and the content below switches on its value.
                if (isPixelStyle) {
                    PixelTabs(
                        selectedTab.intValue,
                        listOf(1 to "奖励明细", 2 to "提现记录"),
                        remember { TabSelectHandler(selectedTab, 8) },
                    )
                } else {
                    SegmentedTabs(
                        selectedTab.intValue,
                        listOf(1 to "奖励明细", 2 to "提现记录"),
                        true,
                        remember { TabSelectHandler(selectedTab, 9) },
                    )
                }
            }
            val borderModifier = if (isPixelStyle) {
                Modifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
            } else {
                Modifier
            }
            val chipColor = if (isPixelStyle) Color.White else MaterialTheme.colorScheme.primaryContainer
            val onWithdrawAccountClick = remember { StateToggleHandler(showWithdrawAccount, 7) }
            val chipTextColor = if (isPixelStyle) Color.Black else MaterialTheme.colorScheme.primary
            // Modifier order matters here. The 36dp start padding sits outside the border,
            // background and click area, so it is a plain gap. The inner 8dp by 4dp padding sits
            // inside them and is clickable. A tap goes to StateToggleHandler on
            // showWithdrawAccount.
            Text(
                text = "\u270d\ufe0e 提现账户",
                modifier = Modifier
                    .padding(start = 36.dp)
                    .then(borderModifier)
                    .background(chipColor, RoundedCornerShape(16.dp))
                    .clickable(onClick = onWithdrawAccountClick)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = chipTextColor,
                fontSize = 13.sp,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only the value 1 shows the reward list. Value 2, or any other value, falls through to
        // the withdrawal records.
        if (selectedTab.intValue == 1) {
            // The builder is rebuilt only when style, context or navController changes. The state
            // holders it receives are the ones from the first build under the current keys.
            val rewardList = remember(isPixelStyle, context, navController) {
                RewardListBuilder(
                    rewardRecords,
                    isPixelStyle,
                    context,
                    navController,
                    selectedReward,
                    showRewardDetail,
                    rewardSummary,
                )
            }
            // rewardList is passed directly as the LazyColumn content lambda. fillMaxSize lets the
            // list take the space left below the tabs.
            LazyColumn(modifier = Modifier.fillMaxSize(), content = rewardList)
        } else {
            val recordBorder = if (isPixelStyle) {
                Modifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
            } else {
                Modifier
            }
            // The card is white in pixel style and onPrimary otherwise. Its border matches the
            // chip's 1dp outline rule above.
            val containerColor = if (isPixelStyle) Color.White else MaterialTheme.colorScheme.onPrimary
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(recordBorder),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = containerColor),
            ) {
                // The records get the light accent and a near-white tone as their two colours,
                // independent of the style flag.
                WithdrawRecordContent(
                    isPixelStyle,
                    withdrawRecords,
                    Color(0xFFFFEB93),
                    Color(0xFFFFFDF5),
                )
            }
        }
    }
}

/**
 * Returns the scrolling profile page body: avatar header, personal info, contact info, account
 * actions and logout, separated by 16dp spacers. Pixel style wraps each group in a flat white card
 * shaped by dimens.card.radius and delegates to the content composables. The default style lays
 * out SettingItem rows directly. Editable rows only flip a dialog flag through StateToggleHandler;
 * no dialog is drawn here.
 */
fun MineContent(
    isPixelStyle: Boolean,
    avatarLauncher: ManagedActivityResultLauncher<*, *>,
    dimens: AppDimens,
    context: Context,
    userData: MutableState<UserData>,
    localAvatar: MutableState<String>,
    showNicknameDialog: MutableState<*>,
    showSexDialog: MutableState<*>,
    showAgeDialog: MutableState<*>,
    showWechatDialog: MutableState<*>,
    showDeleteAccountDialog: MutableState<*>,
    showLogoutDialog: MutableState<*>,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color(if (isPixelStyle) 0xFFFEFAE9 else 0xFFF5F5F5), RectangleShape)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        val avatarUrl = userData.value.avatarUrl
        val avatarPath = localAvatar.value
        // The avatar tap goes to LauncherHandler over avatarLauncher, rebuilt whenever the
        // launcher instance changes. The header receives both the remote URL and the local path.
        val onAvatarClick = remember(avatarLauncher) { LauncherHandler(avatarLauncher, 4) }
        ProfileHeader(avatarUrl, avatarPath, isPixelStyle, onAvatarClick)
        Spacer(modifier = Modifier.height(0.dp))

        // In pixel style the whole userData holder is passed, so the card reads the fields itself.
        // The default branch reads them here.
        if (isPixelStyle) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(dimens.card.radius),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                ProfileInfoContent(userData, showNicknameDialog, showSexDialog, showAgeDialog)
            }
        } else {
            SettingItem(
                "昵称",
                value = userData.value.nickname,
                onClick = remember { StateToggleHandler(showNicknameDialog, 14) },
            )
            // Sex codes map as follows: 0 shows 未填写, 1 shows 男, and every other value, including
            // negatives or 2 and above, shows 女.
            val sexText = if (userData.value.sex == 0) {
                "未填写"
            } else if (userData.value.sex == 1) {
                "男"
            } else {
                "女"
            }
            SettingItem(
                "性别",
                value = sexText,
                onClick = remember { StateToggleHandler(showSexDialog, 15) },
            )
            // An age of 0 or below counts as unset. For example, 0 shows 未填写, while 25 shows "25".
            val ageText = if (userData.value.age > 0) userData.value.age.toString() else "未填写"
            SettingItem(
                "年龄",
                value = ageText,
                onClick = remember { StateToggleHandler(showAgeDialog, 16) },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        if (isPixelStyle) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(dimens.card.radius),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                ContactInfoContent(userData, showWechatDialog)
            }
        } else {
            // The phone row is display only, with no arrow and no click handler.
            SettingItem("手机号", value = userData.value.mobilePhone, showArrow = false)
            // isBindWX chooses between 已绑定 and 未绑定. Tapping raises the WeChat dialog flag in both
            // cases.
            val wechatText = if (userData.value.isBindWX) "已绑定" else "未绑定"
            SettingItem(
                "微信",
                value = wechatText,
                onClick = remember { StateToggleHandler(showWechatDialog, 17) },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        if (isPixelStyle) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(dimens.card.radius),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                AccountActionsContent(context, showDeleteAccountDialog)
            }
        } else {
            // The cache-clearing handler needs the Context, so its remember is keyed on context
            // and rebuilt when the context changes.
            SettingItem(
                "清除缓存",
                "清除本地缓存，不会影响记账数据",
                "",
                onClick = remember(context) { ContextActionHandler(context, 5) },
            )
            // Deleting the account only toggles showDeleteAccountDialog; this function performs no
            // confirmation itself.
            SettingItem(
                "注销账号",
                "注销后账号无法找回",
                "",
                onClick = remember { StateToggleHandler(showDeleteAccountDialog, 18) },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        if (isPixelStyle) {
            // In pixel style the whole card is clickable, so a tap anywhere on LogoutContent
            // triggers the toggle.
            val onLogoutClick = remember { StateToggleHandler(showLogoutDialog, 19) }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = onLogoutClick),
                shape = RoundedCornerShape(dimens.card.radius),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                LogoutContent()
            }
        } else {
            val rowModifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
                .fillMaxWidth()
            val onLogoutClick = remember { StateToggleHandler(showLogoutDialog, 20) }
            // clickable comes before padding(16.dp), so the padded area is part of the touch
            // target. The background from rowModifier spans the full width behind it.
            Row(
                modifier = rowModifier
                    .clickable(onClick = onLogoutClick)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = "退出登录",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
