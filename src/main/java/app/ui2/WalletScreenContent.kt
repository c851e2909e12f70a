package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BorderedTabSelector
import app.components.TabSelector
import app.navigation.AppNavigator
import app.wallet.WalletScreenActions
import app.wallet.WalletViewModel
import com.valnoto.monkeyai.data.remote.Book

/**
 * Content of the wallet records pull-to-refresh box: the record list, padded above the scaffold's bottom inset.
 */
@Composable
internal fun BoxScope.WalletRecordList(
    scaffoldPadding: PaddingValues,
    listState: LazyListState,
    viewModel: WalletViewModel,
    borderStyle: Boolean,
    actions: WalletScreenActions,
    navigator: AppNavigator,
    records: List<*>,
    walletSummary: MutableState<*>,
    withdrawAmount: MutableState<*>,
    selectedTab: MutableIntState,
    withdrawError: MutableState<*>,
    showWithdrawDialog: MutableState<Boolean>,
    withdrawAccount: MutableState<*>
) {
    // The bottom padding is the scaffold's bottom inset plus 8dp, so the last record can scroll
    // clear of the bottom bar. For example, a 56dp inset gives 64dp.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, scaffoldPadding.calculateBottomPadding() + 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        walletRecordItems(
            records,
            walletSummary,
            viewModel,
            borderStyle,
            withdrawAmount,
            selectedTab,
            withdrawError,
            actions,
            navigator,
            showWithdrawDialog,
            withdrawAccount
        )
    }
}

/**
 * Scaffold content of the wallet screen: balance card, record type tabs with the withdraw account entry,
 * and the records card. With [borderStyle] the cards get black borders and white backgrounds instead of elevation.
 */
@Composable
internal fun WalletScreenContent(
    paddingValues: PaddingValues,
    borderStyle: Boolean,
    walletSummary: MutableState<*>,
    navigator: AppNavigator,
    withdrawAmount: MutableState<*>,
    withdrawError: MutableState<*>,
    showWithdrawDialog: MutableState<Boolean>,
    selectedTab: MutableIntState,
    recordListState: LazyListState,
    withdrawAccount: MutableState<*>,
    incomeRecords: MutableState<*>,
    withdrawRecords: MutableState<*>,
    isLoadingRecords: MutableState<*>,
    hasMoreRecords: MutableState<*>
) {
    // The scaffold padding is applied before fillMaxSize and the extra 16dp after it, so the 16dp
    // margin sits inside the area left by the scaffold bars.
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val highlight = Color(0xFFFFA901)
        val highlightSoft = Color(0xFFFFEB93)
        // In border style the card is white-on-black outlined, so balance text is black. Otherwise
        // it uses onPrimary.
        val balanceTextColor = if (borderStyle) Color.Black else MaterialTheme.colorScheme.onPrimary
        // In border style, elevation drops to 0dp and a 2dp black border takes over. Both use the
        // same 16dp corner radius, so the outline follows the card's shape.
        ElevatedCard(
            modifier = if (borderStyle) {
                Modifier.border(2.dp, Color.Black, RoundedCornerShape(16.dp))
            } else {
                Modifier
            },
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = if (!borderStyle) 6.dp else 0.dp)
        ) {
            WalletBalanceCard(
                borderStyle,
                highlight,
                highlightSoft,
                walletSummary,
                navigator,
                withdrawAmount,
                withdrawError,
                showWithdrawDialog,
                balanceTextColor
            )
        }
        Spacer(Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tab box takes all remaining width, and the withdraw account chip keeps its
            // natural width at the end of the row.
            Box(Modifier.weight(1f)) {
                if (borderStyle) {
                    // Each tab is paired with key 1 or 2, not a list index. selectedTab.intValue
                    // is set to whatever the selector passes back.
                    BorderedTabSelector(
                        selectedTab.intValue,
                        listOf(1 to "收益记录", 2 to "提现记录"),
                        { selectedTab.intValue = it }
                    )
                } else {
                    TabSelector(
                        selectedTab.intValue,
                        listOf(1 to "收益记录", 2 to "提现记录"),
                        true,
                        { selectedTab.intValue = it }
                    )
                }
            }
            // Modifier order matters here. The 36dp start padding comes first, so it stays outside
            // the border, background and click area. The border is drawn before the background,
            // and the inner 8dp/4dp padding comes after clickable, so the whole pill is tappable.
            Text(
                "\u270d\ufe0e 提现账户",
                modifier = Modifier
                    .padding(start = 36.dp)
                    .then(
                        if (borderStyle) {
                            Modifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                        } else {
                            Modifier
                        }
                    )
                    .background(
                        if (borderStyle) Color.White else MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(16.dp)
                    )
                    .clickable { showWithdrawDialog.value = true }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (borderStyle) Color.Black else MaterialTheme.colorScheme.primary,
                fontSize = 13.sp
            )
        }
        // The records card is white in border style and onPrimary otherwise. It is bordered only
        // in border style, at 1dp rather than the balance card's 2dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .then(
                    if (borderStyle) {
                        Modifier.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                    } else {
                        Modifier
                    }
                ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (borderStyle) Color.White else MaterialTheme.colorScheme.onPrimary
            )
        ) {
            WalletRecordsCard(
                recordListState,
                borderStyle,
                selectedTab,
                withdrawAccount,
                Color(0xFFFFEB93),
                Color(0xFFFFFDF5),
                incomeRecords,
                withdrawRecords,
                isLoadingRecords,
                hasMoreRecords
            )
        }
    }
}

