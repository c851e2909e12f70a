package app.ui3

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui2.ReimburseSummaryCard
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.launch
import timber.log.Timber

/** The reimbursement centre's list of accounts and the two places it leads to. */
class ReimburseAccountActions(private val navController: NavController) {
    val accounts: SnapshotStateList<ReimburseAccountItem> = mutableStateListOf()

    fun addAccount() {
        navController.navigate("createReimburseAccount")
    }

    // The account name is URL-encoded so that characters such as '/' cannot split the route.
    fun openAccount(account: ReimburseAccountItem) {
        navController.navigate("reimburseAccountDetail/" + account.id + "/" + Uri.encode(account.accountName))
    }
}

@Composable
fun rememberReimburseAccountActions(navController: NavController): ReimburseAccountActions =
    remember(navController) { ReimburseAccountActions(navController) }

/**
 * Loads bill/reimburseAccountList: the two totals go to their holders and the accounts to the list.
 * isLoading and isRefreshing end false on every outcome; a failure leaves its message in errorMessage.
 */
suspend fun initReimburseAccountState(
    errorMessage: MutableState<String>,
    totalPending: MutableState<String>,
    totalReimbursed: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    accounts: SnapshotStateList<ReimburseAccountItem>,
) {
    try {
        val response = RetrofitManger.billApi.getReimburseAccountList()
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0 && body.data != null) {
            val data = body.data!!
            totalPending.value = data.totalPendingAmount
            totalReimbursed.value = data.totalReimbursedAmount
            accounts.clear()
            accounts.addAll(data.list)
            errorMessage.value = ""
        } else {
            errorMessage.value = body?.message ?: "加载失败"
        }
    } catch (e: Exception) {
        Timber.d(e, "loadAccountList error")
        errorMessage.value = "网络错误，请重试"
    } finally {
        isLoading.value = false
        isRefreshing.value = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReimburseAccountTopBar(isCartoonSkin: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text("报销账户", fontWeight = FontWeight.Medium) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoonSkin) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/**
 * The centre's body: the totals card with its add button, then one card per account, the empty hint
 * when there is none. Pull to refresh reloads both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReimburseAccountContent(
    listState: LazyListState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    totalPending: MutableState<String>,
    totalReimbursed: MutableState<String>,
    isCartoonSkin: Boolean,
    actions: ReimburseAccountActions,
    navController: NavController,
    padding: PaddingValues,
) {
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            scope.launch {
                initReimburseAccountState(errorMessage, totalPending, totalReimbursed, isLoading, isRefreshing, actions.accounts)
            }
        },
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isCartoonSkin) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                ) {
                    ReimburseSummaryCard(
                        isCartoonSkin,
                        { actions.addAccount() },
                        "¥${totalPending.value}",
                        "¥${totalReimbursed.value}",
                    )(this)
                }
            }
            if (isLoading.value) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(top = 80.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            } else if (errorMessage.value.isNotEmpty() && actions.accounts.isEmpty()) {
                item {
                    Text(
                        errorMessage.value,
                        modifier = Modifier.fillMaxWidth().padding(top = 80.dp),
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                    )
                }
            } else if (actions.accounts.isEmpty()) {
                item { EmptyReimburseAccountHint { actions.addAccount() } }
            } else {
                items(actions.accounts, key = { it.id }) { account ->
                    ReimburseAccountItemCard(account, { actions.openAccount(account) }, false)
                }
            }
        }
    }
}

/** Title, subtitle and a radio mark; the whole row is the tap target. */
@Composable
fun SelectableOptionContent(title: String, subtitle: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = if (isSelected) Color.Black else Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = if (isSelected) Color.Black.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
            }
        }
        RadioButton(selected = isSelected, onClick = onClick)
    }
}
