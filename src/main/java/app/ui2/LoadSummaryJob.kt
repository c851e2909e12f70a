/*
 * Returns the raw asset summary response for the given type; a null type is passed straight to the
 * API.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.MyAssetSummary
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import retrofit2.Response

private suspend fun loadSummaryJob(summaryType: Int?): Response<ResponseData<MyAssetSummary>>? {
    return RetrofitManger.myAssetApi.getSummary(summaryType)
}
