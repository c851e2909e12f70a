/*
 * Suspends to fetch the owner's total heat from RetrofitManger.chainApi and returns its result
 * unchanged.
 */
package app.ui2

import D6.D_2
import com.valnoto.monkeyai.data.remote.RetrofitManger

class OwnerTotalHeatFetcher : suspend (D_2) -> Any? {

    override suspend fun invoke(scope: D_2): Any? {
        val chainApi = RetrofitManger.chainApi
        return chainApi.getOwnerTotalHeat()
    }
}
