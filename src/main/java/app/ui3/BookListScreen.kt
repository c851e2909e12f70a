/*
 * Shows a screen for picking one of the user's books. BookListPage fetches the list once through
 * fetchBookList, holds the selected id and the search text as Compose state, and passes both down
 * to BookListContent together with callbacks that change them. BookListContent filters the list by
 * name and draws each entry with BookItem. BookItem uses a background-image layout when the
 * current skin id is "cartoon" and a card with a radio button otherwise. The top bar and the
 * content make the same skin check to pick their background color, and the back arrow pops the
 * navigation stack.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.focus.focusRequester
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.Book

/**
 * 账本列表页面
 */
@Composable
fun BookListPage(navController: NavHostController) {
    // Each composable reads the skin from the composition local on its own, so a skin change
    // recomposes every part of the screen.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    var books by remember { mutableStateOf(emptyList<Book>()) }
    var selectedBookId by remember { mutableStateOf("") }
    var searchQuery by remember { mutableStateOf("") }
    val searchFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once each time the page enters composition, not on every
    // recomposition. The first book is preselected, and an empty list leaves the id as "", which
    // matches no book. Focus is requested only after the fetch has returned.
    LaunchedEffect(Unit) {
        books = fetchBookList()
        selectedBookId = books.firstOrNull()?.id.orEmpty()
        searchFocusRequester.requestFocus()
    }

    Scaffold(
        topBar = { BookListTopBar(isCartoon = isCartoon, navController = navController) }
    ) { innerPadding ->
        BookListContent(
            isCartoon = isCartoon,
            searchFocusRequester = searchFocusRequester,
            navController = navController,
            searchQuery = searchQuery,
            onSearchQueryChange = { searchQuery = it },
            books = books,
            selectedBookId = selectedBookId,
            onSelected = { selectedBookId = it.id },
            modifier = Modifier.padding(innerPadding)
        )
    }
}

/**
 * 单个账本项
 */
@Composable
fun BookItem(
    selectedBookId: String,
    book: Book,
    onSelected: (Book) -> Unit
) {
    // The item works out for itself whether it is selected by comparing ids, so only the id string
    // has to flow down the tree.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val isSelected = book.id == selectedBookId

    if (isCartoon) {
        // 二次元皮肤：背景图上叠加账本信息
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelected(book) }
        ) {
            // Box stacks its children, so this image is drawn first and the Row below sits on top
            // of it. FillWidth scales the image to the item's width, and its aspect ratio then
            // sets the height.
            Image(
                painter = painterResource(2131231040),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧：账本信息区域
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = book.accountBookName,
                        fontSize = 16.sp
                    )
                    // Shows whatever toString gives for the labels value, at reduced opacity.
                    Text(
                        text = book.labels.toString(),
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                }

                // 右侧：选中状态
                if (isSelected) {
                    // Unspecified tint keeps the drawable's own colors instead of recoloring it
                    // with the content color.
                    Icon(
                        painter = painterResource(2131231039),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(24.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    } else {
        // 默认皮肤：卡片列表项
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelected(book) },
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = book.accountBookName)
                // Both the card's click and the radio button's onClick call onSelected, so a tap
                // anywhere on the row selects the book.
                RadioButton(
                    selected = book.id == selectedBookId,
                    onClick = { onSelected(book) }
                )
            }
        }
    }
}

/** The user's books (bill/userAccountBookList); an empty list when the request fails. */
suspend fun fetchBookList(): List<Book> {
    // Every failure path gives an empty list, so a caller cannot tell "no books" from "request
    // failed" by the result alone.
    return try {
        val response = RetrofitManger.billApi.getUserBookList()
        // A successful status can still come with a null body, so both are checked before the body
        // is dereferenced.
        if (response.isSuccessful && response.body() != null) {
            // A null data field also becomes an empty list.
            response.body()!!.data ?: emptyList()
        } else {
            // This branch covers non-2xx responses and success responses without a body; only the
            // HTTP message is logged.
            Timber.e("response: ${response.message()}")
            emptyList()
        }
    } catch (e: Exception) {
        // Catches any thrown exception from the call, such as a network or conversion error, logs
        // it and falls through to the empty list.
        Timber.e(e, "fetchBookList error")
        emptyList()
    }
}

/**
 * The top bar's back arrow pops the back stack. Its container color follows the skin: the fixed
 * color literal in the cartoon skin, onPrimary otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookListTopBar(isCartoon: Boolean, navController: NavHostController) {
    TopAppBar(
        title = { Text("选择账本") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}

/** A search field over the books whose names contain the query, each drawn by [BookItem]. */
@Composable
fun BookListContent(
    isCartoon: Boolean,
    searchFocusRequester: FocusRequester,
    navController: NavHostController,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    books: List<Book>,
    selectedBookId: String,
    onSelected: (Book) -> Unit,
    modifier: Modifier = Modifier,
) {
    // In the cartoon skin the background uses the same color literal as the top bar, so the bar
    // and the content read as one surface.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        // The focusRequester modifier ties this field to the requester created in BookListPage,
        // which is how that page's LaunchedEffect can focus the field.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQueryChange,
            modifier = Modifier.fillMaxWidth().focusRequester(searchFocusRequester),
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            placeholder = { Text("搜索账本") },
            singleLine = true
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A blank query shows every book. Otherwise the trimmed query is matched as a
            // case-sensitive substring: " Home " becomes "Home", which matches "Home budget" but
            // not "home budget". The filter runs again on every recomposition.
            items(books.filter { searchQuery.isBlank() || it.accountBookName.contains(searchQuery.trim()) }) { book ->
                BookItem(selectedBookId, book, onSelected)
            }
        }
    }
}
