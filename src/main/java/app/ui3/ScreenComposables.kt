/*
 * Builds a policy news detail screen and an HTML block. For the screen, PolicyNewsLauncher is
 * started with remembered state holders, and PolicyDetailContent reads the same holders to draw
 * loading or content. The HTML block shows markup in a WebView whose height stays at 1dp until the
 * loaded page reports its own. The cartoon skin uses one fixed background color for the screen,
 * and other skins use the theme background.
 */
package app.ui3

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import ui.emailbill.ActionButtonContent2
import app.policy.PolicyDetailContent
import app.policy.PolicyNewsLauncher
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData

/**
 * Shows the news item newsId, with the same skin-dependent background behind the top bar and the
 * body.
 */
@Composable internal fun appNavigation(navController: NavController, newsId: Long)
{
  val isCartoon = LocalAppSkin.current.id == "cartoon"
  val ctx = LocalContext.current

  // Both states start empty and loading, and they are passed to the launcher as state objects
  // rather than values.
  val policyPageState = remember { mutableStateOf<PolicyNewsDetailData?>(null) }
  val policyIsLoading = remember { mutableStateOf(true) }

  // Keyed on newsId, so a new id cancels the running launch and starts another, while plain
  // recomposition does not relaunch it.
  LaunchedEffect(newsId) {
    PolicyNewsLauncher(newsId, policyPageState, policyIsLoading, ctx, navController).launch()
  }
  val bg = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background

  Scaffold(
    topBar = {
      ActionButtonContent2(
        color         = bg,
        cartoon       = isCartoon,
        navController = navController,
      )
    },
    containerColor = bg,
  ) { innerPadding ->
    PolicyDetailContent(
      isLoading = policyIsLoading.value,
      pageState = policyPageState,
      cartoon   = isCartoon,
      nav       = navController,
      innerPadding = innerPadding,
    )
  }
}
@Composable internal fun htmlContent(body: String)
{
  // Zero means the page has not been measured yet, and the value resets to zero whenever body
  // changes.
  val contentHeight = remember(body) { mutableIntStateOf(0) }
  val density       = LocalDensity.current
  // Pixels become dp through the current density: 600 px at density 2.0 gives a height of 300dp.
  val heightModifier = if (contentHeight.intValue > 0)
    Modifier.fillMaxWidth().height(with(density) { contentHeight.intValue.toDp() })
  else
    Modifier.fillMaxWidth().height(1.dp)

  // The body is inserted into the template as raw markup without escaping, and the page is rebuilt
  // only when body changes.
  val html = remember(body) {
    """
        <html>
        <head>
        <meta charset="utf-8" />
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
        <style>
            body { margin: 0; padding: 0; font-size: 14px; color: #373737; line-height: 1.6; word-wrap: break-word; }
            img { max-width: 100%; height: auto; display: block; margin: 8px 0; }
            h1, h2, h3 { color: #222; }
            p { margin: 8px 0; }
            ul, ol { padding-left: 20px; }
            a { color: #4299FF; text-decoration: none; }
        </style>
        </head>
        <body>$body</body>
        </html>
        """.trimIndent()
  }

  // The page is loaded in update rather than in the factory, so a changed body reloads the
  // existing WebView instead of creating a new one.
  AndroidView(
    modifier = heightModifier,
    factory  = { context ->
      WebView(context).apply {
        webViewClient = object : WebViewClient() {
          // A page 500 CSS pixels tall at density 3.0 stores 1500. Writing the state recomposes
          // this view with the measured height.
          override fun onPageFinished(view: WebView, url: String?) {
            // contentHeight is in CSS pixels, the state holds device pixels
            contentHeight.intValue = (view.contentHeight * view.resources.displayMetrics.density).toInt()
          }
        }
      }
    },
    update   = { wv -> wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) }
  )
}
