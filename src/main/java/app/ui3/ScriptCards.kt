/*
 * Wraps two script views in Material 3 cards with 12 dp rounded corners and 2 dp elevation.
 * ScriptItemCard places ScriptItemContent in a full-width card with margins on all sides.
 * ScriptHeader places StepCountCard in a light grey card with vertical margins only.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.remote.ScriptItem

/**
 * The caller's modifier is extended rather than replaced, so its own modifiers apply before the
 * full width and the 16 by 8 dp padding.
 */
@Composable
fun ScriptItemCard(script: ScriptItem, onRunClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        ScriptItemContent(script, onRunClick)
    }
}

@Composable
fun ScriptHeader(scriptName: String, description: String, stepCount: Int, onRunClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Arguments go in the order name, step count, description, which differs from this
        // function's own parameter order.
        StepCountCard(scriptName, stepCount, description, onRunClick)
    }
}
