/*
 * TextView that, while its text is not selectable, handles link taps itself by hit-testing the
 * ClickableSpans under the finger. Its setTextIsSelectable override records a flag, and
 * onTouchEvent reads that flag.
 */
package text

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent

import widget.CompatTextView

class SelectableTextView(context: Context) : CompatTextView(context) {
    private var textIsSelectable: Boolean = false
    override fun setTextIsSelectable(selectable: Boolean) {
        super.setTextIsSelectable(selectable)
        textIsSelectable = selectable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // performClick runs for every touch event, before the selectable check.
        super.performClick()
        if (textIsSelectable) {
            return super.onTouchEvent(event)
        }
        // Only down and up events can hit a link
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }

        val x = event.x.toInt()
        val y = event.y.toInt()
        // Touch coordinates are moved into layout space by removing padding and adding scroll. For
        // example, x 50 with padding 10 and scrollX 20 gives 60.
        val tapPositionX = x - totalPaddingLeft
        val tapPositionY = y - totalPaddingTop
        val scrolledX = tapPositionX + scrollX
        val scrolledY = tapPositionY + scrollY
        val layout = layout
        val currentLine = layout.getLineForVertical(scrolledY)
        val offset = layout.getOffsetForHorizontal(currentLine, scrolledX.toFloat())

        // The text must be Spannable here, or the cast throws.
        val text = text as Spannable
        val links = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isNotEmpty()) {
            // The click fires only on up. Down still returns true to claim the gesture, so the up
            // event arrives. Only the first span at the offset is clicked.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(this)
            }
            return true
        }
        return false
    }
}
