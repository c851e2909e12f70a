/*
 * Fetches the labels of one book and, when the response succeeds with a body, splits them by
 * bindType: 2 goes to incomeLabelList and 1 to payLabelList.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.update

suspend fun FilterBillViewModel.loadLabels(labelBookId: String) {

    val response = RetrofitManger.billApi.getLabels(labelBookId)
    if (response.isSuccessful && response.body() != null) {
        // A null data list becomes empty, so both lists are cleared; labels with any other
        // bindType are dropped, and a failed response leaves the state unchanged.
        val result = response.body()!!.data ?: emptyList()
        _uiState.update { currentState ->
            currentState.copy(
                incomeLabelList = result.filter { it.bindType == 2 },
                payLabelList = result.filter { it.bindType == 1 }
            )
        }
    }
}
