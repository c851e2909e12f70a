/*
 * Requests one page of the L1 list from the asset API, forwarding lastId unchanged.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend inline fun fetchL1ListPage(page: Int, lastId: Int?): Any? {
    val myAssetApi = RetrofitManger.myAssetApi
    // 20 items per page
    return myAssetApi.getL1List(page, 20, lastId)
}
