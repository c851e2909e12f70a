/*
 * Draws a ranking section header followed by a fixed empty-state message. showIcon chooses the
 * header decoration: a decorative image under the title, or a thin vertical bar whose color
 * follows the tab index. Nothing below the header reads tabState or any data, so the body shows
 * the same gray text in every case.
 */
package app.bill.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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

@Composable
internal fun ColumnScope.DetailRankCard(showIcon: Boolean, tabState: MutableIntState) {
    Column {
        Box(Modifier.padding(16.dp)) {
            if (showIcon) {
                // 标题装饰图片（资源 id）
                Image(
                    painter = painterResource(2131231096),
                    contentDescription = null,
                    modifier = Modifier.offset(y = 12.dp).size(110.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 不显示图片时，标题前显示随 tab 变色的竖条
                if (!showIcon) {
                    // Tab 0 gets the first color and any other value the second; the bar is 4dp
                    // thick in a 15dp-high slot with 4dp end padding.
                    VerticalDivider(
                        modifier = Modifier.height(15.dp).padding(end = 4.dp),
                        thickness = 4.dp,
                        color = Color(if (tabState.intValue == 0) 0xFFED6A4C else 0xFF5DBD51)
                    )
                }
                // The title font is the bundled number_bold resource, so renaming or removing it
                // breaks compilation through R.
                Text(
                    text = "明细排行",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.number_bold))
                )
            }
        }
        Column(
            Modifier.fillMaxWidth().padding(vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("暂无数据", color = Color(0xFF999999), fontSize = 14.sp)
        }
    }
}
