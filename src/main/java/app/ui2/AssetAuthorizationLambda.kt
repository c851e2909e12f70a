/*
 * Requests one page of the user's asset authorizations, building the query from Compose state that
 * is read fresh at each call.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

/**
 * The month argument is null while the month filter is off; otherwise it is year, a dash and a
 * two-digit month, so month 3 becomes "03".
 */
internal suspend fun assetAuthorizationLambda(
    pageState: MutableIntState,
    platformState: MutableIntState,
    monthEnabled: MutableState<Boolean>,
    monthState: MutableState<YearMonth>
) = RetrofitManger.chainApi.getUserAssetAuthorizations(
    pageState.intValue,
    20,
    PlatformType.apiChannelValue(platformState.intValue),
    if (!monthEnabled.value) null else "${monthState.value.year}-${
        monthState.value.monthValue.toString().padStart(2, '0')
    }"
)
