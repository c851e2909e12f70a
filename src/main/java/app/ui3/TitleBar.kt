/*
 * Shows a scrollable agreement text under a back arrow and the given title. The text comes from
 * BaseData, which DataLoadCoroutine.loadBaseInfo puts into a local state once per entry into
 * composition. The title then decides which of its two text fields is drawn.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.BaseData
import app.data.state.LocalAppSkin
import accounting.DataLoadCoroutine

@Composable
fun TitleBar(navController: NavController?, title: String) {
    val skin = LocalAppSkin.current
    // Null until loadBaseInfo fills it. Until then the body is empty.
    val state = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(Unit) {
        DataLoadCoroutine(state).loadBaseInfo()
    }
    
    // The cartoon skin gets its own fixed background tone, and every other skin shares a single
    // grey.
    val color = if (skin.id == "cartoon") {
        Color(0xFFFEFAE9)
    } else {
        Color(0xFFF5F5F5)
    }

    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navController?.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(text = title)
            }
        },
        containerColor = color
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The same cast of the untyped state as on the about screen. While the state is null,
            // nothing is drawn below the bar.
            val config = state.value as BaseData?
            if (config != null) {
                // The privacy policy or the user agreement, by page title.
                val documentText = if (title == "隐私政策") config.privacyPolicy else config.userAgreement
                // Justified 13 sp text with a 20 sp line height. The column's verticalScroll lets
                // long agreements scroll inside the padded area.
                Text(documentText, Modifier.padding(16.dp), fontSize = 13.sp, lineHeight = 20.sp, textAlign = TextAlign.Justify)
            }
        }
    }
}
