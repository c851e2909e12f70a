/*
 * Fetches the owner active count from RetrofitManger.chainApi and returns the response unchanged.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import tasks.TaskScope

class OwnerActiveCountLambda : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val api = RetrofitManger.chainApi
        val resp = api.getOwnerActiveCount()
        return resp
    }
}
