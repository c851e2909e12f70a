package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui2.ChainHeatCard
import app.ui2.HeatStatDetailCard
import app.ui2.HeatStatDetailLoader
import com.valnoto.monkeyai.data.remote.HeatStatDetailItem
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response
import timber.log.Timber

/** Opens the certificate of a heat row's bill; an id that is no positive number only tells so. */
private fun openHeatDetail(item: HeatStatDetailItem, context: Context, navController: NavHostController) {
    val billId = item.billId.toLongOrNull()
    if (billId == null || billId <= 0) {
        showMessage(context, "账单ID无效")
    } else {
        navController.navigate("certificateDetail/$billId")
    }
}

/**
 * The heat list: the user's total heat on top, then one row per asset with the count of views it
 * was granted, ten to a page, loaded further as the end comes into view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(navController: NavHostController, totalHeat: Long) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val listState = rememberLazyListState()
    var rows by remember { mutableStateOf<List<HeatStatDetailItem>>(emptyList()) }
    var page by remember { mutableIntStateOf(0) }
    var hasMore by remember { mutableStateOf(true) }
    var loading by remember { mutableStateOf(false) }

    suspend fun loadNext() {
        if (loading || !hasMore) return
        loading = true
        try {
            val response = HeatStatDetailLoader(page + 1).load() as Response<ResponseData<List<HeatStatDetailItem>>>
            val list = response.body()?.data
            if (response.isSuccessful && list != null) {
                rows = rows + list
                page += 1
                hasMore = list.size >= 10
            } else {
                hasMore = false
            }
        } catch (e: Exception) {
            Timber.d(e, "getHeatStatDetail error")
            hasMore = false
        } finally {
            loading = false
        }
    }

    LaunchedEffect(listState) {
        snapshotFlow {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= listState.layoutInfo.totalItemsCount - 1
        }.collect { atEnd -> if (atEnd) loadNext() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("数据热度") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
                )
            )
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding), state = listState) {
            item {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color(0xFFFFDE5F) else Color.White),
                ) { ChainHeatCard(totalHeat) }
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text("资产ID", modifier = Modifier.weight(1.4f), color = Color(0xFF999999), fontSize = 12.sp)
                    Text("授权次数", modifier = Modifier.weight(1f), color = Color(0xFF999999), fontSize = 12.sp)
                    Text("操作", modifier = Modifier.weight(0.8f), color = Color(0xFF999999), fontSize = 12.sp)
                }
            }
            items(rows, key = { it.assetId + "/" + it.billId }) { item ->
                HeatStatDetailCard(item) { openHeatDetail(item, context, navController) }
            }
            if (loading) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                        Text("加载中...", color = Color(0xFF999999), fontSize = 13.sp)
                    }
                }
            } else if (rows.isEmpty()) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
                        Text("暂无数据", color = Color(0xFF999999), fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    }
                }
            }
        }
    }
}
