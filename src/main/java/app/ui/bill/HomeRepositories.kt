package app.ui.bill

import android.content.Context
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber

/** The bills of the home list: this month's, all books, one group per day. */
object BillRepository {
    suspend fun getRecentBills(context: Context): List<BillListData> = try {
        RetrofitManger.billApi.getBillList(dateStr = YearMonth.now().toString()).body()?.data ?: emptyList()
    } catch (e: Exception) {
        Timber.d(e, "getRecentBills error")
        emptyList()
    }
}

/** Counts of the home asset card: on-chain assets, active ones, and the three record lists. */
data class AssetStatistics(
    val total: Long = 0,
    val active: Long = 0,
    val authRecords: Long = 0,
    val transferRecords: Long = 0,
    val invalidRecords: Long = 0,
    val qrCode: String = "",
)

object AssetRepository {
    /** Each count that cannot be loaded stays 0. */
    suspend fun getAssetStatistics(): AssetStatistics {
        val api = RetrofitManger.chainApi
        fun total(t: String?): Long = t?.toLongOrNull() ?: 0L
        return try {
            AssetStatistics(
                total = api.getOwnerTotalCount().body()?.data?.values?.firstOrNull() ?: 0L,
                active = api.getOwnerActiveCount().body()?.data?.ownerActiveCount ?: 0L,
                authRecords = total(api.getUserAssetAuthorizations().body()?.total),
                transferRecords = total(api.getUserAssetTransfers().body()?.total),
                invalidRecords = total(api.getUserAssetInvalidates().body()?.total),
                // the user's on-chain address, once the identity exists
                qrCode = RetrofitManger.userApi.getUserInfo().body()?.data?.chainAddress.orEmpty(),
            )
        } catch (e: Exception) {
            Timber.d(e, "getAssetStatistics error")
            AssetStatistics()
        }
    }
}
