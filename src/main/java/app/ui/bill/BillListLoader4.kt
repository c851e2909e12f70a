/*
 * Fetches the exception bill list through billApi; a successful response with a body puts its data
 * into billList, and any other response only logs its message.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

class BillListLoader4(
    val billList: d0.u0_2<List<*>?>
) : suspend (D6.D_2) -> Unit {

    override suspend fun invoke(scope: D6.D_2) {
        val billApi = RetrofitManger.billApi
        val response = billApi.exceptionBillList()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data as List<*>?
            billList.value = data
        } else {
            j7.d_2.a.e(n0.v_2.k("response: ", response.message()))
        }
    }
}
