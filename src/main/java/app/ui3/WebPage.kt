/*
 * Shows a web page full-screen under a back arrow and a title, using one WebView that is kept
 * while the screen stays in composition. The WebView is built once with the app's clients, loads
 * url whenever url changes, and follows the screen's lifecycle through a resume/pause observer.
 * Geolocation requests from the page go through GeolocationRequestHolder. ChromeClient receives
 * the holder, the holder's requestPermission lambda opens the system permission dialog, and the
 * result is handed back through onPermissionResult.
 */
package app.ui3

import android.Manifest
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import app.capture.ChromeClient
import app.capture.GeolocationRequestHolder
import app.capture.ModeWebViewClient
import app.capture.WebViewUtils
import app.data.state.LocalAppSkin

@Composable
fun WebPage(navController: NavController, title: String, url: String) {
    val skin = LocalAppSkin.current
    val isCartoon = skin.id == "cartoon"
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val geoRequestHolder = remember { GeolocationRequestHolder(context) }
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    // Lets the chrome client ask for location permission when a page requests geolocation
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result -> geoRequestHolder.onPermissionResult(result) }
    // Reassigned on every recomposition so the holder always calls the current launcher. It asks
    // for fine and coarse location in one request.
    geoRequestHolder.requestPermission = {
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    // Built inside remember so recompositions reuse the same instance and its loaded page. The
    // holder given to ChromeClient is the same one wired to the launcher above.
    val webView = remember { WebView(context).apply {
        WebViewUtils.configureWebView(this, true)
        webViewClient = ModeWebViewClient(context, 1)
        webChromeClient = ChromeClient(geoRequestHolder, context)
    } }

    // Runs on first composition and again only when url changes, so ordinary recompositions do not
    // reload the page.
    LaunchedEffect(url) {
        webView.loadUrl(url)
    }
    // Forwarding ON_RESUME and ON_PAUSE lets the WebView pause and resume its work along with the
    // screen. The observer is removed on dispose, or re-registered when the owner or the view
    // changes.
    DisposableEffect(lifecycleOwner, webView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> webView.onResume()
                Lifecycle.Event.ON_PAUSE -> webView.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val background = if (isCartoon) {
        Color(0xFFFEFAE9)
    } else {
        MaterialTheme.colorScheme.background
    }

    // The AndroidView factory returns the remembered WebView instead of building a new one.
    // nestedScroll with the interop connection lets the page's scrolling take part in Compose
    // nested scrolling.
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(text = title)
            }
        },
        containerColor = background
    ) { padding ->
        AndroidView(
            factory = { webView },
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
        )
    }
}
