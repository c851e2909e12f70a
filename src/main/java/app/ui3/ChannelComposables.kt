/*
 * Builds the Compose UI for a channel earnings screen, with tables of commission and withdraw
 * records, an option selector, a withdraw button and an amount label. drawChannelScreen owns all
 * screen state in remembered MutableState holders and passes them to drawChannelContent, the top
 * bar and the account dialog, which read and write them. Channel info loads on first composition
 * and each time the back stack entry resumes. The first commission page loads once at start. Later
 * pages load when a derived scroll flag turns true, through updateAgreement, which checks the
 * loading flags and then starts loadCommissionList on an IO coroutine that writes results back
 * into the same holders.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.loadCommissionList

// Shows the part before the first "." in one size and the part after it in another.
@Composable
fun drawSplitLabel(
    text: String,
    integerFontSize: Int,
    decimalFontSize: Int,
    color: Color
) {
    // Bottom alignment keeps the smaller decimal text level with the bottom of the larger integer
    // text.
    Row(verticalAlignment = Alignment.Bottom) {
        // For "12.50" this gives ["12", "50"] and for "12" just ["12"]. An empty string gives
        // [""], so parts[0] always exists. For "1.2.3" only "1" and ".2" are drawn, and the rest
        // is dropped.
        val parts = text.split(".")
        Text(
            text = parts[0],
            color = color,
            fontSize = integerFontSize.sp,
            lineHeight = integerFontSize.sp
        )
        if (parts.size > 1) {
            // lineHeight uses integerFontSize, so both Texts get the same line height and stay
            // aligned at the bottom.
            Text(
                text = ".${parts[1]}",
                color = color,
                fontSize = decimalFontSize.sp,
                lineHeight = integerFontSize.sp
            )
        }
    }
}

/**
 * Draws a dropdown-arrow image stretched behind a row of tappable labels, one per (value, label)
 * pair. Selection is held by the caller: tapping any label, including the selected one, calls
 * onOptionSelected with its value.
 */
@Composable
fun drawOptionSelector(
    selectedOption: Int,
    options: List<Pair<Int, String>>,
    onOptionSelected: (Int) -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        // matchParentSize sizes the image to the Box, and the Box takes its size from the option
        // Row, so the image follows the labels. FillBounds stretches it without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.round_arrow_drop_down),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)) {
            options.forEach { (option, label) ->
                Box(
                    modifier = (if (selectedOption == option) {
                        // CircleShape on a box wider than it is tall gives pill-shaped ends to the
                        // selected option's white fill and black outline.
                        Modifier.background(Color.White, CircleShape).border(1.5.dp, Color.Black, CircleShape)
                    } else {
                        // Unselected options get no decoration but are still clickable and padded
                        // the same, so labels don't shift when the selection changes.
                        Modifier
                    }).clickable { onOptionSelected(option) }.padding(horizontal = 16.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = label, color = Color.Black, fontSize = 13.sp)
                }
            }
        }
    }
}

/**
 * Renders one three-column commission row with equal weights for type, amount and time. In a
 * header row the type column uses a fixed title, while the amount and time columns show
 * item.amount and item.createTime unchanged, so the caller passes the column titles in those
 * fields.
 */
