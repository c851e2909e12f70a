/*
 * Requests user asset invalidation data from the chain API with arguments 1, 1.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

class UserAssetInvalidateTask {
    suspend fun run() = RetrofitManger.chainApi.getUserAssetInvalidates(1, 1)
}
