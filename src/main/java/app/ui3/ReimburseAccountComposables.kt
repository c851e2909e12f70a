/*
 * The reimburse-account screen and some cards it is built from. ReimburseAccountPage creates its
 * state holders and actions, fills them once through initReimburseAccountState, and passes the
 * same holders to ReimburseAccountContent inside a Scaffold. Whether the skin id is "cartoon"
 * decides the top bar variant and the background colour. The other composables are self-contained
 * cards and hints, each drawn from its own arguments.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui2.ReimburseAccountCard
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem

/**
 * The whole padded card is clickable and runs onClick. Its body is drawn by calling Content on a
 * ReimburseAccountCard built from item.
 */
@Composable
fun ReimburseAccountItemCard(
    item: ReimburseAccountItem,
    onClick: () -> Unit,
    selected: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        with(ReimburseAccountCard(accountItem = item)) { Content() }
    }
}

/**
 * A fixed, centred two-line hint placed 80dp below the top of its parent, using greys instead of
 * theme colours.
 */
@Composable
fun EmptyReimburseAccountHint(onAddClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("暂无报销账户", color = Color(0xFF999999), fontSize = 16.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Text("点击上方 + 添加报销账户", color = Color(0xFFCCCCCC), fontSize = 14.sp)
    }
}

@Composable
fun ReimburseAccountPage(navController: NavController) {
    val skin = LocalAppSkin.current
    // This is an exact string match. Any other skin id gets the theme background and the
    // non-cartoon top bar.
    val isCartoonSkin = skin.id == "cartoon"
    val actions = rememberReimburseAccountActions(navController)
    val errorMessage = remember { mutableStateOf("") }
    // The totals are held as display strings and start at "0.00" until the loader replaces them.
    val totalPending = remember { mutableStateOf("0.00") }
    val totalReimbursed = remember { mutableStateOf("0.00") }
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // This runs once when the page enters composition, not on recomposition. The first frame shows
    // the defaults above ("0.00", loading, not refreshing) because the effect runs after that
    // frame is composed.
    LaunchedEffect(Unit) {
        // The holders themselves are passed, not their values, so the loader can write results,
        // errors and loading flags back into this page's state.
        initReimburseAccountState(errorMessage, totalPending, totalReimbursed, isLoading, isRefreshing, actions.accounts)
    }

    val backgroundColor = if (isCartoonSkin) {
        Color(0xFFFEFAE9)
    } else {
        MaterialTheme.colorScheme.background
    }

    // The Scaffold's inner padding is passed on as padding, so the content can keep clear of the
    // top bar.
    Scaffold(
        topBar = { ReimburseAccountTopBar(isCartoonSkin, navController) },
        containerColor = backgroundColor,
        content = {
            ReimburseAccountContent(
                listState = listState,
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                errorMessage = errorMessage,
                totalPending = totalPending,
                totalReimbursed = totalReimbursed,
                isCartoonSkin = isCartoonSkin,
                actions = actions,
                navController = navController,
                padding = it
            )
        }
    )
}

/**
 * A selected row gets a fixed yellow container, and an unselected one uses the theme primary
 * colour. The card itself has no click modifier. onClick is passed to SelectableOptionContent,
 * which owns the tap handling.
 */
@Composable
fun SelectableOptionRow(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                Color(0xFFFFDE5F)
            } else {
                MaterialTheme.colorScheme.primary
            }
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        SelectableOptionContent(
            title = title,
            subtitle = subtitle,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}
