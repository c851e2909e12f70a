/*
 * Lays out a result area inside a column: a 10 dp spacer, then a list whose content depends on
 * tabState. When tabState's h() gives 1, ResultListContent is built from itemsState and the
 * selection, expansion and detail states and is bound to listState; any other value builds
 * ListContentLambda from recordsState without listState.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ResultListContent

@Composable
fun ColumnScope.ResultCard(
    listState: C.I_2,
    enabled: Boolean,
    tabState: d0.s0_2,
    itemsState: d0.u0_2,
    startMillis: Long,
    endMillis: Long,
    selectedState: d0.u0_2,
    expandedState: d0.u0_2,
    detailState: d0.u0_2,
    recordsState: d0.u0_2
) {
    Spacer(d_2.g(Modifier, 10.dp))
    if ((tabState as d0.h1_2).h() == 1) {
        // Keyed on enabled and the time range, so new start or end times are picked up.
        val content = remember(enabled, startMillis, endMillis) {
            ResultListContent(itemsState, enabled, startMillis, endMillis, selectedState, expandedState, detailState)
        }
        U4.G_2.a(ColumnScope.c(this, Modifier), state = listState, content = content)
    } else {
        // Only enabled and the time range are keys, so passing a different recordsState object
        // alone does not rebuild the content.
        val content = remember(enabled, startMillis, endMillis) {
            ListContentLambda(recordsState, enabled, startMillis, endMillis, 0)
        }
        U4.G_2.a(ColumnScope.c(this, Modifier), content = content)
    }
}
