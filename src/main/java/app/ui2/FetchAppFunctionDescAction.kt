/*
 * Wraps a single suspend call to userApi.allAppFunctionDesc, returning its result unchanged.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

class FetchAppFunctionDescAction {
    suspend fun fetch() = RetrofitManger.userApi.allAppFunctionDesc()
}
