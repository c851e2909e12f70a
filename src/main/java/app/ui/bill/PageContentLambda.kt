package app.ui.bill

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.counter.NavController
import app.share.WebViewLifecycleEffect
import app.share.WebViewProvider
import app.share.WebViewUrlLoader
import com.valnoto.monkeyai.data.local.LoginManager
import kotlinx.coroutines.CoroutineScope

class PageContentLambda {
    private val primary: Any
    private val owner: Any
    private val loadingState: MutableState<Any?>
    private val listState: MutableState<Any?>
    private val errorState: MutableState<Any?>
    private val pageState: MutableState<Any?>
    private val selectionState: MutableState<Any?>
    private val secondary: Any
    private val scope: CoroutineScope
    private val context: Context

    private val navigator: NavController
    private val mode: Int

    // Constructor for the WebView page
    constructor(bookName: String, lifecycleOwner: LifecycleOwner, context: Context, navigator: NavController,
        loginManager: LoginManager, isLoading: MutableState<Any?>, scope: CoroutineScope, bookId: MutableState<Any?>,
        bookList: MutableState<Any?>, error: MutableState<Any?>, isError: MutableState<Any?>) {
        this.mode = 0
        this.primary = bookName
        this.owner = lifecycleOwner
        this.context = context
        this.navigator = navigator
        this.secondary = loginManager
        this.loadingState = isLoading
        this.scope = scope
        this.listState = bookId
        this.errorState = bookList
        this.pageState = error
        this.selectionState = isError
    }

    // Constructor for the refreshable list
    constructor(pullToRefreshState: PullRefreshState, owner: Any, isActivityMode: State<Any?>, navigator: NavController,
        scope: CoroutineScope, context: Context, isLoading: MutableState<Any?>, bookId: MutableState<Any?>,
        bookList: MutableState<Any?>, error: MutableState<Any?>, isError: MutableState<Any?>) {
        this.mode = 1
        this.primary = pullToRefreshState
        this.owner = owner
        this.secondary = isActivityMode
        this.navigator = navigator
        this.scope = scope
        this.context = context
        this.loadingState = isLoading
        this.listState = bookId
        this.errorState = bookList
        this.pageState = error
        this.selectionState = isError
    }

    // Entry point for the WebView page
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val lifecycleOwner = owner as LifecycleOwner
        val bookUrl = primary as String
        val loginManager = secondary as LoginManager
        // Create WebView instance
        val webView = remember {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                webViewClient = WebViewClient()
                webChromeClient = WebChromeClient()
                addJavascriptInterface(
                    AndroidBridge(
                        navigator,
                        context,
                        loginManager,
                        StateActionHandler(loadingState, 4),
                        WebViewLambda(
                            scope,
                            listState,
                            errorState,
                            pageState,
                            selectionState,
                            context,
                            3
                        )
                    ),
                    "Android"
                )
            }
        }

        // Runs again whenever the URL changes
        LaunchedEffect(bookUrl) {
            WebViewUrlLoader(webView, bookUrl)
        }

        // Bound to the lifecycle owner and the WebView
        DisposableEffect(lifecycleOwner, webView) {
            WebViewLifecycleEffect(lifecycleOwner, webView)
        }

        // Render WebView using AndroidView
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { WebViewProvider(webView) },
            modifier = wrapWithDefaults(androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f).padding(paddingValues))
        )
    }

    // Entry point for the refreshable list
    @Composable
    operator fun invoke(pullToRefreshBoxScope: BoxScope) {
        when {
            (loadingState.value as Boolean && (listState.value as List<*>).isEmpty()) -> ListScreenDivider3()
            else -> {
                val lazyListState = primary as PullRefreshState
                val isActivityMode = secondary as State<Any?>
                val refreshBillData = remember(owner, isActivityMode, navigator, scope, context) {
                    RefreshLambda(owner, navigator, isActivityMode, errorState, listState, scope, context, pageState, selectionState
                    )
                }
                ToolbarContent(androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f), lazyListState, PaddingValues(16.dp, 12.dp), Spacing(12.dp), null, null, false, null, refreshBillData)
            }
        }
    }
}
