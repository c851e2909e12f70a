package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import app.ui2.CartoonBackIcon
import app.ui2.LabelListItem
import app.ui2.UserLabelTask
import app.ui2.loadLabelListJob
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The category (label) edit page: its name and its icon, saved through bill/editUserLabel.
 * (Source form of the decompiled LabelComposables.kt.)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelChip(
    navController: NavHostController,
    labelId: String,
    labelName: String,
    iconUrl: String,
    bookId: String,
    index: Int,
) {
    val selectedImage = remember { mutableStateOf<AssetsLabelData?>(null) }
    val iconState = remember { mutableStateOf<List<AssetsLabelListData>?>(null) }
    val focusRequester = remember { FocusRequester() }
    // Seeded with labelName only when first created.
    val nameState = remember { mutableStateOf(labelName) }
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // Loads the icon catalogue and preselects the label's current icon (matched by its URL).
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            Timber.w("Failed to request label editor focus: ${e.message}")
        }
        loadLabelListJob(iconState)
        if (selectedImage.value == null) {
            selectedImage.value = iconState.value?.flatMap { it.labels }?.firstOrNull { it.iconUrl == iconUrl }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("编辑分类", color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground)
                },
                navigationIcon = { CartoonBackIcon(isCartoon) { navController.popBackStack() } },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
                )
            )
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    ) { padding ->
        LabelEditContent(isCartoon, focusRequester, labelId, navController, nameState, iconState, selectedImage, padding)
    }
}

/** The name field, the icon catalogue and the save button of [LabelChip]. */
@Composable
private fun LabelEditContent(
    isCartoon: Boolean,
    focusRequester: FocusRequester,
    labelId: String,
    navController: NavHostController,
    nameState: MutableState<String>,
    iconState: MutableState<List<AssetsLabelListData>?>,
    selectedImage: MutableState<AssetsLabelData?>,
    padding: PaddingValues,
) {
    // Saves only with a name and an icon; the request runs on IO and goes back when it succeeds.
    val onSave = {
        if (nameState.value.isNotEmpty() && selectedImage.value != null) {
            CoroutineScope(Dispatchers.IO).launch { UserLabelTask(0, labelId, navController, nameState, selectedImage) }
        }
    }
    Column(
        modifier = Modifier.padding(padding).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.padding(16.dp).fillMaxWidth().focusRequester(focusRequester),
            label = { Text("分类名称") },
            placeholder = { Text("请输入分类名称") },
            singleLine = true
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VerticalDivider(
                modifier = Modifier.height(15.dp).padding(horizontal = 4.dp),
                thickness = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
            Text("选择分类图标", modifier = Modifier.weight(1f), fontSize = 15.sp)
        }
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp)
                .background(MaterialTheme.colorScheme.onPrimary).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            iconState.value?.forEach { group -> item { LabelListItem(group, selectedImage, 1) } }
        }
        if (isCartoon) {
            Box(
                modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.6f).clickable { onSave() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text("保存", color = Color(0xFF3D3D3D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            Button(onClick = onSave, modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f)) {
                Text("保存")
            }
        }
    }
}

/** One catalogue icon in a 40dp circle, ringed in the primary colour when [selected]. */
@Composable
fun LabelIcon(label: AssetsLabelData, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(top = 4.dp))
        val borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background
        AsyncImage(
            model = label.iconUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp).background(borderColor, CircleShape).padding(1.dp)
        )
    }
}
