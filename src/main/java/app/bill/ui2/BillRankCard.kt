/*
 * Builds the content of a category-ranking card as a lambda with a ColumnScope receiver, so it
 * runs inside whatever column-scoped container the caller gives. The header shows either an image
 * or a coloured bar, and the body always shows the fixed empty-state text. selectedTab is read
 * inside the lambda, so a change to it recomposes the bar colour.
 */
package app.bill.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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
import com.valnoto.monkeyai.R

// Card content: header with either an icon or an accent bar, followed by an empty-state message.
fun BillRankCard(showIcon: Boolean, selectedTab: MutableIntState): @Composable ColumnScope.() -> Unit = {
    Column {
        // A Box stacks its children from the top-start corner, so when showIcon is true the image
        // and the title row overlap.
        Box(Modifier.padding(16.dp)) {
            // The image is 80dp square with 12dp of vertical padding.
            if (showIcon) {
                Image(
                    painterResource(2131231096),
                    null,
                    Modifier.padding(vertical = 12.dp).size(80.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The bar and the image are mutually exclusive. Tab 0 gets one colour, and every
                // other tab value gets the second.
                if (!showIcon) {
                    // Accent bar colour depends on the selected tab
                    VerticalDivider(
                        Modifier.height(15.dp).padding(end = 4.dp),
                        4.dp,
                        Color(if (selectedTab.intValue == 0) 4293749324 else 4284333393)
                    )
                }
                // The title uses the number_bold font resource at 15sp bold.
                Text(
                    "分类排行",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.number_bold))
                )
            }
        }
        // fillMaxWidth together with CenterHorizontally centres the message across the card, with
        // 40dp of space above and below it.
        Column(
            Modifier.fillMaxWidth().padding(vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This text is drawn every time, whatever the selected tab or data.
            Text("暂无数据", color = Color(4288256409), fontSize = 14.sp)
        }
    }
}
