/*
 * Suspend action that loads a compressed image from the uri while two callbacks fill two reference
 * holders. It then switches to the main dispatcher, where UploadResultApplier receives both
 * holders along with the context and the two states.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import app.common.LayoutSize
import app.compose.runtime.MutableState
import app.coroutines.TaskScope
import app.coroutines.main.MainDispatcherHolder
import app.ui3.Coroutines
import app.ui3.ImageLoader
import kotlin.jvm.internal.Ref

class ImagePickUploadAction(
    val context: Context,
    val uri: Uri,
    val nameFlow: MutableState<*>,
    val phoneFlow: MutableState<*>
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // The callbacks given to loadCompressedImage and UploadResultApplier share both holders,
        // which is how the results cross the dispatcher switch.
        val nameRef = Ref.ObjectRef<Any?>()
        val phoneRef = Ref.ObjectRef<Any?>()
        val onError = LayoutSize(nameRef, 1)
        val onSuccess = LayoutSize(phoneRef, 2)
        ImageLoader.loadCompressedImage(context, uri, onError, onSuccess)
        // Hand the loaded results over on the main dispatcher
        Coroutines.withContext(
            MainDispatcherHolder.dispatcher,
            UploadResultApplier(nameRef, context, phoneRef, nameFlow, phoneFlow, null)
        )
    }
}
