/*
 * Both helpers switch to Dispatchers.IO, call a poster endpoint on RetrofitManger.userApi and
 * return whatever that call returns.
 */
package app.share

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程获取邀请海报。
 */
suspend fun invitePoster() = withContext(Dispatchers.IO) {
    RetrofitManger.userApi.getInvitePoster()
}

/**
 * 在 IO 线程获取渠道海报。
 */
suspend fun channelPoster() = withContext(Dispatchers.IO) {
    RetrofitManger.userApi.getChannelPoster()
}
