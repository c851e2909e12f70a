/*
 * Calls billApi.getBillExportAndImportVideo(1), then runs ActionDispatchCoroutine on
 * Dispatchers.Main with the response, type, both states and the constant 1. An instance is a
 * suspend (CoroutineScope) -> Unit value, so it can be passed as a withContext block. Kind 0 does
 * the work in its caller's context; any other kind reruns a kind-0 copy on Dispatchers.IO.
 */
package app.share

import app.bill.ui2.ActionDispatchCoroutine
import app.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillVideoUploadLambda(
    val kind: Int,
    val resultState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val type: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val response = RetrofitManger.billApi.getBillExportAndImportVideo(1)
                withContext(
                    Dispatchers.Main,
                    ActionDispatchCoroutine(
                        response,
                        type,
                        resultState,
                        loadingState,
                        1,
                    )
                )
            }

            else -> {
                try {
                    withContext(
                        Dispatchers.IO,
                        BillVideoUploadLambda(0, resultState, loadingState, type)
                    )
                } catch (e: Exception) {
                    // Only loadingState is reset when the request or dispatch throws; resultState
                    // keeps its value.
                    loadingState.setValue(false)
                }
            }
        }
    }
}
