/*
 * Builds the about screen: a back-arrow bar, the logo and two text lines, then the rows from
 * AboutRows, and the installed version at the bottom. One state holder is created here.
 * DataLoadCoroutine.loadUserBaseInfo fills it from a LaunchedEffect, and it is passed down so
 * AboutRows reads the e-mail and customer-service number from it on each recomposition. The skin
 * id decides the colours, the logo resource and whether the rows sit on a card. Only the id
 * "cartoon" switches them; every other id gets the default look.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import accounting.DataLoadCoroutine
import app.capture.showMessage
import app.ui2.SettingItem
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BaseData
import app.data.state.LocalAppSkin

@Composable
fun ContentScreen(
    navController: NavController?
) {
    val skin = LocalAppSkin.current
    // Compared once here and reused for the icon tint, the background, the logo and the card
    // choice below.
    val isCartoon = skin.id == "cartoon"
    val context = LocalContext.current
    
    // Null until loadUserBaseInfo sets it, so the e-mail row is empty meanwhile.
    val state = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so the load starts once each time the screen enters composition and not on
    // recompositions. Leaving the screen and coming back starts it again.
    LaunchedEffect(Unit) {
        DataLoadCoroutine(state).loadUserBaseInfo()

    }
    
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null controller the arrow still shows, but a tap does nothing.
                IconButton(onClick = { navController?.popBackStack() }) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = if (isCartoon) Color.Black else LocalContentColor.current
                    )
                }
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(if (isCartoon) Color(0xFFFEFAE9) else Color(0xFFF5F5F5), RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(24.dp))
                // The cartoon skin uses its own logo resource and all other skins use the plain
                // one, both drawn at 72 dp.
                Image(painterResource(if (isCartoon) R.mipmap.logo_cartoon else R.mipmap.logo), "App Logo", Modifier.size(72.dp))
                Spacer(Modifier.height(10.dp))
                Text("猴哥记账", color = MaterialTheme.colorScheme.onBackground, fontSize = 20.sp)
                Spacer(Modifier.height(8.dp))
                Text("自动记账，免费无广告", color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f), fontSize = 14.sp)
                Spacer(Modifier.height(30.dp))
                // The cartoon skin puts the rows on a white card.
                if (isCartoon) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) { AboutRows(context, navController, state) }
                } else {
                    // The same rows without a card, so they lie directly on the column's
                    // background.
                    AboutRows(context, navController, state)
                }
                Spacer(Modifier.height(20.dp))
                // versionName, a dot, then longVersionCode (API level 28 and up).
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                Text("当前版本号：" + packageInfo.versionName + "." + packageInfo.longVersionCode, color = Color.Gray)
            }
        }
    )
}

/** The about page's rows: the e-mail (copied on tap), the two agreement pages and the customer-service call. */
@Composable
private fun AboutRows(context: Context, navController: NavController?, state: MutableState<Any?>) {
    Column {
        // The cast treats the untyped state as BaseData. Before loading it is null, so the row
        // shows an empty string.
        val email = (state.value as BaseData?)?.email ?: ""
        // A tap copies whatever email holds at that moment, so a tap before loading puts an empty
        // string on the clipboard and still shows the message.
        SettingItem("联系邮箱", null, email, false) {
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            clipboard.setPrimaryClip(ClipData.newPlainText("label", email))
            context.showMessage("邮箱已复制到剪贴板")
        }
        // The text after the slash is the same title string that TitleBar compares to choose
        // between the privacy policy and the user agreement.
        SettingItem("隐私政策", null, "", false) { navController?.navigate("userAgreement/隐私政策") }
        SettingItem("用户协议", null, "", false) { navController?.navigate("userAgreement/用户协议") }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        SettingItem("联系客服", null, "", false) {
            // The state is read at tap time, not at composition time. With no number loaded, the
            // URI is just "tel:" with nothing after it.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((state.value as BaseData?)?.customerService ?: ""))))
        }
    }
}
