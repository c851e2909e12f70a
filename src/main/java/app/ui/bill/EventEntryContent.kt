/*
 * Draws a centered, full-width box holding an ActionButton that takes 60% of the width. Its click
 * handler is an EventEntryClickHandler built from all the inputs. button chooses the button's
 * content: 0 uses CardLambdas.lambdaOne, and any other value uses SharedComposables.firstLambda.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.launcher.ActivityLauncher
import app.ui2.SharedComposables
import app.ui3.ActionButton
import kotlinx.coroutines.CoroutineScope

@Composable
fun EventEntryContent(
    button: Int,
    viewModel: ActivityLauncher,
    scope: CoroutineScope,
    context: Context,
    hasImage: MutableState<Boolean>,
    has12306: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Every input is a key, so a new button, hasImage or has12306 builds a new
        // handler.
        val onClick = remember(button, viewModel, scope, context, hasImage, has12306) {
            // The handler takes scope and context before viewModel, which is a different order
            // from this function's parameters.
            EventEntryClickHandler(button, scope, context, viewModel, hasImage, has12306)
        }

        ActionButton(
            modifier = Modifier.fillMaxWidth(0.6f),
            onClick = onClick,
            item = if (button == 0) CardLambdas.lambdaOne else SharedComposables.firstLambda
        )
    }
}
