/*
 * Builds a ranking card: a header with either an image or a coloured marker beside a bold title,
 * followed by a height-capped lazy list. The list's contents come from a RankingListContent built
 * once from the caller's state holders. The card keeps no state of its own. Sorting, paging,
 * selection, loading flags and the item list all live in the passed MutableState objects, so the
 * list reacts when the caller or the list content writes to them.
 */
package app.bill.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.Book

@Composable
internal fun RankingCardComposable(
    showIcon: Boolean,
    colorMode: MutableIntState,
    sortOrder: MutableState<String>,
    rowCount: MutableState<Int>,
    pageIndex: MutableState<Int>,
    selectedRow: MutableIntState,
    onItemClick: MutableIntState,
    items: MutableState<List<BillItemData>>,
    hasMore: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    book: MutableState<Book?>,
) {
    Column {
        // Box stacks its children, so when showIcon is true the 80 dp image and the title row are
        // drawn over the same top-left area.
        Box(modifier = Modifier.padding(16.dp)) {
            if (showIcon) {
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 12.dp).size(80.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Colored marker in front of the title when no icon is shown
                if (!showIcon) {
                    // Marker colour follows colorMode: 0 gives the first colour and any other
                    // value the second. Reading intValue here ties the marker to that state.
                    VerticalDivider(
                        modifier = Modifier.height(15.dp).padding(end = 4.dp),
                        thickness = 4.dp,
                        color = Color(if (colorMode.intValue == 0) 0xFFED6A4C else 0xFF5DBD51),
                    )
                }
                Text(
                    "明细排行",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.number_bold)),
                )
            }
        }
        // remember without keys keeps the first RankingListContent for the life of this
        // composition, so it holds the state objects passed on the first call. Later changes reach
        // it only through their values, not through new holder objects.
        val listContent = remember {
            RankingListContent(
                sortOrder,
                rowCount,
                pageIndex,
                selectedRow,
                onItemClick,
                items,
                hasMore,
                loading,
                book,
                colorMode,
            )
        }
        // The remembered content serves as the LazyColumn's item builder. The 480 dp cap keeps the
        // list from taking unbounded height, and items beyond it scroll.
        LazyColumn(modifier = Modifier.heightIn(max = 480.dp), content = listContent)
    }
}
