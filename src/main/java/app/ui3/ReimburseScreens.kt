/*
 * Compose UI for one reimbursement account: a detail screen, plus reusable cards, a label chip and
 * a confirmation dialog. AccountDetailScreen owns all of the screen's state. It starts the first
 * load once and turns list position and busy flags into a load-more trigger. It then passes every
 * state holder down to ReimburseAccountContent. A warm palette is used when the current skin id is
 * "cartoon"; otherwise colors come from the Material theme.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui2.BillListSection
import app.ui2.ReimburseAccountSummaryContent
import app.ui2.ReimburseAccountContent
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData
import com.valnoto.monkeyai.data.remote.ReimburseBillItem

/**
 * The background is the label color at 10% alpha, so the chip's tint always follows its text
 * color.
 */
@Composable
fun SectionLabel(text: String, color: Color) {
    // Tinted rounded background behind the label text
    Box(
        modifier = Modifier
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text,
            color = color,
            fontSize = 11.sp,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDetailScreen(navController: NavController, accountId: String, accountName: String) {
    val isWarm = LocalAppSkin.current.id == "cartoon"
    // The account stays null until a load fills it, and isLoading starts true, so the screen
    // counts as loading from its first frame.
    val account = remember { mutableStateOf<ReimburseAccountDetailData?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val isDeleting = remember { mutableStateOf(false) }
    val saveError = remember { mutableStateOf<String?>(null) }
    val entries = remember { mutableStateListOf<ReimburseBillItem>() }
    // The paging cursor starts at 0 and hasMore at 1 before any response. Both go to the loaders
    // and to ReimburseAccountContent.
    val page = remember { mutableIntStateOf(0) }
    val hasMore = remember { mutableIntStateOf(1) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val showEditDialog = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullToRefreshState()
    val listState = rememberLazyListState()

    // The effect is keyed on Unit, so the initial load runs once when the screen enters
    // composition. It does not run again on recomposition or when accountId changes.
    LaunchedEffect(Unit) {
        loadAccountDetail(accountId, entries, account, page, hasMore, isLoading, isRefreshing, isLoadingMore)
    }

    // remember keeps a single derivedStateOf. It recomputes only when the states it reads change,
    // and readers are notified only when its Boolean result flips.
    val shouldLoadMore = remember {
        derivedStateOf { shouldLoadMoreEntries(listState, isLoadingMore, showEditDialog, isRefreshing, isLoading) }
    }
    // The effect restarts each time the derived flag changes value, which cancels any load-more
    // coroutine still running. loadMoreEntries receives the derived state itself along with the
    // flags.
    LaunchedEffect(shouldLoadMore.value) {
        loadMoreEntries(shouldLoadMore, showEditDialog, isLoadingMore, hasMore, accountId, entries, page)
    }

    // The warm skin uses a fixed cream background instead of the theme background.
    val bgColor = if (isWarm) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = {
            AccountDetailTopBar(isWarm, navController, isDeleting)
        },
        containerColor = bgColor,
    ) { padding ->
        ReimburseAccountContent(
            accountId,
            pullRefreshState,
            accountName,
            navController,
            isLoading,
            account,
            isRefreshing,
            entries,
            page,
            hasMore,
            isLoadingMore,
            listState,
            isWarm,
            isDeleting,
            saveError,
            showEditDialog,
            padding,
        )
    }
}

fun setFlagState(state: androidx.compose.runtime.MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

@Composable
fun AccountDetailSummary(
    data: ReimburseAccountDetailData,
    isWarm: Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    // This one value sets both the horizontal padding and the corner radius, so changing it
    // changes both.
    val cardPadding = 16.dp
    // The warm skin uses a fixed yellow container; otherwise the theme's primary color is used.
    val containerColor = if (isWarm) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = cardPadding, vertical = 12.dp),
        shape = RoundedCornerShape(cardPadding),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) { ReimburseAccountSummaryContent(data, isWarm, onSave, onDelete) }
}

@Composable
fun BillItemCard(item: ReimburseBillItem, onMenuClick: () -> Unit) {
    // clickable comes after padding in the modifier chain, so only the area inside the outer
    // padding responds to taps.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onMenuClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) { BillListSection(item) }
}

@Composable
fun ConfirmMessageDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Outside taps, back presses and the cancel button all call onDismiss. Neither button hides
    // the dialog itself, so the caller must stop composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("提示") },
        text = { Text(message) },
    )
}
