/*
 * Copies a description into state and, when showInfo is set, either marks that text exists or
 * shows a message when the text is null or empty.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage

class DescriptionUpdater(
    private val textRef: String?,
    private val showInfo: Boolean,
    private val context: Context,
    private val descriptionState: MutableState<String?>,
    private val hasTextState: MutableState<Boolean>,
) {
      fun update() {
     // Runs before the check, so a null text still clears any earlier description.
     descriptionState.value = textRef
     if (  showInfo ) {
         // With showInfo true, missing or empty text shows a
         // message instead.
         if (  !textRef.isNullOrEmpty() ) {
             hasTextState.value = true
     } else {
             showMessage(context, "暂无功能说明")
        }
    }
   }
}
