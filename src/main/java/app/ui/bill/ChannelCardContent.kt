/*
 * Renders one of two card bodies inside a ColumnScope, chosen by kind. Kind 0 shows a LazyColumn
 * whose content is a kind-0 BillListLambda, so dataState must hold a list of AnBillListData. Any
 * other kind draws a rounded primary-coloured background, reads dataState as ChannelInfoData to
 * show three figures, and adds two buttons. The list content and both click handlers are
 * remembered per navigator, so only a new NavController creates new instances; other
 * recompositions reuse them.
 */
package app.ui.bill

import app.ui2.MenuComposables
import app.ui2.NavActionHandler
import app.ui2.RouteClickHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ChannelInfoData

// kind 0: card holding the bill list; any other kind: channel statistics card with two action buttons.
@Composable
fun ColumnScope.ChannelCardContent(
    kind: Int,
    dataState: MutableState<Any?>,
    navigator: NavController
) {
    if (kind == 0) {
        // The list state is remembered here, outside the LazyColumn content, so the scroll
        // position survives recomposition.
        val listState = rememberLazyListState()
        // The remember key is only navigator. A changed list still shows because the lambda reads
        // it through the MutableState each time it is invoked.
        val content = remember(navigator) { BillListLambda(dataState, navigator, 0) }
        LazyColumn(state = listState, content = content)
    } else {
        Box {
            val primaryColor = MaterialTheme.colorScheme.primary
            // matchParentSize sizes the Canvas to the Box, whose size comes from the Column, so
            // the background follows the text and buttons without adding size of its own. The clip
            // gives the drawn rectangle 16dp rounded corners.
            Canvas(modifier = Modifier.matchParentSize().clip(RoundedCornerShape(16.dp))) {
                drawRect(color = primaryColor)
            }
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                // Each label casts dataState.value to ChannelInfoData, so any other value type
                // throws a ClassCastException here.
                Text(
                    text = "已邀请人数：" + (dataState.value as ChannelInfoData).totalInvitedUsers,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "累计收益(元)：" + (dataState.value as ChannelInfoData).totalReward,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "可提现金额(元)：" + (dataState.value as ChannelInfoData).withdrawableAmount,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                // SpaceBetween pushes the two buttons to opposite edges of the full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    val firstClick = remember(navigator) { NavActionHandler(navigator, 29) }
                    Button(
                        onClick = firstClick,
                        modifier = Modifier.height(36.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                        content = MenuComposables.primaryButtonLabel
                    )
                    val secondClick = remember(navigator) { RouteClickHandler(navigator, 0) }
                    Button(
                        onClick = secondClick,
                        modifier = Modifier.height(36.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                        content = MenuComposables.secondaryButtonLabel
                    )
                }
            }
        }
    }
}
