/*
 * Works as a one-argument callback whose behaviour is fixed by kind. Most kinds cast the argument
 * to an item type or a String and navigate to a route built from it. Kinds 6 to 9 instead set
 * options on a NavOptionsBuilder passed in as the argument. The required argument type depends on
 * kind, so a mismatched or null value throws at the cast.
 */
package app.bill.ui2

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.valnoto.monkeyai.data.remote.AnBillItemData
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.MyAssetItem

/**
 * 列表项点击与导航选项处理器，根据 [kind] 分发到对应的导航逻辑
 */
class ItemClickHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The route is the prefix plus the item's id, so an item with id 42 goes to
            // billDetail/42. Kinds 2 to 5 repeat this path, and kind 1 differs only in item type.
            0 -> navController.navigate("billDetail/" + (p1 as BillItemData).id)
            1 -> navController.navigate("billDetail/" + (p1 as AnBillItemData).id)
            2 -> navController.navigate("billDetail/" + (p1 as BillItemData).id)
            3 -> navController.navigate("billDetail/" + (p1 as BillItemData).id)
            4 -> navController.navigate("billDetail/" + (p1 as BillItemData).id)
            5 -> navController.navigate("billDetail/" + (p1 as BillItemData).id)
            // 6..9：作为 navigate 的选项配置，弹回起始目的地
            6 -> (p1 as NavOptionsBuilder).apply {
                // Pops back to the graph's start destination and saves the popped state.
                // Single-top and restoreState then reuse that saved state instead of stacking a
                // new copy.
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            7 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            8 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            9 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            10 -> navController.navigate("certificateDetail/" + (p1 as MyAssetItem).billId)
            11 -> navController.navigate("certificateDetail/" + (p1 as ChainAssetItem).billId)
            // Kinds 12 and 13 and every other kind need a non-null String argument.
            12 -> navController.navigate("feedback/" + (p1 as String))
            13 -> navController.navigate("newTimerTask/" + (p1 as String))
            else -> navController.navigate("assetsDetails/" + (p1 as String))
        }
    }
}
