package app.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.AssetsBillListData
import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** "yyyy-MM" of the month, the dateStr of the month queries (dateType 1). */
private fun monthParam(month: YearMonth): String =
    "${month.year}-${month.monthValue.toString().padStart(2, '0')}"

private suspend fun loadAssetInfo(id: String): AssetsDetailData? {
    val response = RetrofitManger.billApi.getUserAssetsDetails(id)
    if (!response.isSuccessful) Timber.e("response: ${response.message()}")
    return response.body()?.data
}

private suspend fun loadAssetBills(id: String, month: YearMonth, page: Int): ImmutableList<AssetsBillListData> {
    val response = RetrofitManger.billApi.getAssetsBillList(id, 1, monthParam(month), page)
    if (!response.isSuccessful) Timber.e("response: ${response.message()}")
    return (response.body()?.data ?: emptyList()).toImmutableList()
}

/**
 * Loads the asset, its bills of the month and the month's totals, hands all three to infoCall and
 * returns the page that was loaded. Totals that fail to load stay as they were.
 */
suspend fun WalletPage(
    page: Int,
    billTolData: BillTolData,
    asset: String,
    themeId: String,
    assetMonth: YearMonth,
    infoCall: (AssetsDetailData, ImmutableList<AssetsBillListData>, BillTolData) -> Unit,
    pageCall: (Int) -> Unit,
): Int {
    try {
        val info = loadAssetInfo(asset) ?: AssetsDetailData()
        val list = loadAssetBills(asset, assetMonth, page)
        val tolResponse = RetrofitManger.billApi.getAssetsBillSummary(asset, 1, monthParam(assetMonth))
        val tol = tolResponse.body()?.data ?: billTolData
        withContext(Dispatchers.Main) {
            infoCall(info, list, tol)
            pageCall(page)
        }
    } catch (e: Exception) {
        Timber.d(e, "load asset detail error")
    }
    return page
}

/**
 * Sets the asset's balance to the typed amount (the server books the difference as an adjustment)
 * and reloads the asset and its bills. Text that is no number is not sent.
 */
fun adjustAssetBalance(
    id: String,
    amount: String,
    pageNum: Int,
    yearMonth: YearMonth,
    onReloaded: (AssetsDetailData, ImmutableList<AssetsBillListData>) -> Unit,
) {
    val value = amount.toFloatOrNull() ?: return
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.billApi.updateAssetsBalance(JsonObject().apply {
                addProperty("id", id)
                addProperty("amount", value)
            })
            if (response.isSuccessful && response.body()?.code == 0) {
                val info = loadAssetInfo(id) ?: AssetsDetailData()
                val list = loadAssetBills(id, yearMonth, 1)
                withContext(Dispatchers.Main) { onReloaded(info, list) }
            } else {
                Timber.e("response: ${response.message()}")
            }
            RetrofitManger.userApi.trackEvent(26)
        } catch (e: Exception) {
            Timber.d(e, "updateAssetsBalance error")
        }
    }
}

/** Deletes the asset and leaves the detail page. */
fun removeAsset(id: String, navController: NavController) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.billApi.delUserAssets(id)
            if (response.isSuccessful && response.body()?.code == 0) {
                withContext(Dispatchers.Main) { navController.popBackStack() }
            } else {
                Timber.e("response: ${response.message()}")
            }
        } catch (e: Exception) {
            Timber.d(e, "DelUserAssets error")
        }
    }
}

/** Balance update of the shown asset, then a reload of it and of page 1 of this month's bills. */
suspend fun ActionSuspend(
    amount: String,
    pageNum: MutableIntState,
    assetInfo: MutableState<AssetsDetailData>,
    billListData: MutableState<ImmutableList<AssetsBillListData>>,
) {
    val id = assetInfo.value.id
    val response = RetrofitManger.billApi.updateAssetsBalance(JsonObject().apply {
        addProperty("id", id)
        addProperty("amount", amount.toFloat())
    })
    if (response.isSuccessful && response.body()?.code == 0) {
        assetInfo.value = loadAssetInfo(id) ?: assetInfo.value
        pageNum.intValue = 1
        billListData.value = loadAssetBills(id, YearMonth.now(), 1)
    } else {
        Timber.e("response: ${response.message()}")
    }
}

/** Deletes the asset; the shown asset and its bills are cleared. */
suspend fun ActionCoroutine(
    id: String,
    pageNum: MutableIntState,
    assetInfo: MutableState<AssetsDetailData>,
    billListData: MutableState<ImmutableList<AssetsBillListData>>,
) {
    val response = RetrofitManger.billApi.delUserAssets(id)
    if (response.isSuccessful && response.body()?.code == 0) {
        assetInfo.value = AssetsDetailData()
        pageNum.intValue = 1
        billListData.value = persistentListOf()
    } else {
        Timber.e("response: ${response.message()}")
    }
}
