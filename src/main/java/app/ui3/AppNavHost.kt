/*
 * Hosts a list screen whose items live in composition-local state and are loaded through
 * loadItems. The same data, refreshFlag and linkState holders are shared by the loader and by
 * ListContent, so what one writes the other reads on recomposition. Loading runs once on first
 * composition and again whenever ObserveRefresh invokes its callback, and every replacement of the
 * list reruns the scroll toward targetId.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.share.ui.ObserveRefresh
import app.share.ui.ListContent
import app.share.ui.ListTopBar
import app.share.ui.loadItems
import app.share.ui.scrollToTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AppNavHost(
    navController: NavHostController,
    targetId: String = ""
) {
    val colors = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The list is held as a whole value; assigning a new list is what changes the key of the
    // scroll effect below and makes it run again.
    val data = remember { mutableStateOf<List<Any>>(emptyList()) }
    val refreshFlag = remember { mutableStateOf(true) }
    val linkState = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    LaunchedEffect(Unit) {
        refresh(scope, context, refreshFlag, linkState, data)
    }

    ObserveRefresh(navController) {
        refresh(scope, context, refreshFlag, linkState, data)
    }

    LaunchedEffect(data.value, targetId) {
        scrollToTarget(targetId, listState, data)
    }

    Scaffold(
        topBar = { ListTopBar(navController) },
        containerColor = colors.pageBg
    ) { padding ->
        ListContent(padding, scope, context, linkState, refreshFlag, data, listState, navController, colors)
    }
}

/**
 * Each call launches a separate coroutine in the given scope; with the scope from
 * rememberCoroutineScope, unfinished loads are cancelled when AppNavHost leaves composition.
 */
fun refresh(
    scope: CoroutineScope,
    context: Context,
    refreshFlag: MutableState<Boolean>,
    linkState: MutableState<Boolean>,
    data: MutableState<List<Any>>
) {
    scope.launch {
        loadItems(context, refreshFlag, linkState, data)
    }
}
