/*
 * Renders one of three fixed footer rows for a lazy list, picked by the integer kind given at
 * construction: a small centered progress indicator, a grey centered end-of-list text, or a plain
 * 16dp gap. The companion's shared instances are the usual entry points. Callers invoke an
 * instance with the item scope, but the body never reads that scope.
 */
package app.policy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LazyItemContent(private val kind: Int) {
    companion object {
        const val ITEM_PLAIN = 0
        const val ITEM_END_MARK = 1

        @JvmField
        val PLAIN = LazyItemContent(ITEM_PLAIN)

        @JvmField
        val END_MARK = LazyItemContent(ITEM_END_MARK)

        /**
         * Kind 2 has no named constant. It reaches the else branch, as any kind other than 0 or 1
         * would.
         */
        @JvmField
        val SPACER = LazyItemContent(2)
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            ITEM_PLAIN -> {
                // Small centered progress indicator
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                }
            }
            ITEM_END_MARK -> {
                // This is light grey at full alpha (the FF byte), so the end text reads as
                // subdued.
                val t = Color(0xFFBBBBBB)
                val alignCenter = TextAlign.Center
                val fs = 12.sp
                Text(
                    "\u2014\u2014 \u5df2\u7ecf\u5230\u5e95\u4e86 \u2014\u2014",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    color = t,
                    fontSize = fs,
                    textAlign = alignCenter
                )
            }
            else -> {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
