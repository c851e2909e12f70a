/*
 * Prepares a feedback form and must run in a coroutine. Empty content means a new entry, so after
 * a 500 ms delay it focuses the input. Otherwise content is passed to getFeedback, and the
 * returned text, contact and image list are copied into the caller's states. Both paths end with
 * the trackEvent call.
 */
package app.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import kotlinx.coroutines.delay

suspend fun FeedbackLoader(
    content: String,
    focusRequester: FocusRequester,
    contentState: MutableState<String>,
    contactsState: MutableState<String>,
    imageUris: SnapshotStateList<Uri>,
    uriMap: MutableMap<Uri, String?>
) {

    if(content.isEmpty()){
        // 内容为空表示新建反馈，稍等片刻后请求焦点
        delay(500)
        focusRequester.requestFocus()


    }else{
        // 请求反馈
        val response = RetrofitManger.userApi.getFeedback(content)
        // A successful response with a null body counts as a failure and is only logged; the
        // states keep their earlier values.
        if (response.isSuccessful && response.body() != null) {
            // 请求成功
            response.body()!!.data.let {

                contentState.value = it.content
                contactsState.value = it.contactsContent

                // 处理图片 多个图片URI用逗号分隔 ，转成列表
                val imgs = it.imgs
                // "a,b" gives two entries and an empty imgs gives no entries. uriMap maps
                // each parsed Uri back to its raw string.
                val imgsList = imgs.split(",").filter { img -> img.isNotEmpty() }
                // Images are appended to whatever imageUris already holds; the list is not cleared
                // first.
                imgsList.forEach { img ->
                    imageUris.add(Uri.parse(img))
                    uriMap[Uri.parse(img)] = img
                }
            }
        } else {
            // 请求失败
            Timber.e("response: ${response.message()}")
        }
    }

    // 统计
    RetrofitManger.userApi.trackEvent(59)
}
