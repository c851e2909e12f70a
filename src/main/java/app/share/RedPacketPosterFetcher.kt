/*
 * Kind 0 casts input to a String and sends a blank one to getRedPacketPoster as null. Other kinds
 * cast input to a suspend function and invoke it.
 */
package app.share

import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.Serializable

class RedPacketPosterFetcher(
    private val input: Serializable,
    private val kind: Int
) {

    suspend fun run(): Any? = if (kind == 0) {
        RetrofitManger.userApi.getRedPacketPoster(
            (input as String).ifBlank { null }
        )
    } else { (input as suspend () -> Any?).invoke() }
}
