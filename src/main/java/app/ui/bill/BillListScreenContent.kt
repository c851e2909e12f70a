/*
 * Renders the body of the bill list screen as one column. From top to bottom it shows an
 * account-book chip, a source chip with its menu, a type-filter row with an optional category
 * chip, and then the bill list. Every value shown is read from uiState on each recomposition. Taps
 * go back out in two ways: chips set the caller's MutableState flags to true, and filter choices,
 * refresh and paging are forwarded to viewModel. isExpanded switches the whole layout between a
 * cream background with white bordered chips and image tabs, and theme colors with the compact
 * OptionTabRow.
 */
package app.ui.bill

import G5.SourceFilterMenu
import U4.OptionTabRow
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 帐单列表页面 - 内容区域 Composable
 *
 * 包含：帐本与来源选择、收支切换、分类筛选、帐单列表。
 */
@Composable
fun BillListScreenContent(
    isExpanded: Boolean,
    navController: j3.I_2,
    viewModel: BillListViewModel,
    showAccountBookPicker: MutableState<Boolean>,
    uiState: State<BillListViewModel.UiState>,
    sourceMenuExpanded: MutableState<Boolean>,
    showLabelPicker: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // Padding comes before background, so the fill covers only the area inside the caller's
    // paddingValues, and the cream color is used only in expanded mode.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(if (isExpanded) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // ── 帐本 / 来源 ──
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧：帐本
            Row(
                modifier = (if (isExpanded) {
                    // Both fill and border use the same 16dp rounded shape so the outline follows
                    // the fill. In either branch, the padding that follows is applied after the
                    // background, so the fill extends under it. Clickable is applied after the
                    // padding, so only the inner content area responds to taps, not the 8dp by 4dp
                    // margin.
                    Modifier
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                } else {
                    Modifier.background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
                })
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .clickable { showAccountBookPicker.value = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(2.dp))
                // The chip's label is the current account book's accountBookName, so it changes
                // whenever uiState carries a different book.
                Text(
                    text = uiState.value.accountBook.accountBookName,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The null contentDescription marks the icon as decorative for accessibility
                // services. Its tint matches the text color.
                Icon(
                    imageVector = W.r_2.a(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }

            // 右侧：来源及其下拉菜单
            Box {
                // This chip uses the same styling and tap pattern as the account-book chip. Chip
                // and menu share one Box, so the menu is laid out in the same container as the
                // chip that opens it.
                Row(
                    modifier = (if (isExpanded) {
                        Modifier
                            .background(Color.White, RoundedCornerShape(16.dp))
                            .border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                    } else {
                        Modifier.background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
                    })
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable { sourceMenuExpanded.value = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(2.dp))
                    // The source label comes from uiState, so after selectSource changes the
                    // state, the new label appears on the next recomposition.
                    Text(
                        text = uiState.value.source.label,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        imageVector = W.r_2.a(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
                // The arguments are, in order: the open flag, a dismiss callback that clears the
                // flag, a callback that forwards the picked source to the viewModel, and the "All
                // sources" label text. The menu background follows the same expanded or theme
                // choice as the screen.
                SourceFilterMenu(
                    sourceMenuExpanded.value,
                    { sourceMenuExpanded.value = false },
                    { viewModel.selectSource(it) },
                    "全部来源",
                    backgroundColor = if (isExpanded) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // ── 收支切换 / 分类筛选 ──
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In expanded mode the tabs take all width left over after the category chip. In
            // compact mode they take a fixed 200dp.
            Box(modifier = if (isExpanded) Modifier.weight(1f) else Modifier.width(200.dp)) {
                if (isExpanded) {
                    Row(
                        modifier = Modifier.fillMaxWidth().background(Color(0xFFFEFAE9)),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The type codes are 0 for all, 1 for expense and 2 for income. The same
                        // pairs are passed to OptionTabRow below, and the category chip treats any
                        // code above 0 as a specific type, so these three places must stay
                        // consistent.
                        for ((type, title) in listOf(0 to "全部", 1 to "支出", 2 to "收入")) {
                            // Each tab has weight 1f, so the three 52dp-high tabs split the row
                            // width equally.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 4.dp)
                                    .height(52.dp)
                                    .clickable { viewModel.selectType(type) },
                                contentAlignment = Alignment.Center
                            ) {
                                // 选中 / 未选中时的标签背景图
                                Image(
                                    painter = painterResource(
                                        if (uiState.value.typeFilter == type) 2131231157 else 2131231158
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth().offset(y = (-2).dp),
                                    contentScale = ContentScale.FillWidth
                                )
                                // The text is declared after the image in the same centered Box,
                                // so it is drawn on top of it. It is white on the selected tab and
                                // black on the others.
                                Text(
                                    text = title,
                                    color = if (uiState.value.typeFilter == type) Color.White else Color.Black,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                } else {
                    // Compact mode passes the current code, the same three pairs, a true flag, and
                    // a callback that forwards the chosen code to selectType.
                    OptionTabRow(
                        uiState.value.typeFilter,
                        listOf(0 to "全部", 1 to "支出", 2 to "收入"),
                        true,
                        { viewModel.selectType(it) }
                    )
                }
            }

            // 分类筛选：仅在选择了收支类型且帐本有效时显示
            if (uiState.value.typeFilter > 0 && uiState.value.accountBook.id.isNotEmpty()) {
                // When this chip is hidden, the type Box is the only child of a SpaceBetween row,
                // so it stays at the start. For example, choosing the all tab (code 0) removes the
                // chip and leaves the tabs in place.
                Row(
                    modifier = (if (isExpanded) {
                        Modifier
                            .background(Color.White, RoundedCornerShape(16.dp))
                            .border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                    } else {
                        Modifier.background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
                    })
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable { showLabelPicker.value = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(2.dp))
                    // When no label is selected (null), the chip reads "All categories". Otherwise
                    // it shows the label's userIconName.
                    Text(
                        text = uiState.value.label?.userIconName ?: "全部分类",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        imageVector = W.r_2.a(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
        }

        // ── 帐单列表 ──
        if (uiState.value.billCount > 0) {
            // With weight 1f, the list fills the column height left below the filter rows. Its
            // refresh and load-more callbacks go straight to the viewModel. When billCount is 0 or
            // less, nothing is composed below the filters.
            BillList(
                navController,
                Modifier.weight(1f),
                uiState.value.isRefreshing,
                uiState.value.isLoadingMore,
                uiState.value.bills,
                { viewModel.refresh() },
                { viewModel.loadMore() }
            )
        }
    }
}
