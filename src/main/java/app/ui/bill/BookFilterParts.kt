package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/** 账单筛选 top bar: back and the period being filtered. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookTopBar(isCartoon: Boolean, navController: NavController, viewModel: FilterBillViewModel, state: State<FilterBillViewModel.BillUiState>) {
    val ym = state.value.selectedYearMonth
    TopAppBar(
        title = {
            Text(
                "账单筛选 " + if (state.value.dateType == 1) "${ym.year}-${ym.monthValue}" else "${ym.year}",
                fontSize = 18.sp, color = if (isCartoon) Color.Black else Color.Unspecified
            )
        },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
    )
}

/**
 * The filters (book, source, type, category) over the day groups of the matching bills. The
 * category chip shows once a type is chosen and the book is a real one.
 */
@Composable
fun BookContent(
    padding: PaddingValues,
    isCartoon: Boolean,
    navController: NavController,
    viewModel: FilterBillViewModel,
    showBookSheet: MutableState<Boolean>,
    state: State<FilterBillViewModel.BillUiState>,
    showSaveDialog: MutableState<Boolean>,
    showLabelDialog: MutableState<Boolean>,
) {
    val s = state.value
    val showChannels = remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FilterChip(s.selectedBook.accountBookName) { showBookSheet.value = true }
            Box {
                FilterChip(s.selectedChannel.label) { showChannels.value = true }
                DropdownMenu(expanded = showChannels.value, onDismissRequest = { showChannels.value = false }) {
                    s.channelList.forEach { option ->
                        DropdownMenuItem(text = { Text(option.label) }, onClick = {
                            showChannels.value = false
                            viewModel.setChannel(option)
                        })
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for ((type, title) in listOf(0 to "全部", 1 to "支出", 2 to "收入")) {
                FilterChip(title, selected = s.billType == type) { viewModel.setBillType(type) }
            }
            if (s.billType > 0 && s.selectedBook.id.isNotEmpty()) {
                FilterChip(s.selectedLabel?.userIconName ?: "全部分类") { showLabelDialog.value = true }
            }
        }
        LabeledToggleItem2(
            navController, Modifier.weight(1f), s.isLoading, !s.isLoadMore, s.billList,
            { viewModel.loadMonthlyBills() }, { viewModel.loadMore() }
        )
    }
}

@Composable
private fun FilterChip(text: String, selected: Boolean = false, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier
            .background(
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primaryContainer,
                RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 14.sp,
    )
}
