/*
 * Picks one API call by type: 0 claims taskId, any other value fetches that task's detail.
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.ShareMediaApi
import com.valnoto.monkeyai.data.remote.ShareMediaClaimRequest

class ClaimOrDetailCoroutine(
	val type: Int,
	val api: ShareMediaApi,
	val taskId: String
) {
	suspend fun load(): Any? = when (type) {
	0 -> api.claim(ShareMediaClaimRequest(taskId))
	else -> api.getTaskDetail(taskId)
}
}
