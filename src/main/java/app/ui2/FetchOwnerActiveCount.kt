/*
 * Wraps a single suspending call to chainApi.getOwnerActiveCount and returns its result unchanged.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

class FetchOwnerActiveCount {
    suspend fun fetchOwnerActiveCount() =
        RetrofitManger.chainApi.getOwnerActiveCount()
}
