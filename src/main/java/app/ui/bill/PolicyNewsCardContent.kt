/*
 * Renders a policy-news card inside a column: a header, one row per item currently in newsState,
 * and a centred link that navigates to "policyNewsList". Reading newsState.value during
 * composition makes the card recompose when the list is replaced. Each row opens its own item
 * through openPolicyNews with the shared NavController and Context.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.PolicyNewsItemRow
import app.ui3.openPolicyNews
import androidx.navigation.NavController
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.PolicyNewsItem

/**
 * 政策动态卡片内容：标题、政策新闻列表和“查看更多”入口
 */
@Composable
internal fun ColumnScope.PolicyNewsCardContent(
    navController: NavController,
    showIcon: Boolean,
    newsState: MutableState<List<PolicyNewsItem>>,
    context: Context
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
        ) {
            // The Box gives no alignment, so the optional image and the title are both placed at
            // the top-start corner and overlap rather than stack.
            if (showIcon) {
                // Padding wraps the width here, so the 15dp vertical padding adds to the image's
                // height while the 1dp start padding is taken from inside the 60dp width.
                Image(
                    painter = painterResource(R.drawable.ic_launcher_background),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .width(60.dp)
                        .padding(start = 1.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
            Text(
                text = "政策动态",
                color = Color(0xFF373737),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.number_bold))
            )
        }
        // A plain Column, not a lazy list, so every item in newsState is composed at once.
        Column(modifier = Modifier.fillMaxWidth()) {
            // An empty list draws no rows, leaving only the header and the link. Each lambda
            // captures its own item, so a click opens the row that was tapped.
            newsState.value.forEach { item ->
                PolicyNewsItemRow(
                    item = item,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    onClick = { openPolicyNews(navController, context, item) }
                )
            }
        }
        // remember keyed on navController keeps one click handler across recompositions and builds a
        // new one only when the NavController changes. Because clickable comes before padding, the
        // 10dp padding is part of the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(navController) { { navController.navigate("policyNewsList") } })
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "查看更多",
                color = Color(0x99999999),
                fontSize = 12.sp
            )
            // The arrow is decorative, so contentDescription is null and accessibility services
            // read only the "查看更多" text.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color(0x99999999)
            )
        }
    }
}
