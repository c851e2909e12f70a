/*
 * Handles one callback value according to the type code. Types 0 and 1 take the value as a Boolean
 * switch state: when it is true they navigate to the tab's route and store button in the int
 * state, and when it is false they show a message. Any other type treats the four constructor
 * objects as layout inputs and the value as a placement scope, then places each child. Every field
 * is typed Any? and is cast inside its branch, so the arguments must match the type code or a cast
 * throws ClassCastException.
 */
package app.ui.bill

import A.l0_2
import A.z_2
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavController
import app.capture.showMessage
import app.bill.ui2.ItemClickHandler

class ActivityToggleHandler(
    val button: Int,
    val type: Int,
    val navController: Any?,
    val activityTab: Any?,
    val context: Any?,
    val hasImage: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val navController = navController as NavController
                val activityTab = activityTab as NavTab
                val context = context as Context
                val hasImage = hasImage as MutableIntState
                // The value must be a Boolean. Navigation runs before hasImage is updated, and the
                // false case leaves hasImage unchanged.
                if (value as Boolean) {
                    navController.navigate(activityTab.route, ItemClickHandler(navController, 7))
                    hasImage.intValue = button
                } else showMessage(context, "活动已关闭")
            }

            1 -> {
                val navController = navController as NavController
                val activityTab = activityTab as NavTab
                val context = context as Context
                val hasImage = hasImage as MutableIntState
                if (value as Boolean) {
                    // This branch differs from type 0 only in the number given to
                    // ItemClickHandler: 9 here, 7 there.
                    navController.navigate(activityTab.route, ItemClickHandler(navController, 9))
                    hasImage.intValue = button
                } else showMessage(context, "活动已关闭")
            }

            else -> {
                // Places each child at its cross-axis position and its precomputed main-axis offset.
                @Suppress("UNCHECKED_CAST")
                val placeables = navController as Array<Placeable?>
                val measurePolicy = activityTab as z_2
                val measureScope = context as MeasureScope
                val mainAxisPositions = hasImage as IntArray
                val placementScope = value as Placeable.PlacementScope
                var index = 0
                for (placeable in placeables) {
                    val nextIndex = index + 1
                    // A null entry in the array throws here. Parent data that is not an l0_2 gives
                    // a null alignment, so the policy's default alignment is used instead.
                    val parentData = placeable!!.parentData as? l0_2
                    val layoutDirection = measureScope.layoutDirection
                    val crossAxisAlignment = parentData?.c
                    // button is reused here as the cross-axis size of the layout.
                    val crossAxisLayoutSize = button
                    val crossAxisPosition = if (crossAxisAlignment != null) {
                        // The free space is the layout size minus the child width. For example, a
                        // size of 100 and a width of 40 leave 60 for the alignment to split.
                        crossAxisAlignment.a(crossAxisLayoutSize - placeable.width, layoutDirection)
                    } else {
                        measurePolicy.b.align(0, crossAxisLayoutSize - placeable.width, layoutDirection)
                    }
                    with(placementScope) {
                        // mainAxisPositions is read by the same index as placeables, so it needs
                        // at least one entry per child.
                        placeable.placeRelative(crossAxisPosition, mainAxisPositions[index])
                    }
                    index = nextIndex
                }
            }
        }

    }
}
