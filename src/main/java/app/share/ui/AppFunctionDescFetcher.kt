/*
 * Wraps the remote user API's allAppFunctionDesc request as one suspend call.
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.RetrofitManger

object AppFunctionDescFetcher {
    suspend fun fetch() = RetrofitManger.userApi.allAppFunctionDesc()
}
