/*
 * Copies fetched red-packet home data, the year list and optional new-user data into caller-owned
 * Compose states, then updates the shared RedPacketNotifyState.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.data.remote.RedPacketHomeData
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.safeBalance
import com.valnoto.monkeyai.data.remote.safeDrawableYears
import com.valnoto.monkeyai.data.remote.safeNeedNotifyYears

object RedPacketLoader {
    fun load(homeData: RedPacketHomeData, yearList: RedPacketYearListData, newUser: RedPacketNewUserData?, enabledState: MutableState<Boolean>, shareEnabledState: MutableState<Boolean>, balanceState: MutableState<Double>, yearListState: MutableState<RedPacketYearListData>, itemsState: MutableState<List<RedPacketYearItem>>, newUserState: MutableState<RedPacketNewUserData?>, drawableYearsState: MutableState<List<YearRangeInfo>>) {
        enabledState.value = homeData.enabled
        shareEnabledState.value = homeData.shareEnabled
        // The shared notifyDismissed flag is set to the same value as enabled, so it becomes true
        // whenever the feature is enabled and false otherwise.
        RedPacketNotifyState.notifyDismissed.value = homeData.enabled
        balanceState.value = homeData.safeBalance
        yearListState.value = yearList
        val itemsVal = yearList.items
        // A null items list becomes an empty list, so itemsState never holds null.
        val listResult = if (itemsVal != null) itemsVal else emptyList()
        itemsState.value = listResult
        newUserState.value = newUser
        drawableYearsState.value = homeData.safeDrawableYears
        // Pending notify years are recomputed only when the feature is enabled; when it is
        // disabled, this call is skipped.
        if (homeData.enabled) {
            RedPacketNotifyState.computePendingYears(homeData.safeNeedNotifyYears, yearList)
        }
    }
}
