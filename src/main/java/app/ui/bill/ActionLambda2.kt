/*
 * Runs one branch of a coroutine body picked by index, every branch working on the same pair of
 * Compose states passed in at construction. Branch 0 keeps a per-day popup counter in preferences,
 * and several branches write error text or false flags into the states. Branches 2 and the
 * fallback start work on fresh IO scopes, so invoke returns without waiting for that work.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import app.ui2.AccountSyncAction
import app.ui2.StateRefreshCoroutine
import app.ui2.loadUserData
import app.ui3.AppPrefsHolder
import app.ui3.getString2
import app.ui3.putString
import app.ui3.putValue
import app.ui3.setFlagState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 一组共用两个状态的协程体，由 index 选择执行的分支
 */
class ActionLambda2(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val index: Int
) {
    suspend operator fun invoke() {
        when (index) {
            0 -> {
                // firstState must hold a Boolean here, because any other value, null included,
                // makes the cast throw; when it is already true nothing is written.
                if (firstState.value as Boolean) return
                secondState.value = true

                // 1. 获取当前日期基准
                val todayStr = LocalDate.now().toString()

                // 2. 同一天则在已存次数上累加，否则从 1 开始计数
                var count = 1
                // Example: if the stored date equals today and the stored count is 2, count
                // becomes 3; on a new day count stays 1.
                if (getString2("trial_member_popup_date") == todayStr) {
                    count = 1 + AppPrefsHolder.prefs.getInt(0, "trial_member_popup_count")
                }

                // 3. 保存弹窗日期与次数
                putString("trial_member_popup_date", todayStr)
                putValue(count, "trial_member_popup_count")
            }

            1 -> {
                firstState.value = false
                secondState.value = "网络错误，请重试"
            }

            2 -> {
                CoroutineScope(Dispatchers.IO).launch {
                    AccountSyncAction(firstState, secondState, null, 3)
                }
            }

            3 -> {
                firstState.value = "网络错误，请重试"
                setFlagState(secondState, false)
            }

            4, 5, 6, 7, 8 -> {
                firstState.value = false
                secondState.value = false
            }

            9 -> {
                loadUserData(firstState, secondState)
            }

            else -> {
                CoroutineScope(Dispatchers.IO).launch {
                    StateRefreshCoroutine(12, firstState, null)
                }
                CoroutineScope(Dispatchers.IO).launch {
                    StateRefreshCoroutine(13, secondState, null)
                }
            }
        }
    }
}
