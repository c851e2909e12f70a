/*
 * Launches CommissionSyncBlock on the view model's own scope with a null argument and the given
 * kind; the coroutine scope passed in is unused.
 */
package app.script

import androidx.lifecycle.viewModelScope
import app.ui3.async
import kotlinx.coroutines.CoroutineScope

class LoadFamilyLambda(
    private val viewModel: FamilyViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        async(viewModel.viewModelScope, block = CommissionSyncBlock(viewModel, null, kind))
    }
}
