/*
 * Fetches the asset summary by calling getSummary on the API.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.MyAssetApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchSummary(api: MyAssetApi) = api.getSummary()
