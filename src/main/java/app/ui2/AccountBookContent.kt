/*
 * Renders the account book screen, top to bottom: a header row with the book name and a month
 * picker, a budget summary, a category-budget heading with an add button, and the bill list. All
 * state belongs to the caller and arrives as MutableState holders, which are read during
 * composition, so a change made elsewhere recomposes the screen. User actions write back into the
 * same holders: the book-selection flag, the month, the week-start index and the edit toggle.
 * isLarge is fixed per instance and picks one of two styles for every section: image-backed white
 * rounded boxes when true, and theme-coloured toolbar, card and divider when false.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import java.time.YearMonth
import ui.emailbill.BillListContent4
import app.ui3.MonthPicker
import app.ui3.ToolbarContent
import app.coupon.MemberAccessGate

/**
 * Holds only references to hoisted state, so several instances built from the same holders stay in
 * sync. The class itself keeps nothing between compositions. overviewState, refreshState,
 * dismissState and sheetState are never written here; they only feed the bill list.
 */
class AccountBookContent(
    val isLarge: Boolean,
    val selectedBookState: MutableState<Boolean>,
    val bookState: MutableState<Book?>,
    val monthState: MutableState<YearMonth>,
    val weekStartState: MutableIntState,
    val budgetState: MutableState<BudgetData?>,
    val overviewState: MutableState<Boolean>,
    val editState: MutableState<Boolean>,
    val navigator: MemberAccessGate,
    val pageState: MutableState<Int>,
    val refreshState: MutableState<Boolean>,
    val dismissState: MutableState<Boolean>,
    val sheetState: MutableState<Boolean>,
) {
    /**
     * 账本内容主页面
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Box stacks its children in order, so the full-screen background image drawn first sits
        // under the Column that follows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The background image exists only in the large style; the compact style shows
            // whatever lies behind the padded Box.
            if (isLarge) {
                Image(
                    painter = painterResource(2131231038),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // SpaceBetween pushes the book name to the start and the month picker to the end,
                // with the free width left between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 账本名称
                    if (isLarge) {
                        // Tapping anywhere inside the pill, including its padding, sets
                        // selectedBookState to true. The flag is never reset to false in this
                        // file. Clip comes before background and clickable, so both the fill and
                        // the click area follow the 71.5.dp rounded corners.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(71.5.dp))
                                .background(Color(0xFFFFFFFF))
                                .border(0.5.dp, Color(0xFF333333), RoundedCornerShape(71.5.dp))
                                .clickable { selectedBookState.value = true }
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        ) {
                            // A null book or a null name both render as an empty label instead of
                            // failing, so the pill still shows its padding and border.
                            Text(
                                text = "${bookState.value?.accountBookName ?: ""}",
                                color = Color(0xFF3D3D3D),
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        // Same null-to-empty rule as the large style. The trailing lambda performs
                        // the same selection write as the pill's click.
                        ToolbarContent(
                            bookState.value?.accountBookName ?: "",
                            2131230934,
                            2131230922,
                            MaterialTheme.colorScheme.primaryContainer,
                            MaterialTheme.colorScheme.secondary,
                        ) { selectedBookState.value = true }
                    }

                    // 月份切换选择器
                    if (isLarge) {
                        // No clickable here, so taps go to the MonthPicker inside rather than to
                        // the wrapper.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(71.5.dp))
                                .background(Color(0xFFFFFFFF))
                                .border(0.5.dp, Color(0xFF333333), RoundedCornerShape(71.5.dp))
                        ) {
                            // Both pickers share these callbacks. A month change replaces
                            // monthState and an index change replaces weekStartState.intValue,
                            // which recomposes every reader of those holders. expanded is always
                            // passed as false.
                            MonthPicker(
                                yearMonth = monthState.value,
                                selectedIndex = weekStartState.intValue,
                                expanded = false,
                                onMonthChange = { month: YearMonth -> monthState.value = month },
                                onIndexChange = { index: Int -> weekStartState.intValue = index },
                            )
                        }
                    } else {
                        MonthPicker(
                            yearMonth = monthState.value,
                            selectedIndex = weekStartState.intValue,
                            expanded = false,
                            onMonthChange = { month: YearMonth -> monthState.value = month },
                            onIndexChange = { index: Int -> weekStartState.intValue = index },
                        )
                    }
                }

                // 预算分类
                if (isLarge) {
                    // Large style: the budget summary is laid over a width-filling image, which
                    // sets the height of the Box.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 1.dp, vertical = 10.dp)
                    ) {
                        Image(
                            painter = painterResource(2131230978),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                        // The 40.dp start padding insets the summary from the image's left edge;
                        // the other sides use 10.dp.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                        ) {
                            // budgetState.value may be null and is passed through unchanged. Each
                            // callback flips editState, so two calls return it to its starting
                            // value.
                            BudgetSummary(budgetState.value) { editState.value = !editState.value }
                        }
                    }
                } else {
                    // Compact style: the same summary and toggle, placed in a bordered card using
                    // theme colours instead of the image.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
                        border = BorderStroke(0.8.dp, MaterialTheme.colorScheme.secondary),
                    ) {
                        BudgetSummary(budgetState.value) { editState.value = !editState.value }
                    }
                }

                // Category-budget heading. The large and compact variants differ only in
                // decoration, and both end with an add button that calls navigator.open with
                // pageState.
                if (isLarge) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Bottom alignment lines the small hint text up with the foot of the
                            // title-and-image column beside it, not with its centre.
                            Row(verticalAlignment = Alignment.Bottom) {
                                Column {
                                    Text(
                                        text = "分类预算",
                                        color = Color(0xFF3D3D3D),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    Image(
                                        painter = painterResource(2131231096),
                                        contentDescription = null,
                                        modifier = Modifier.size(56.dp),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                }
                                Text(
                                    text = "滑动可删改",
                                    modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                                    color = Color(0xFF828282),
                                    fontSize = 10.sp,
                                )
                            }
                            // The pageState holder itself is handed over, not its current value,
                            // so the callee can read or replace it.
                            TextButton(onClick = { navigator.open(pageState) }) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A short thick divider acts as a coloured marker before the title,
                            // taking the place of the large style's image.
                            VerticalDivider(
                                modifier = Modifier
                                    .height(15.dp)
                                    .padding(horizontal = 4.dp),
                                thickness = 4.dp,
                                color = MaterialTheme.colorScheme.primaryContainer,
                            )
                            Text(
                                text = "分类预算",
                                fontSize = 14.sp,
                            )
                            Text(
                                text = " 滑动可删改",
                                modifier = Modifier.padding(top = 3.dp),
                                color = Color.Gray,
                                fontSize = 10.sp,
                            )
                        }
                        // Same action as the large-style add button.
                        TextButton(onClick = { navigator.open(pageState) }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                }

                // 账单列表
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The list contains exactly one item, so the whole bill list composes as a
                    // single child of the LazyColumn, with no item-level recycling.
                    item {
                        // The four flags are read as plain Booleans at this point. A change to any
                        // of their holders recomposes this item with the new values.
                        BillListContent4(overviewState.value, refreshState.value, dismissState.value, sheetState.value, isLarge)
                    }
                }
            }
        }
    }
}
