package app.ui.bill

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coupon.MemberAccessGate
import app.data.state.ScreenRouter

/**
 * Returns the content lambda for the pull-to-refresh box; refreshState drives the vertical scroll
 * of the whole column.
 */
internal fun PullRefreshContent2(
    refreshState: ScrollState,
    viewModel: BillViewModel,
    onRefresh: ScreenRouter,
    uiState: State<BillViewModel.UiState>,
    refreshing: Boolean,
    indicatorState: MemberAccessGate
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(refreshState)
    ) {
        // Tab 切换
        val queryType = uiState.value.queryType
        // Keyed on viewModel, so the same handler object is reused across recompositions and
        // rebuilt only when viewModel changes.
        val runCallbackRunner = remember(viewModel) {
            app.ui.bill.BookScreenState(
                viewModel,
                0
            )
        }
        // The trailing number differs for each handler built from onRefresh: 6 here, 7, 8 and 9
        // below.
        val buttonRow = remember(onRefresh) { app.ui.bill.ButtonRow(onRefresh, 6) }
        // Keyed on both onRefresh and uiState because the handler is built from both.
        val routeAction = remember(onRefresh, uiState) {
            accounting.RouteAction(
                onRefresh,
                uiState,
                7
            )
        }
        app.ui.bill.AccountTypeTabs(
            selectedType = queryType,

            onSelectPersonal = runCallbackRunner,

            onSelectShared = buttonRow,

            onSelectFamily = routeAction,

            context = onRefresh
        )


        // 统一卡片间距 8dp
        val spaceCard: Any = 8
        // spaceCard holds 8, so each gap between cards is 8.dp.
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))

        // 资产总览
        app.ui.bill.AssetOverview(
            onRefresh,
            refreshing,
            indicatorState
        )

        // 账本信息
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))
        // Reading uiState.value here makes this composition re-run when the state object changes.
        val bookState = uiState.value
        val buttonRow2 = remember(onRefresh) { app.ui.bill.ButtonRow(onRefresh, 7) }
        val runCallbackRunner2 = remember(viewModel) {
            app.ui.bill.CallbackRunner(
                viewModel,
                1
            )
        }
        val buttonRow3 = remember(viewModel) {
            app.ui.bill.BookScreenState(
                viewModel,
                1
            )
        }
        val buttonRow4 = remember(viewModel) {
            app.ui.bill.BookScreenState(
                viewModel,
                2
            )
        }
        app.ui.bill.BookSection(
            bookState,
            onCreateBook = buttonRow2,
            onSelectBook = runCallbackRunner2,
            onEditBook = buttonRow3,
            onDeleteBook = buttonRow4
        )

        // queryType 为 1 时显示模式切换按钮
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))
        // Only queryType 1 shows the mode switch buttons. Every other value, including 0, shows
        // FamilyScreen instead.
        if (uiState.value.queryType == 1) {
            val buttonRow5 =
                remember(onRefresh) { app.ui.bill.ButtonRow(onRefresh, 8) }
            val buttonRow6 =
                remember(onRefresh) { app.ui.bill.ButtonRow(onRefresh, 9) }
            app.ui.bill.ModeSwitchButtons(
                onManageMembers = onRefresh,

                onViewLog = buttonRow5,

                onAddMember = buttonRow6
            )
        } else {
            // FamilyScreen receives only onRefresh, with no uiState or viewModel.
            app.ui.bill.FamilyScreen(
                onRefresh
            )
        }

        // 账单列表标题和添加按钮
        app.ui.bill.ListSection(
            onRefresh,
            queryType = uiState.value.queryType,

            billList = uiState.value.billList,
            onAddBill = remember(
                onRefresh,
                uiState
            ) { accounting.RouteAction(onRefresh, uiState, 8) }
        )

        // 账单列表
        app.ui.bill.ItemsSection(
            onRefresh,
            null
        )

        // 底部留白
        Spacer(modifier = Modifier.height(96.dp))
    }
}
