/*
 * Routes one value from a form callback into three shared state holders. The index fixed at
 * construction picks how the value is cast and which holder gets what. Indices 1 and 2 rebuild the
 * BillDetailData already in detailState. The others overwrite all three holders outright.
 */
package accounting

import capture.isNumeric
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import app.compose.runtime.u0_2
import java.time.LocalDateTime
import ui3.setBooleanState

/**
 * One instance always handles the same kind of value. A value of the wrong type for its index
 * throws ClassCastException at the cast.
 */
class BillFormCallback(
    val detailState: u0_2<Any?>,
    val textState: u0_2<Any?>,
    val loadingState: u0_2<Any?>,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val str: String = ""
        when (index) {
            0 -> {
                val value1 = value as LocalDateTime
                detailState.value = value1
                textState.value = false
                loadingState.value = false
            }
            1 -> {
                // Requires detailState to already hold a BillDetailData. The new bill is derived
                // from it rather than replacing it.
                val data = detailState.value as BillDetailData
                // Replaces only the second property of the bill
                detailState.value = data.copy(data.component1(), value as String)
                setBooleanState(textState, true)
                loadingState.value = false
            }
            2 -> {
                val str1: String = value as String
                // Empty or non-numeric input is ignored, leaving all three states unchanged.
                if (str1.length > 0 && isNumeric(str1)) {
                    val current = detailState.value as BillDetailData
                    // A copy call with one positional argument replaces only the first property.
                    // With billType 1 and input "30", that property becomes "-30"; other bill
                    // types get str in front instead.
                    val data: BillDetailData = current.copy((if ((detailState.value as BillDetailData).billType == 1) "-" else str) + str1)
                    detailState.value = data
                    setBooleanState(textState, true)
                    loadingState.value = false
                }
            }
            3 -> {
                val value2 = value as AssetsData
                detailState.value = false
                textState.value = value2
                setBooleanState(loadingState, true)
            }
            4 -> {
                val value3 = value as ChainAssetItem
                detailState.value = value3
                textState.value = str
                loadingState.value = true
            }
            5 -> {
                val value4 = value as Book
                detailState.value = value4
                textState.value = null
                loadingState.value = false
            }
            else -> {
                // Every index outside 0 to 5 lands here, so the value must then be a BookLabel.
                val value5 = value as BookLabel
                detailState.value = value5
                textState.value = false
                loadingState.value = true
            }
        }
    }
}
