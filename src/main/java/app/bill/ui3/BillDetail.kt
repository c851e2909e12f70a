package app.bill.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.VideoBillData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/** The bills recognised in one video task (api/v1/ocr/result). */
class BillDetailViewModel : ViewModel() {
    data class UiState(
        val billList: List<VideoBillData> = emptyList(),
        val isLoading: Boolean = false,
        val errorMessage: String = "",
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    fun loadResult(taskId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = "") }
            try {
                val response = RetrofitManger.videoApi.getTaskResult(taskId)
                if (response.isSuccessful && response.body() != null) {
                    _uiState.update { it.copy(billList = response.body()!!.data.getBills(), isLoading = false) }
                } else {
                    _uiState.update { it.copy(isLoading = false, errorMessage = "加载失败: ${response.message()}") }
                }
            } catch (e: Exception) {
                Timber.e(e, "加载识别结果失败")
                _uiState.update { it.copy(isLoading = false, errorMessage = "加载失败: ${e.message}") }
            }
        }
    }
}

/**
 * Route "videoBillDetail/{taskId}" (账单明细): the bills recognised in a finished video task, with
 * their count above them, or "暂无账单数据".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskDetailScreen(taskId: String, navController: NavController, viewModel: BillDetailViewModel = viewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    LaunchedEffect(taskId) { viewModel.loadResult(taskId) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("账单明细") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
                    titleContentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary,
                ),
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            val state = uiState.value
            if (state.isLoading && state.billList.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (state.errorMessage.isNotEmpty() && state.billList.isEmpty()) {
                Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.errorMessage, color = MaterialTheme.colorScheme.error)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = { viewModel.loadResult(taskId) }, content = RowComparator.billsRetryButtonContent)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (state.billList.isNotEmpty()) item { BillCountHeader(uiState) }
                    items(state.billList) { bill -> BillItem(bill, isCartoon) }
                    if (state.billList.isEmpty()) item(content = RowComparator.emptyBillsItem)
                }
            }
        }
    }
}

/** One recognised bill in its card. */
@Composable
fun BillItem(bill: VideoBillData, isCartoon: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface),
    ) {
        VideoBillCard(bill)
    }
}
