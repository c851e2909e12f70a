/*
 * Writes a response's payload into a Compose state owned by the caller, with tag deciding how the
 * payload is cast. load does all the work and returns nothing.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.isFixedWithdrawAmount

// 按 tag 将响应数据写入状态：0 为列表数据，其它为提现余额数据
class ResponseDataLoader(
    private val tag: Int,
    private val response: ResponseData<*>,
    private val resultState: MutableState<Any?>
) {
    fun load() {
        when (tag) {
            0 -> {
                // This cast throws if data is null or is not a List, because the target type is
                // non-null.
                resultState.value = response.data as List<*>
            }
            else -> {
                // 处理RedPacketBalanceData类型
                val withdrawBalance = response.data as RedPacketBalanceData
                // If the amount is not fixed, the state is left unchanged and keeps whatever value
                // it held before.
                if (withdrawBalance.isFixedWithdrawAmount()) {
                    // 提现金额
                    resultState.value = withdrawBalance.tierFixedAmount
                }
            }
        }
    }
}
