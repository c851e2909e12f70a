/*
 * Draws the header row of a record list for one of several record kinds. kind selects which row
 * composable to use. That composable receives a placeholder record whose text fields hold column
 * titles, with its header flag set to true. showTime and amount are passed through unchanged, so
 * one instance describes a single list's header.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui3.ChannelComposables
import app.ui3.TaskComposables
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem
import com.valnoto.monkeyai.data.remote.HairIncomeData
import com.valnoto.monkeyai.data.remote.HairWithdrawData
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem

/**
 * amount, kind and showTime are fixed at construction, so a different list kind needs a new
 * instance.
 */
class StickyHeaderRenderer(
    val amount: Long,
    val kind: Int,
    val showTime: Boolean,
) {

    /**
     * The invoke operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Kinds 0 to 4 map to specific row layouts, and any other value falls through to the
        // task-withdrawal row.
        when (kind) {
            0 -> ChannelComposables.drawCommissionRow(
                ChannelCommissionItem(
                    type = 0,
                    bonus_amount = "奖励金额",
                    order_time = "时间"
                ), true, showTime, amount = amount
            )

            // Status -1 and "0.00" fill required fields of the placeholder. The header cells come
            // from the title strings and the header flag.
            1 -> ChannelComposables.drawWithdrawRow(
                ChannelWithdrawItem(
                    status = -1,
                    amount = "0.00",
                    create_time = "时间"
                ), true, showTime, amount = amount
            )
            // Kind 2 passes three column titles and an empty fourth label to a generic labelled
            // row instead of a record object.
            2 -> LabeledTextRow(
                label1 = "提现金额",
                label2 = "状态",
                label3 = "时间",
                label4 = "",
                header = true, showTime, amount = amount
            )
            // For the income header, the type, reward and time fields carry the column titles.
            3 ->WithdrawComposables.IncomeRecord(
                HairIncomeData(
                    type = "类型",
                    reward_amount = "奖励猴毛",
                    create_time = "时间"
                ), true, showTime, amount = amount
            )
            4 ->WithdrawComposables.WithdrawRecord(
                HairWithdrawData(
                    status = "状态",
                    create_time = "时间"
                ), true, showTime, amount = amount
            )
            else ->TaskComposables.WithdrawItemRow(
                TaskWithdrawItem(
                    create_time = "时间"
                ), true, showTime, amount = amount
            )
        }
    }
}
