/*
 * Draws one of two label layouts picked by a kind tag that each public constructor sets, with the
 * Long and the two Any fields read differently per kind. Kind 0 builds a top app bar whose title,
 * navigation icon and actions all follow the dark flag. Any other kind reads the Long as a packed
 * offset. A specified offset pads a Row around the label action button, while the unspecified
 * marker hands the modifier straight to the button. Instances are built first, then called through
 * invoke inside composition.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.runtime.MutableState2
import app.ui.actions.TopBarActions
import app.ui.state.ActionState
import app.ui.state.ActionStateCallback
import app.ui3.LabelActionButton

/**
 * Being private, it keeps kind paired with the payload and extra types that invoke casts to.
 */
class BookLabelContent private constructor(
    val kind: Int,
    val backgroundColor: Long,
    val dark: Boolean,
    val payload: Any,
    val extra: Any,
) {
    // backgroundColor holds a packed DpOffset here
    constructor(offset: Long, dark: Boolean, modifier: Modifier, actionState: ActionState) :
        this(1, offset, dark, modifier, actionState)

    constructor(dark: Boolean, backgroundColor: Long, navController: NavController, state: MutableState2<Boolean>) :
        this(0, backgroundColor, dark, navController, state)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val navController = payload as NavController
                val state = extra as MutableState2<Boolean>
                // Light mode uses the theme's onPrimary, while dark mode reads backgroundColor as
                // a packed ULong color.
                TopAppBar(
                    title = { BookLabelTitle(dark)() },
                    navigationIcon = { NavigationIconContent(dark, navController, 12)() },
                    actions = { TopBarActions(state, dark)() },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (!dark) MaterialTheme.colorScheme.onPrimary else Color(backgroundColor.toULong()),
                    ),
                )
            }
            else -> {
                val actionState = extra as ActionState
                // Two NaN floats packed together mark an unspecified DpOffset
                if (backgroundColor != 0x7FC000007FC00000L) {
                    // The high 32 bits carry x and the low 32 bits carry y as float bits; for
                    // example 0x4100000041200000 gives x = 8 dp and y = 10 dp.
                    val x = Float.fromBits((backgroundColor shr 32).toInt()).dp
                    val y = Float.fromBits(backgroundColor.toInt()).dp
                    Row(
                        modifier = (payload as Modifier).padding(start = x, top = y),
                        horizontalArrangement = if (dark) Arrangement.End else Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Keyed on actionState, so recomposition reuses the same callback until a
                        // different state object arrives.
                        val onClick = remember(actionState) { ActionStateCallback(actionState, 0) }
                        LabelActionButton(Modifier, onClick, dark)
                    }
                } else {
                    val onClick = remember(actionState) { ActionStateCallback(actionState, 1) }
                    LabelActionButton(payload as Modifier, onClick, dark)
                }
            }
        }
    }
}
