/*
 * A suspend function value that, when invoked, sends a claim request for the wrapped task's nested
 * task id and returns the API response untyped.
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaClaimRequest
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import kotlinx.coroutines.CoroutineScope

private class ClaimShareMediaLambda(
    private val task: ShareMediaTaskItem,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return RetrofitManger.shareMediaApi.claim(
            ShareMediaClaimRequest(
                taskId = task.task.id,
            ),
        )
    }
}
