/*
 * Applies an image result: a string becomes the URL, while null shows the error text or a default
 * message and clears both image states.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.capture.showMessage

class ImageResultHandler(
   private val resultRef: Any?,
   private val context: Context,
   private val errorRef: String?,
   private val urlState: MutableState<String>,
   private val dataState: MutableState<Uri?>,
) {
      fun handle() {
      // A non-string result makes this cast throw; only null reaches the failure branch.
      val img = ( resultRef as String?)
         if (img != null ) {
             urlState.value = img
     } else {
              showMessage(context, (errorRef ?: "图片处理失败，请重试") )
             dataState.value = null
           urlState.value = ""
      }
   }
}
