/*
 * Acts as a one-argument callback that hides a dialog and then starts background work chosen by
 * actionType, and it never reads the string it receives.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import app.chat.ui.MonkeyAiTask
import app.ui2.DeleteUserAssetsAction
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.navigation.NavController

class ActionClickHandler(
    val showDialog: MutableState<Boolean>,
    val route: String,
    val viewModel: NavController,
    val actionType: Int
) : Function1<String, Unit> {
    override fun invoke(input: String): Unit {
        // An actionType of 0 builds MonkeyAiTask and every other value, negative ones included,
        // builds DeleteUserAssetsAction, each from route and the NavController.
        when (actionType) {
            0 -> {
                // The flag is cleared on the calling thread before the IO coroutine starts.
                showDialog.value = false
                CoroutineScope(Dispatchers.IO).async {
                    MonkeyAiTask(
                        route,
                        viewModel
                    )
                }
            }

            else -> {
                showDialog.value = false
                CoroutineScope(Dispatchers.IO).async {
                    DeleteUserAssetsAction(route, viewModel)
                }
            }
        }
        return Unit
    }
}
