/*
 * Maps type to one call: 0, 1, 3, 5 fetch accounts; 2, 4, 6 platforms; others getMyTasks(1, 100).
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.ShareMediaApi

class ShareDataLoader(
	val type: Int,
	val api: ShareMediaApi
) {
	suspend fun load(): Any? = when (type) { 0, 1, 3, 5 -> api.getMyAccounts(); 2, 4, 6 -> api.getPlatforms(); else -> api.getMyTasks(1, 100) }
}
