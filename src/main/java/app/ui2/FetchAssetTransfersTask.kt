package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

/**
 * Both arguments are always fixed at 1.
 */
internal suspend fun FetchAssetTransfersTask() = RetrofitManger.chainApi.getUserAssetTransfers(1, 1)
