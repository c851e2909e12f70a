/*
 * Holds two floats and, depending on kind, either records them as x/y or horizontal/vertical debug
 * properties or packs them into an IntOffset.
 */
package app.ui.layout

import app.task2.DebugInfo
import app.ui.unit.AlignmentCompanion
import app.ui.unit.IntOffset

class OffsetAdapter(private val horizontal: Float, private val vertical: Float, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val properties = (p1 as DebugInfo).properties
            properties.add(AlignmentCompanion(horizontal), "x")
            properties.add(AlignmentCompanion(vertical), "y")
            Unit
        }
        1 -> {
            val properties = (p1 as DebugInfo).properties
            properties.add(AlignmentCompanion(horizontal), "horizontal")
            properties.add(AlignmentCompanion(vertical), "vertical")
            Unit
        }
        // Packs x into the high 32 bits and y into the low 32 bits
        else -> IntOffset((horizontal.toInt().toLong() shl 32) or (vertical.toInt().toLong() and 0xFFFFFFFFL))
    }
}
