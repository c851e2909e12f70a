package app.ui3

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui2.FeedbackLoader
import app.ui2.FeedbackScreenContent
import coil.compose.AsyncImage
import app.automation.UserActionCoroutine
import com.valnoto.monkeyai.data.remote.FeedbackRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * One feedback: description, contact phone and images. An empty id writes a new feedback; an
 * existing one can be edited and deleted. Submit, delete and back all end with onBack.
 */
@Composable
fun FeedbackDetail(id: String, onBack: () -> Unit) {
    // Description and phone start empty, which submitFeedback rejects until they are filled.
    val descriptionState = remember { mutableStateOf("") }
    val phoneState = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val images = remember { mutableStateListOf<Uri>() }
    val context = LocalContext.current
    // A plain map, not snapshot state: picked image -> URL the server stored it under.
    val uploadedIds = remember { LinkedHashMap<Uri, String?>() }
    val showDelete = remember { mutableStateOf(false) }
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        for (uri in uris) {
            images.add(uri)
            CoroutineScope(Dispatchers.IO).launch { uploadFeedbackImage(context, uri, uploadedIds) }
        }
    }
    if (showDelete.value) {
        showTextInputDialog(
            "\u26a0\ufe0f 提示", null, null, null,
            "确认要删除该条反馈吗？", { showDelete.value = false },
            {
                showDelete.value = false
                CoroutineScope(Dispatchers.IO).launch {
                    var deleted = false
                    deleteFeedback(id) { deleted = true; onBack() }
                    if (!deleted) showMessage(context, "网络错误，请稍后重试")
                }
            }
        )
    }
    LaunchedEffect(Unit) {
        FeedbackLoader(id, focusRequester, descriptionState, phoneState, images, uploadedIds)
    }
    Scaffold(
        topBar = { FeedbackTopBar(isCartoon, onBack, id, showDelete) },
        content = { padding ->
            FeedbackScreenContent(
                isCartoon, focusRequester, context, id, uploadedIds,
                { submitFeedback(context, descriptionState, phoneState, id, uploadedIds, onBack) },
                descriptionState, phoneState, images, launcher, padding
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackTopBar(isCartoon: Boolean, onBack: () -> Unit, id: String, showDelete: MutableState<Boolean>) {
    CenterAlignedTopAppBar(
        title = { Text("意见反馈") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        },
        actions = {
            // Only a saved feedback can be deleted.
            if (id.isNotEmpty()) {
                IconButton(onClick = { showDelete.value = true }) { Icon(Icons.Filled.Delete, contentDescription = "删除") }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = if (isCartoon) Color(0xFFFEFAE9) else Color.White)
    )
}

/** The picked images in cells of 100dp, then the add button; tapping an image removes it. */
@Composable
fun <T> FeedbackList(list: List<T>, onClick: () -> Unit, onRemove: (T) -> Unit, modifier: Modifier = Modifier) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(100.dp),
        modifier = modifier.fillMaxWidth().heightIn(max = 340.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(list) { image ->
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(8.dp)).clickable { onRemove(image) },
                contentScale = ContentScale.Crop,
            )
        }
        item { ActionIcon(onClick) }
    }
}

@Composable
fun ActionIcon(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Gray.copy(alpha = 0.3f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(Icons.Filled.Add, contentDescription = "", modifier = Modifier.size(48.dp), tint = Color.Gray)
    }
}

fun submitFeedback(
    context: Context,
    descriptionState: MutableState<String>,
    phoneState: MutableState<String>,
    id: String,
    map: Map<*, String?>,
    onBack: () -> Unit
) {
    // The description needs at least 5 characters; it is checked first, so at most one message
    // shows per attempt.
    if (descriptionState.value.length < 5) {
        showMessage(context, "请填写5字以上描述")
        return
    }
    // The phone only needs a length of 6 or more; its characters are not checked.
    if (phoneState.value.length < 6) {
        showMessage(context, "请填写联系电话")
        return
    }
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val body = FeedbackRepose(
                content = descriptionState.value,
                contactsContent = phoneState.value,
                imgs = map.values.filterNotNull().joinToString(","),
                id = id.ifEmpty { null }
            )
            val api = RetrofitManger.userApi
            val response = if (id.isEmpty()) api.createFeedback(body) else api.updateFeedback(body)
            val result = response.body()
            if (response.isSuccessful && result != null && result.code == 0) {
                withContext(Dispatchers.Main) { onBack() }
            } else {
                showMessage(context, result?.message ?: "网络错误，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.d(e, "submitFeedback error")
            showMessage(context, "网络错误，请稍后重试")
        }
    }
}

private suspend fun deleteFeedback(id: String, onBack: () -> Unit) {
    try {
        val response = RetrofitManger.userApi.delFeedback(id)
        if (response.isSuccessful && response.body() != null) withContext(Dispatchers.Main) { onBack() }
    } catch (e: Exception) {
        Timber.d(e, "delFeedback error")
    }
}

/** Sends a picked image to user/upload as base64; the returned URL is kept for the submit. */
private suspend fun uploadFeedbackImage(context: Context, uri: Uri, uploaded: MutableMap<Uri, String?>) {
    try {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        UserActionCoroutine().upLoad(Base64.encodeToString(bytes, Base64.NO_WRAP), uploaded, uri)
    } catch (e: Exception) {
        Timber.d(e, "upload feedback image error")
    }
}
