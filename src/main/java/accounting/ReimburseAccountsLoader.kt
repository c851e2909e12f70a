package accounting

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

/** Loads the user's reimbursement accounts for the entry screen's account sheet; a failure keeps the list. */
suspend fun syncTicketBookList(accounts: MutableState<List<ReimburseAccountItem>>) {
    val response = RetrofitManger.billApi.getReimburseAccountList()
    if (response.isSuccessful && response.body()?.code == 0) {
        accounts.value = response.body()!!.data?.list ?: emptyList()
    } else {
        Timber.e("response: ${response.message()}")
    }
}
