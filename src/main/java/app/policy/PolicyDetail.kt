package app.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.urlEncode
import app.ui3.htmlContent
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData

/**
 * Body of the policy news detail page: a spinner while loading; then the header card (title, date, views),
 * the summary, the content card and, when the item asks for it, the link to the original page.
 */
@Composable
fun PolicyDetailContent(
    isLoading: Boolean,
    pageState: MutableState<PolicyNewsDetailData?>,
    cartoon: Boolean,
    nav: NavController,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    Box(Modifier.fillMaxSize().padding(innerPadding)) {
        val value = pageState.value
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (value != null) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (cartoon) Color(0xFFFFE45F) else MaterialTheme.colorScheme.primary
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    PolicyDetailCard(value, cartoon)(this)
                }
                if (value.summary.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    Text(value.summary, Modifier.padding(horizontal = 4.dp), color = Color(0xFF666666), fontSize = 13.sp)
                }
                Spacer(Modifier.height(12.dp))
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(Modifier.padding(16.dp)) {
                        htmlContent(value.content)
                    }
                }
                if (value.openSourceUrl && value.sourceUrl.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    val onOpenSource = remember(value, nav) {
                        {
                            val title = value.title.ifBlank { "政策原文" }
                            nav.navigate("webPage/${title.urlEncode()}/${value.sourceUrl.urlEncode()}")
                        }
                    }
                    Box(
                        Modifier.fillMaxWidth()
                            .clickable(onClick = onOpenSource)
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(24.dp))
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("查看原文 →", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
