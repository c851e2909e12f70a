package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger

private suspend fun loadLabelListJob(labelListState: MutableState<List<Api.LabelData>?>) {
    // 执行网络请求
    val response = RetrofitManger.getBillApi().getLabelList();
    // On an HTTP failure or empty body the state keeps its previous value and only the message is
    // logged.
    if (response.isSuccessful && response.body() != null) {
        val responseData = response.body()!!
        labelListState.value = responseData.data
    } else {
        AppLogger.logger.e("response: ${response.message()}")
    }
}
