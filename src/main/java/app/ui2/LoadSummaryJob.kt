package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

/**
 * Passes summaryType through unchanged, including null.
 */
private suspend fun loadSummaryJob(summaryType: Int?): Api.MyAssetResponse? {
    return RetrofitManger.getMyAssetApi().getSummary(summaryType)
}
