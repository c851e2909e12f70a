/*
 * Composable card body that builds a bill list and shows it through Toolbar styled by cardColors.
 * The selected flag is passed on as isLoading, and selectedIndex as selectedAccount.
 */
package app.ui.bill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.layout.CardScope
import app.nav.ScreenNavigator
import app.style.CardStyle
import app.ui3.Toolbar
import com.valnoto.monkeyai.data.remote.BillItemData

class BillCardContent(
    @JvmField val cardColors: CardStyle,
    @JvmField val bills: List<BillItemData>,
    @JvmField val selected: Boolean,
    @JvmField val selectedIndex: Int,
    @JvmField val onBillSelected: ScreenNavigator,
) {
    @Composable
    operator fun CardScope.invoke() {
        // The list object is rebuilt only when one of these four inputs changes, so Toolbar gets
        // the same instance across recompositions.
        val onAction = remember(bills, selected, selectedIndex, onBillSelected) {
            BillListContent2(
                bills = bills,
                isLoading = selected,
                selectedAccount = selectedIndex,
                onBillSelected = onBillSelected
            )
        }
        Toolbar(
            model = cardColors,
            onAction = onAction
        )
    }
}
