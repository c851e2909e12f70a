/*
 * Builds the book management screen. ThemedSection owns the dialog flags, a reload toggle and a
 * shared id holder, and passes them to a scaffold that holds the top bar and the content.
 * ThemedContent fetches the user's books each time the toggle flips and shows each one as a card.
 * Each card's menu first writes its book id into the shared ref and then raises the delete or
 * rename flag, so the dialog's confirm action acts on that book. The delete and rename actions
 * also receive the toggle.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import java.io.IOException
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs
import com.valnoto.monkeyai.data.remote.Book
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * With isOwned true the card is transparent with no elevation. Otherwise it uses onPrimary with
 * 4dp elevation. The expanded flag is remembered per row and handed to BookCard together with both
 * callbacks.
 */
@Composable
fun BookEditRow(book: Book, isOwned: Boolean, onEdit: IdHandler, onDelete: IdHandler) {
    val expanded = remember { mutableStateOf(false) }
    val snapshot = if (isOwned) Color.Transparent else MaterialTheme.colorScheme.onPrimary
    val v = CardDefaults.cardColors(containerColor = snapshot)
    val paddingModifier = Modifier
        .fillMaxWidth()
    val elevation = CardDefaults.cardElevation(defaultElevation = if (isOwned) 0.dp else 4.dp)
    Card(paddingModifier, colors = v, elevation = elevation) {
        BookCard(isOwned, book, expanded, onDelete, onEdit)
    }
}

@Composable
fun ThemedSection(navController: NavHostController) {
    // Only a skin named exactly "cartoon" switches to the cream background and the image-backed
    // add button.
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    val dataState = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val showSecondDialog = remember { mutableStateOf(false) }
    // Remembered across compositions and shared with the content
    val ref = remember { Ref.ObjectRef<String>().apply { element = "" } }
    val showIntro = remember { mutableStateOf(false) }
    // Its text decides two things: whether the top bar shows the info button, and what the intro
    // dialog displays.
    val b = StringPreference("funDesc_9", "")
    val introContent by b
    // The intro dialog stays in composition only while showIntro is true, and its dismiss callback
    // sets it back to false.
    if (showIntro.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent) { showIntro.value = false }
    }
    // Keyed on Unit, so this runs once each time the screen enters composition. Flipping dataState
    // restarts ThemedContent's fetch effect, which is keyed on that value.
    LaunchedEffect(Unit) {
        reloadBookList(dataState)
    }
    Scaffold(
        topBar = { ThemedTopBar(isCartoon, navController, b, showIntro) },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { padding ->
        ThemedContent(padding, isCartoon, navController, dataState, ref, showDialog, showSecondDialog)
    }
}

/**
 * The value is toggled rather than set so that each call produces a new key, for example false to
 * true and then true to false. That restarts every LaunchedEffect keyed on it. The write runs in a
 * new IO coroutine scope, not in the caller's scope.
 */
fun reloadBookList(reload: MutableState<Boolean>) {
    CoroutineScope(Dispatchers.IO).launch { reload.value = !reload.value }
}

/** Top bar of the book list: back, the title, and the feature intro button when there is intro text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemedTopBar(isCartoon: Boolean, navController: NavHostController, intro: StringPreference, showIntro: MutableState<Boolean>) {
    val introText by intro
    TopAppBar(
        title = { Text("账本管理", fontSize = 18.sp, fontWeight = FontWeight.Medium) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            if (introText.isNotEmpty()) {
                // The tap only raises showIntro. ThemedSection composes the dialog itself.
                IconButton(onClick = { showIntro.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = "功能介绍")
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * The user's books, each with its edit/delete menu, and the button that opens "createBook".
 * The list reloads whenever [reload] flips (see reloadBookList); [selectedId] carries the id of
 * the book a menu item was chosen for into the delete ([showDelete]) and rename ([showRename]) dialogs.
 */
@Composable
fun ThemedContent(
    padding: PaddingValues,
    isCartoon: Boolean,
    navController: NavHostController,
    reload: MutableState<Boolean>,
    selectedId: Ref.ObjectRef<String>,
    showDelete: MutableState<Boolean>,
    showRename: MutableState<Boolean>,
) {
    // Starts empty each time ThemedContent enters composition and stays empty until the first
    // successful fetch.
    val books = remember { mutableStateOf(emptyList<Book>()) }
    val scope = rememberCoroutineScope()
    // Each change of reload.value cancels any fetch still running and starts a new one.
    LaunchedEffect(reload.value) {
        try {
            val response = RetrofitManger.billApi.getUserBookList()
            // A success with null data yields an empty list, which clears the cards. A failed
            // response or an IOException only logs and keeps the previous list. Other exceptions
            // are not caught here.
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!.data ?: emptyList()
                withContext(Dispatchers.Main) { books.value = list }
            } else {
                Timber.e("response: ${response.message()}")
            }
        } catch (e: IOException) {
            Timber.e(e, "getUserBookList failed")
        }
    }
    // The dialog hides itself before launching the delete. The action receives the ref object and
    // the reload toggle, not just the current id string.
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDelete.value = false
                    scope.launch { DeleteAccountBookAction(selectedId, reload).invoke() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("取消") } },
            title = { Text("⚠️ 提示") },
            text = { Text("确认要删除该账本吗？删除后账本内的账单将一并删除") },
            containerColor = MaterialTheme.colorScheme.background
        )
    }
    if (showRename.value) {
        // Prefills the field with the selected book's current name, or with an empty string when
        // no listed book has that id.
        val current = books.value.firstOrNull { it.id == selectedId.element }?.accountBookName ?: ""
        // This remember has no key and sits inside the if, so the typed text is dropped when the
        // dialog closes. Reopening the dialog starts again from the book's current name.
        val name = remember { mutableStateOf(current) }
        // The confirmed name is trimmed, so " Home " is sent as "Home" and an all-blank entry is
        // sent as an empty string.
        AlertDialog(
            onDismissRequest = { showRename.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showRename.value = false
                    scope.launch { UpdateAccountBookAction(selectedId, name.value.trim(), reload)() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showRename.value = false }) { Text("取消") } },
            title = { Text("修改账本名称") },
            text = {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    singleLine = true,
                    placeholder = { Text("请输入账本名称") }
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        )
    }
    Column(
        modifier = Modifier.padding(padding).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each callback stores the id before raising its flag, so the dialog composed next
            // finds the right book.
            items(books.value) { book ->
                BookEditRow(
                    book,
                    isCartoon,
                    onEdit = { id ->
                        selectedId.element = id
                        showRename.value = true
                    },
                    onDelete = { id ->
                        selectedId.element = id
                        showDelete.value = true
                    }
                )
            }
        }
        // Both branches navigate to "createBook". The cartoon branch draws the label over a
        // drawable that fills a 54dp-high box at 80% width.
        if (isCartoon) {
            Box(
                modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f)
                    .clickable { navController.navigate("createBook") },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                Text("添加账本", color = Color(0xFF3D3D3D), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            Button(
                onClick = { navController.navigate("createBook") },
                modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f)
            ) {
                Text("添加账本")
            }
        }
    }
}
