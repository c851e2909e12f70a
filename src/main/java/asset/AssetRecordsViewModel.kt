package asset

import android.content.Context
import androidx.lifecycle.ViewModel
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

/** The home asset card's authorisation: creates the user's on-chain identity (chain/createIdentity). */
class AssetRecordsViewModel : ViewModel() {
    suspend fun authorize(context: Context) {
        try {
            val body = RetrofitManger.chainApi.createIdentity().body()
            if (body != null && body.code == 0) showMessage(context, "授权成功") else showMessage(context, body?.message ?: "授权失败")
        } catch (e: Exception) {
            Timber.d(e, "createIdentity error")
            showMessage(context, "网络错误，请稍后重试")
        }
    }
}
