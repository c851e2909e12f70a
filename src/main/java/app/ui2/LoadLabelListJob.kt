/*
 * Requests the label list and stores its data in the given state only when the response succeeds
 * with a body; otherwise it logs the HTTP message and leaves the state untouched.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

internal suspend fun loadLabelListJob(labelListState: MutableState<List<AssetsLabelListData>?>) {
    // 执行网络请求
    val response = RetrofitManger.billApi.getLabelList();
    if (response.isSuccessful && response.body() != null) {
        val responseData = response.body()!!
        labelListState.value = responseData.data
    } else {
        Timber.e("response: ${response.message()}")
    }
}
