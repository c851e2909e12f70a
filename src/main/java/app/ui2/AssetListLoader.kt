/*
 * Returns the untyped result of getL1List(1, 20) on the injected API.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.MyAssetApi

class AssetListLoader(private val api: MyAssetApi) {
    suspend fun load(): Any? {
        return api.getL1List(1, 20)
    }
}
