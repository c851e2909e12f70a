/*
 * Fills a padded content slot with the bill screen for the current state, using a highlight flag
 * that both picks the background colour and is passed to both child screens. When dateType is
 * positive, the column shows BookScreens.BookPanel and then BookScreens.SelectableCard below it.
 * Their callbacks are separate handler objects built over the same ScriptContext, each with a
 * fixed numeric code. Otherwise only the 8dp top spacer shows.
 */
package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.chat.ui.NavigationAction
import kotlin.Unit
import kotlin.jvm.functions.Function3
import androidx.navigation.NavController

class BillListContent(
    val actions: ScriptContext,
    val uiState: State<ScriptContext.BillUiState>,
    val viewModel: NavController,
    val highlighted: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, intValue: Int): Unit {
        val fillMaxHeight = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight()

        // The padding comes before the background, so the colour fills only the area inside the
        // insets.
        val orElse = fillMaxHeight.background(
            if (highlighted) Color(0xFFFFCC01) else MaterialTheme.colorScheme.background,
            RectangleShape
        )

        Column(
            modifier = orElse
        ) {

            Spacer(modifier = Modifier.height(8.dp))

            // SelectableCard's loading, paging, selection and item values all come from this one
            // read.
            val billState = uiState.value

            // A dateType of zero or below leaves the column empty apart from the spacer.
            if (billState.dateType > 0) {
                // The integer codes are passed unchanged to the RefreshAction, MonthChangeHandler
                // and NavigationAction handlers.
                BookScreens.BookPanel(
                    uiState.value,
                    highlighted,
                    NavigationAction(viewModel,27),
                    RefreshAction(actions,0),
                    MonthChangeHandler(actions,1),
                    MonthChangeHandler(actions,2)
                )
                // weight(1f), from the ColumnScope receiver, gives the card the height left after
                // the spacer and the panel.
                BookScreens.SelectableCard(
                    viewModel,
                    Modifier.weight(1f),
                    billState.isLoading,
                    billState.hasMore,
                    billState.selectedIndex,
                    billState.items,
                    highlighted,
                    RefreshAction(actions,1),
                    RefreshAction(actions,2)
                )
            }

        }
    }
}
