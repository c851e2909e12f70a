/*
 * Draws a ranking card that has no data yet: a header whose wording and accent colour follow the
 * shared rank-type state, and below it a centred message saying there is no data.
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

/**
 * 排行卡片内容：标题与「暂无数据」提示。
 *
 * @param showIcon `true` 时显示图标；`false` 时在标题前显示竖线。
 * @param rankType 0 为支出，其它为收入
 *
 */
@Composable
fun ColumnScope.RankingCardContent(
    showIcon: Boolean,
    rankType: MutableIntState
){
    // Reading rankType.intValue inside this composable makes any change to that shared state
    // recompose the header, so its wording and colour switch without new arguments from the
    // caller.
    Column {

        //空数据还是存在数据
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ){
            // Box stacks its children, so the image is drawn first and the title row is laid over
            // it at the top-start corner; the 12dp offset shifts the image down below the title.
            if(showIcon){
                Image(
                    painter = painterResource(R.drawable.bg_graph_1),
                    contentDescription = null,
                    modifier = Modifier.offset(y = 12.dp).size(80.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ){
                if (!showIcon){
                    VerticalDivider(modifier = Modifier.height(15.dp).padding(end = 4.dp), thickness = 4.dp, color = Color(if(rankType.intValue == 0) 0xFFED6A4C else 0xFF5DBD51))
                }

                // Only 0 gives the expense wording; any other value, such as 1 or -1, gives the
                // income wording, the same split the divider colour uses.
                Text("APP${if (rankType.intValue == 0) "支出" else "收入"}排行", fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.number_bold)))
            }
        }
        // This message does not depend on rankType, so the area under the header looks the same
        // for both rank types.
        Column(modifier = Modifier.fillMaxWidth(1f).padding(vertical = 40.dp), horizontalAlignment = Alignment.CenterHorizontally){
            Text("暂无数据", color = Color(0xFF999999), fontSize = 14.sp)
        }
    }

}
