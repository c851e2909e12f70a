/*
 * Lays out, inside the caller's ColumnScope, either an empty-state block or the bills, and in both
 * cases ends with a centered tappable row that calls onViewMore. Navigation goes straight through
 * navController. The empty-state button opens the eltaRioList route. Each bill item opens
 * RouteConstants.BILL_DETAIL with the item's id appended. accountType is not read here and is only
 * handed on to every BillItem.
 */
package app.ui.bill

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ClickableCard
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillListData
import androidx.navigation.NavController

/** The home bill card's content: the bills by day, or with none the auto-bookkeeping prompt, and the 查看更多 row. */
@Composable
fun ColumnScope.BillListCard(
    bills: List<BillListData>,
    onViewMore: () -> Unit,
    navController: NavController,
    accountType: Int
) {
    // run only groups the body, and its result is discarded.
    run {

        // Only the outer list is checked. A non-empty list whose entries all have an empty
        // itemList still takes the list branch and shows just each entry's MonthSummary.
        if (bills.isEmpty()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Three 52dp icons with two 36dp gaps make a row 228dp wide (3 × 52 + 2 × 36),
                // centered across the full width.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.bill_empty_icon_1),
                        contentDescription = "",
                        modifier = Modifier.size(52.dp)
                    )
                    Spacer(Modifier.width(36.dp))
                    Image(
                        painter = painterResource(R.drawable.bill_empty_icon_2),
                        contentDescription = "",
                        modifier = Modifier.size(52.dp)
                    )
                    Spacer(Modifier.width(36.dp))
                    Image(
                        painter = painterResource(R.drawable.bill_empty_icon_3),
                        contentDescription = "",
                        modifier = Modifier.size(52.dp)
                    )
                }
                // 文案
                Text("各大平台自动记账，省时免费还有收益~",color = Color(0xFF666666),fontSize = 16.sp)
                // This gap separates the prompt text from the authorization button image below it.
                Spacer(Modifier.height(24.dp))
                // The authorization button opens the auto-bookkeeping hub.
                ClickableCard(onClick = { navController.navigate("eltaRioList") }, content = {
                    Image(painter = painterResource(id = R.drawable.bill_authorization_bt_bg), contentDescription = "")
                })
            }

        } else {
            // This is a plain Column, not a lazy list, so every entry and every item is composed
            // at once, however many the caller passes.
            Column(
                Modifier.fillMaxWidth()
            ) {
                // Each entry emits its MonthSummary followed by its items in list order, so the
                // grouping on screen follows the order of bills.
                bills.forEach { bill ->

                    MonthSummary(bill)

                    bill.itemList.forEach {
                        // Every item opens its bill's detail.
                        BillItem(it, accountType) { item -> navController.navigate(RouteConstants.BILL_DETAIL + item.id) }
                    }
                }
            }
        }

        // 查看全部
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onViewMore() }
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The text and the icon share one colour so the row reads as a single link.
            Text(
                text = "查看更多",
                color = Color(0x99999999),
                fontSize = 12.sp
            )

            // The icon's contentDescription is null, so accessibility services describe the row by
            // its text.
            Icon(
                painter = painterResource(R.drawable.outward_link_open_search_result),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color(0x99999999)
            )

        }
    }
}
