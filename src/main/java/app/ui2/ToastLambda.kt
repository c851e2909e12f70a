/*
 * Shows a message when invoked: mode 0 hands it to showMessage, and any other mode shows a short
 * toast at the top centre instead.
 */
package app.ui2

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.capture.showMessage

private class ToastLambda(
    private val context: Context,
    private val message: String,
    private val mode: Int
) {
    suspend operator fun invoke() {
        // Every non-zero mode value, negatives included, takes the toast branch.
        when (mode) {
            0 -> showMessage(context, message)
            else -> {
                // Short toast shown at the top centre of the screen
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                toast.show()
            }
        }
    }
}
