package app.share

import timber.log.Timber
import com.valnoto.monkeyai.data.remote.GrowthPosterData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class GrowthPosterFetcher(
    private val `function`: suspend () -> Any?,
    private val kind: Int
) {

    /**
     * Returns the poster image string for kind 0. It returns null on HTTP failure, an empty body,
     * a non-success code, a blank image or any exception other than cancellation, which is logged.
     */
    suspend fun fetchGrowthPosterBase64(): Any? {
        if (kind == 0) {
            try {
                val response = `function`.invoke() as Response<ResponseData<GrowthPosterData>>
                return if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (isMemberApiSuccess(body.code) && !body.data.image.isBlank()) {
                        body.data.image
                    } else null
                } else null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "fetchGrowthPosterBase64 failed")
            }
        } else {
            // Other kinds discard the result and return Unit, and their exceptions are not caught.
            `function`.invoke()
            return Unit
        }
        return null
    }
}
