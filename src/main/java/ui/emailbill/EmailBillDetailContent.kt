package ui.emailbill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.PreviewBillItem
import app.ui3.loadEmailBillDetailPage
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem
import kotlinx.coroutines.launch

/**
 * The body of emailImportDetail/{id} below its app bar: a spinner while the first page loads, a
 * fixed message when the statement could not be loaded, else the bills the statement put in the
 * ledger ("入库账单预览"), with the next page fetched when the list is scrolled to its end.
 */
object EmailBillDetailContent {
    @Composable
    fun Content(
        padding: PaddingValues,
        isCartoon: Boolean,
        previewBills: SnapshotStateList<EmailBillPreviewItem>,
        billId: String,
        isLoading: MutableState<Boolean>,
        billDetail: MutableState<EmailBillDetail?>,
        hasMore: MutableState<Boolean>,
        isLoadingMore: MutableState<Boolean>,
        currentPage: MutableIntState,
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            val detail = billDetail.value
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = if (isCartoon) Color(0xFFFF8A43) else MaterialTheme.colorScheme.primary,
                )
            } else if (detail == null) {
                Text("加载失败，请返回重试", modifier = Modifier.align(Alignment.Center), color = Color.Gray)
            } else {
                val listState = rememberLazyListState()
                val atEnd = remember {
                    derivedStateOf {
                        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                        last >= listState.layoutInfo.totalItemsCount - 1
                    }
                }
                // The next page is asked for once the end shows, while more pages are expected. It
                // loads in the screen's scope, so the spinner that moves the end out of view does not
                // cancel it.
                val scope = rememberCoroutineScope()
                LaunchedEffect(atEnd.value, previewBills.size) {
                    if (atEnd.value && hasMore.value && !isLoadingMore.value && previewBills.isNotEmpty()) {
                        isLoadingMore.value = true
                        scope.launch {
                            try {
                                loadEmailBillDetailPage(previewBills, billId, hasMore, billDetail, currentPage, currentPage.intValue + 1)
                            } finally {
                                isLoadingMore.value = false
                            }
                        }
                    }
                }
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    if (previewBills.isNotEmpty()) {
                        item { ImportPreviewItem(isCartoon) }
                        items(previewBills) { bill -> PreviewBillItem(bill, isCartoon) }
                        if (isLoadingMore.value) {
                            item {
                                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                                }
                            }
                        } else if (!hasMore.value) {
                            item { ListHint("---没有更多数据了---") }
                        }
                    } else if (detail.status == 30) {
                        item { ListHint("暂无账单数据") }
                    }
                    item { Spacer(Modifier.height(16.dp)) }
                }
            }
        }
    }

    @Composable
    private fun ListHint(text: String) {
        Text(
            text,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            color = Color.Gray.copy(alpha = 0.6f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/** The detail page's bar: the title "账单详情" (17sp, fixed dark grey) and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailBillDetailTopBar(isCartoon: Boolean, onBackClick: () -> Unit) {
    TopAppBar(
        title = {
            Text("账单详情", color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回",
                    tint = Color(0xFF333333),
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFFF5E1) else MaterialTheme.colorScheme.background,
        ),
    )
}
