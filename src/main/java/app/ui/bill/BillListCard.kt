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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.scaledSp
import app.ui3.ClickableContainer
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillListData
import kotlin.jvm.functions.Function3
import androidx.navigation.NavController

/**
 * Column content lambda; the Composer and Int parameters are the Compose runtime's trailing
 * arguments for a composable function type.
 */
class BillListCard(
    val bills: List<BillListData>,
    val onViewMore: () -> Unit,
    val viewModel: NavController,
    val accountType: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(cardScope: ColumnScope, composer: Composer, intValue: Int) {

        // An empty list shows the prompt and authorization button in place of bills. The "view
        // more" row below is drawn in both cases.
        if (bills.isEmpty()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Three 52dp icons with two 36dp gaps make a centered row 3*52 + 2*36 = 228dp
                    // wide.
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
                Text("各大平台自动记账，省时免费还有收益~",color = Color(0xFF666666),fontSize = Modifier.scaledSp(16))
                Spacer(Modifier.height(24.dp))
                // Tapping the authorization button runs TrackEventAction with the nav controller
                // and 10.
                ClickableContainer(onClick = TrackEventAction(viewModel,10)) {
                    Image(painter = painterResource(id = R.drawable.bill_authorization_bt_bg), contentDescription = "")
                }
            }

        } else {
            Column(
                Modifier.fillMaxWidth()
            ) {
                // Each group draws its month summary, then its items in list order. A group with
                // an empty itemList shows only the summary.
                bills.forEach { bill ->

                    MonthSummary(bill)

                    bill.itemList.forEach {
                        // Every item gets its own handler, all built with the same nav controller
                        // and 4.
                        BillItem(it, accountType, ItemClickHandler(viewModel,4))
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

            // Color is ARGB, so 0x99999999 is grey 0x999999 at alpha 0x99 (153/255, about 60%).
            // The icon tint uses the same value.
            Text(
                text = "查看更多",
                color = Color(0x99999999),
                fontSize = 12.sp
            )

            Icon(
                painter = painterResource(R.drawable.outward_link_open_search_result),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color(0x99999999)
            )

        }
    }
}
