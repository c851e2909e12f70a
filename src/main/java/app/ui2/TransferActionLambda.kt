/*
 * Dispatches one of three screen refresh routines by variant. Each routine gets the same captured
 * scope, two index states, six states and the context in a fixed order, and every call passes a
 * trailing true. The coroutine receiver is ignored, and the captured scope is passed instead.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui3.MainNavScreens
import app.ui3.MainNavScreens2
import app.ui3.AssetAuthorizationScreens
import kotlinx.coroutines.CoroutineScope

class TransferActionLambda(
    private val scope: CoroutineScope,
    private val primaryIndex: MutableIntState,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val context: Context,
    private val thirdState: MutableState<*>,
    private val secondaryIndex: MutableIntState,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val sixthState: MutableState<*>,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @see app.ui3.MainNavScreens.MainNavScreens
     * @see app.ui3.AssetAuthorizationScreens.refreshAuthorizations
     * @see app.ui3.MainNavScreens2.refreshContent
     */
    override suspend fun invoke(receiver: CoroutineScope) {
        // Variants 0 and 1 pick fixed routines. Any other value, such as 2 or -1, falls through to
        // MainNavScreens2.refreshContent.
        when (variant) {
            // The argument order must match each callee's parameter list. Several states share the
            // MutableState<*> type, so a swap would still compile.
            0 -> MainNavScreens.MainNavScreens(
                scope, primaryIndex, firstState, secondState, context, thirdState,
                secondaryIndex, fourthState, fifthState, sixthState, true
            )
            1 -> AssetAuthorizationScreens.refreshAuthorizations(
                scope, primaryIndex, firstState, secondState, context, thirdState,
                secondaryIndex, fourthState, fifthState, sixthState, true
            )
            else -> MainNavScreens2.refreshContent(
                scope, primaryIndex, firstState, secondState, context, thirdState,
                secondaryIndex, fourthState, fifthState, sixthState, true
            )
        }
    }
}
