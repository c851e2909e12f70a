/*
 * Returns the untyped result of getUserAssetAuthorizations(1, 1) on the shared chainApi.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

class AuthorizationFetcher {

    suspend fun fetch(): Any? {

        return RetrofitManger.chainApi.getUserAssetAuthorizations(1, 1)
    }
}
