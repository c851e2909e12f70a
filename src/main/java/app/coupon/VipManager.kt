package app.coupon

import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import timber.log.Timber

/** The server's member lookup behind MemberAccessGate. */
object VipManager {
    /** Fetches user/member/info; true only when the membership is valid (a failed request counts as no). */
    suspend fun hasVipPermissionMember(): Boolean = try {
        val response = RetrofitManger.userApi.getMemberInfo()
        val body = response.body()
        response.isSuccessful && body != null && isMemberApiSuccess(body.code) && MemberPurchaseUtils.isMemberValid(body.data)
    } catch (e: Exception) {
        Timber.d(e, "hasVipPermissionMember error")
        false
    }
}
