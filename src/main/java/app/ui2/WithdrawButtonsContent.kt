/*
 * Lays out a full-width row with a secondary button at 30% and a primary button at 60% of the
 * width, spaced apart. The mode picks the action codes and which of the two content sets fills the
 * buttons.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.ScreenNavigator
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton

class WithdrawButtonsContent(
    private val mode: Int,
    private val context: Context,
    private val amountState: MutableState<Any?>,
    private val balanceState: MutableState<Any?>,
    private val accountState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val navigator: ScreenNavigator
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both variants share the layout and differ in callback variants and button contents
            val onSecondaryClick = remember { StateAction(amountState, if (mode == 0) 24 else 29) }
            SecondaryButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(0.3f),
                content = if (mode == 0) DialogButtonContents.secondaryContent else AlertButtonContents.secondaryContent
            )
            // Rebuilt only when context or navigator changes; changes to mode or the other states
            // are not picked up.
            val onPrimaryClick = remember(context, navigator) {
                SubmitAction(
                    if (mode == 0) 1 else 2, context, amountState, balanceState, accountState, statusState, navigator
                )
            }
            PrimaryButton(
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(0.6f),
                content = if (mode == 0) DialogButtonContents.primaryContent else AlertButtonContents.primaryContent
            )
        }
    }
}
