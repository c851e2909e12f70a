package app.share.ui

import app.capture.encryptAes
import app.capture.sha256Hex
import app.chat.ui.SpecialEffectsUtils
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import com.valnoto.monkeyai.data.remote.ImgUploadData
import com.valnoto.monkeyai.data.remote.RedPacketShareTokenRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber as AppLogger

private class ShareMediaAction(
    private val kind: Int,
    private val input: String,
) {
    /**
     * Only kind 0 returns a response; every other kind yields Unit.
     */
    suspend fun run(): Any? {
        when (kind) {
            0 -> return RetrofitManger.shareMediaApi.getSubmissions(input)
            1 -> {
                // Errors are logged and swallowed, so callers get Unit either way.
                try {
                    val resp = RetrofitManger.userApi.openRedPacketShare(RedPacketShareTokenRequest(input))
                    if (resp.isSuccessful) AppLogger.i("redpacket shareOpen ok")
                } catch (e: Exception) {
                    AppLogger.e(e, "redpacket shareOpen error")
                }
            }
            else -> {
                val plain = input
                // The same input always gives the same imageId (its SHA-256 hex plus .jpg); errors
                // here reach the caller.
                RetrofitManger.billApi.aesBillOcrUpload(
                    ImgUploadData(
                        imageId = SpecialEffectsUtils.concatStrings(plain.sha256Hex(), ".jpg"),
                        sources = EltaRioPrefs.getChannel(),
                        encryptData = plain.encryptAes(),
                    ),
                )
            }
        }
        return Unit
    }
}