@Composable
fun drawCommissionRow(
    item: ChannelCommissionItem,
    isHeader: Boolean,
    isCartoon: Boolean,
    index: Int = 0,
    evenRowBackground: Color = Color.Transparent,
    oddRowBackground: Color = Color.Transparent
) {
    // Only cartoon tables alternate rows: odd indexes take oddRowBackground and even ones
    // white; the cartoon header takes evenRowBackground plus a rounded border.
    val backgroundColor = if (isHeader && isCartoon) {
        evenRowBackground
    } else if (isHeader) {
        // Plain styling gives the header the theme background and every body row onPrimary, with
        // no striping.
        MaterialTheme.colorScheme.background
    } else if (isCartoon && index % 2 == 1) {
        oddRowBackground
    } else if (isCartoon) {
        Color.White
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (isHeader && isCartoon) {
                    // The 16dp horizontal padding comes before the border and background, so both
                    // are inset from the row edges by that amount.
                    Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                } else {
                    Modifier
                }
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(if (isHeader && isCartoon) 4.dp else 0.dp)
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isHeader) "类型" else when (item.rewardType) {
                1 -> "会员开通"
                2 -> "邮箱12月"
                else -> "推广奖励"
            },
            modifier = Modifier.weight(1f),
            color = if (isCartoon) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // Body amounts get a "+" prefix, so "5.00" shows as "+5.00". The header shows its amount
        // field as given.
        Text(
            text = if (isHeader) item.amount else "+${item.amount}",
            modifier = Modifier.weight(1f),
            color = if (isCartoon) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = if (!isHeader && item.createTime.length >= 16) {
                item.createTime.drop(5).dropLast(3)
            } else {
                item.createTime
            },
            modifier = Modifier.weight(1f),
            color = if (isCartoon) {
                Color.Black
            } else if (isHeader) {
                Color(0xFF777777)
            } else {
                Color(0xFF999999)
            },
            fontSize = if (isHeader) 12.sp else 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Both states show the same label and call the same onClick. Authenticated gives a black outline
 * with black text, and otherwise there is no outline and the text is green, so the caller decides
 * what a tap does in each state.
 */
@Composable
fun drawWithdrawButton(
    isAuthenticated: Boolean,
    onClick: () -> Unit
) {
    if (isAuthenticated) {
        Box(
            modifier = Modifier
                .border(1.dp, Color.Black, RoundedCornerShape(12.dp))
                .background(Color(0xFFF1F8F3), RoundedCornerShape(12.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "提现",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                color = Color.Black,
                fontSize = 13.sp
            )
        }
    } else {
        Box(
            modifier = Modifier
                .background(Color(0xFFF1F8F3), RoundedCornerShape(12.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "提现",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                color = Color(0xFF42C86D),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Renders one three-column withdraw row for amount, status and time. As with commission rows, a
 * header takes its amount and time titles from the item's fields.
 */
@Composable
fun drawWithdrawRow(
    item: ChannelWithdrawItem,
    isHeader: Boolean,
    isCartoon: Boolean,
    index: Int = 0,
    evenRowBackground: Color = Color.Transparent,
    oddRowBackground: Color = Color.Transparent
) {
    // isCartoon plays the role it has in drawCommissionRow, choosing the header style and
    // row striping.
    val itemBackground = if (isHeader && isCartoon) {
        evenRowBackground
    } else if (isHeader) {
        MaterialTheme.colorScheme.background
    } else if (isCartoon && index % 2 == 1) {
        oddRowBackground
    } else if (isCartoon) {
        Color.White
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    // Status codes 0 to 3 map to their own labels, and any other code gets a fallback label. The
    // header uses a fixed column title.
    val status = if (isHeader) "状态" else when (item.status) {
        0 -> "待审核"
        1 -> "审核通过"
        2 -> "已驳回"
        3 -> "打款中"
        else -> "未知"
    }

    // Status colors apply only to plain body rows; headers and cartoon rows use black text.
    val statusColor = if (!isHeader && !isCartoon) {
        // Code 1 is green, code 2 is red, and 0, 3 and unknown codes are gray.
        when (item.status) {
            1 -> Color(0xFF42C86D)
            2 -> Color(0xFFE53935)
            else -> Color(0xFF777777)
        }
    } else {
        Color.Black
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (isHeader && isCartoon) {
                    Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                } else {
                    Modifier
                }
            )
            .background(
                color = itemBackground,
                shape = RoundedCornerShape(if (isHeader && isCartoon) 4.dp else 0.dp)
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isHeader) "提现金额" else item.amount,
            modifier = Modifier.weight(1f),
            color = if (isCartoon) Color.Black else Color(0xFF777777),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = status,
            modifier = Modifier.weight(1f),
            color = statusColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = if (!isHeader && item.createTime.length >= 16) {
                // Same trimming as in drawCommissionRow: "yyyy-MM-dd HH:mm:ss" becomes "MM-dd
                // HH:mm".
                item.createTime.drop(5).dropLast(3)
            } else {
                item.createTime
            },
            modifier = Modifier.weight(1f),
            color = if (isCartoon) {
                Color.Black
            } else if (isHeader) {
                Color(0xFF777777)
            } else {
                Color(0xFF999999)
            },
            fontSize = if (isHeader) 12.sp else 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Screen root. State lives in remember, so it lasts across recompositions but starts fresh when
 * the screen leaves composition. selectedOption starts at 1, the value shouldLoadMore treats as
 * the commission list, and page starts at 1.
 */
@Composable
fun drawChannelScreen(navController: NavHostController) {
    val context = LocalContext.current
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val cartoonBackground = Color(0xFFFEFAE9)

    val channelInfoState = remember { mutableStateOf(ChannelInfoData()) }
    val commissionList = remember { mutableStateOf(emptyList<ChannelCommissionItem>()) }
    val withdrawList = remember { mutableStateOf(emptyList<ChannelWithdrawItem>()) }
    val selectedOption = remember { mutableIntStateOf(1) }
    val alipayAccount = remember { mutableStateOf("") }
    val alipayRealName = remember { mutableStateOf("") }
    val showAlipayDialog = remember { mutableStateOf(false) }
    val page = remember { mutableIntStateOf(1) }
    val isLoading = remember { mutableStateOf(false) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val hasMore = remember { mutableStateOf(true) }
    val listState = rememberLazyListState()

    // Runs once per entry into composition. It loads channel info and the withdraw list, then asks
    // for commission page 1 as a replacement load. updateAgreement returns right after starting
    // its own coroutine.
    LaunchedEffect(Unit) {
        loadChannelInfo(context, channelInfoState, withdrawList)
        updateAgreement(hasMore, isLoadingMore, isLoading, context, commissionList, page, 1, false)
    }

    // Read from the entry current at composition; when it changes, the keyed effect restarts. A
    // null lifecycle means the effect does nothing.
    val lifecycle = navController.currentBackStackEntry?.lifecycle
    LaunchedEffect(lifecycle) {
        // Reloads channel info each time the entry reaches RESUMED and cancels when it drops
        // below. If the entry is already resumed at first composition, this and the effect above
        // both call loadChannelInfo.
        lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            loadChannelInfo(context, channelInfoState, withdrawList)
        }
    }

    // True once the commission list is scrolled to its end and another page may be requested.
    val shouldLoadMore = remember {
        derivedStateOf {
            // Defaults to 0 when nothing is visible. With 20 items and index 19 visible, 19 >= 19
            // passes. An empty list is excluded by isNotEmpty, so a blank list never asks for page
            // 2.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            selectedOption.intValue == 1 && hasMore.value && !isLoadingMore.value && !isLoading.value &&
                commissionList.value.isNotEmpty() &&
                lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1
        }
    }

    // Keyed on the boolean, so it fires on each change to true. While a load runs, isLoadingMore
    // makes the flag false. If the end is still visible when that load finishes and hasMore is
    // still true, the flag turns true again and the next page is requested.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            // page.intValue + 1 is read when the effect runs, so it depends on page having been
            // advanced by the previous load.
            updateAgreement(
                hasMore, isLoadingMore, isLoading, context, commissionList, page, page.intValue + 1, true
            )
        }
    }

    // The dialog shows while the flag is true. Dismiss only closes it, and confirm stores the
    // account and real name in screen state, which is kept in memory only, before closing.
    if (showAlipayDialog.value) {
        drawAlipayDialog(
            alipayAccount.value,
            alipayRealName.value,
            { setToggleState(showAlipayDialog, false) },
            { account, realName ->
                alipayAccount.value = account
                alipayRealName.value = realName
                setToggleState(showAlipayDialog, false)
            }
        )
    }

    // The cartoon skin uses one fixed cream color for both the container and the top bar.
    val containerColor = if (isCartoon) cartoonBackground else MaterialTheme.colorScheme.background

    // State holders are passed as objects rather than values, so drawChannelContent can change the
    // tab, paging flags and dialog visibility that the effects above watch.
    Scaffold(
        topBar = { drawChannelTopBar(isCartoon, cartoonBackground, navController) },
        containerColor = containerColor
    ) { paddingValues ->
        drawChannelContent(
            paddingValues,
            isCartoon,
            channelInfoState,
            navController,
            alipayAccount,
            alipayRealName,
            showAlipayDialog,
            selectedOption,
            listState,
            commissionList,
            isLoadingMore,
            isLoading,
            hasMore,
            withdrawList
        )
    }
}

private fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Loads commission page nextPage into commissionList, appending it when isLoadMore is true (the
 * call sites pass page.intValue + 1 then) and replacing the list for a fresh first page.
 */
fun updateAgreement(
    hasMore: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    context: Context,
    commissionList: MutableState<List<ChannelCommissionItem>>,
    page: MutableIntState,
    nextPage: Int,
    isLoadMore: Boolean
) {
    // Loading more needs a further page and no running load; a refresh is skipped while one is running.
    if ((isLoadMore && (!hasMore.value || isLoadingMore.value)) || (!isLoadMore && isLoading.value)) {
        return
    }
    // Each call creates a new CoroutineScope on Dispatchers.IO that isn't tied to the composition,
    // so the load keeps running after the screen leaves.
    CoroutineScope(Dispatchers.IO).launch {
        // The loading flags are passed as setter lambdas and page as its holder, so
        // loadCommissionList sets the in-flight flags and paging state that the guard above and
        // shouldLoadMore read.
        loadCommissionList(isLoadMore, nextPage, context, { isLoadingMore.value = it }, { isLoading.value = it }, commissionList, hasMore, page)
    }
}
