package app.ui2

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetsTopBar(isCartoon: Boolean, controller: NavHostController) {
    TopAppBar(
        title = { Text("选择资产类型") },
        navigationIcon = {
            IconButton(onClick = { controller.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/**
 * The money-account icons of bill/labelList (groupType 1), one titled block per group. Picking a
 * type opens the create page for it, named after the type.
 */
@Composable
fun AssetsContent(isCartoon: Boolean, controller: NavHostController, visible: MutableState<Boolean>, innerPadding: PaddingValues) {
    val groups = remember { mutableStateOf<List<AssetsLabelListData>?>(null) }
    val selected = remember { mutableStateOf<AssetsLabelData?>(null) }
    LaunchedEffect(visible.value) {
        if (!visible.value) return@LaunchedEffect
        try {
            val response = RetrofitManger.billApi.getLabelList(1)
            groups.value = response.body()?.data.orEmpty()
        } catch (e: Exception) {
            Timber.d(e, "labelList error")
            groups.value = emptyList()
        }
    }
    val list = groups.value
    if (list == null) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        list.forEach { group ->
            item(key = "group-" + group.id, span = { GridItemSpan(maxLineSpan) }) {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) { AssetsSectionTitle(group.groupName) }
            }
            items(group.labels, key = { it.id }) { label ->
                AssetLabelItem(label, selected.value == label) {
                    selected.value = it
                    controller.navigate(
                        "assetsLabelEdit/" + Uri.encode(group.id) + "/" + Uri.encode(it.id) + "/" + Uri.encode(it.iconName)
                    )
                }
            }
        }
    }
}
