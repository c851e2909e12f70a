/*
 * Requests one page of heat detail data from the shared chainApi.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.HeatStatDetailRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger

/**
 * 非 UI 。负责热度明细数据的请求加载。
 */
class HeatStatDetailLoader(
    private val page : Int // 页码
) {
    // 请求热度明细
    suspend fun load(): Any? {
        // Suspends for the call; page size is fixed at 10 per request.
        return RetrofitManger.chainApi.getHeatStatDetail(HeatStatDetailRequest(page, 10))
    }
}
