/*
 * Draws a row of equal-width tabs from key/text pairs and reports each tap through onTabSelected
 * with the tapped key. index is the key of the tab drawn as current, and the caller must pass the
 * new key back for the highlight to move. selectedFirst switches the row to an onPrimary
 * background. Under the cartoon skin that adds a black outline around the whole row; otherwise it
 * adds primary-coloured outlines around the tabs that are not current.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.state.LocalAppSkin

@Composable
internal fun TabRow(index: Int, tabItems: List<Pair<Int, String>>, selectedFirst: Boolean = false, onTabSelected: (Int) -> Unit, ) {
    val skin = LocalAppSkin.current
    val isCartoon = skin.id == "cartoon"

    val bgColor = if (selectedFirst) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.background
    }
    
    var rowModifier: Modifier = Modifier
        .background(bgColor, RoundedCornerShape(8.dp))
        
    if (isCartoon && selectedFirst) {
        rowModifier = rowModifier.border(0.5.dp, Color.Black, RoundedCornerShape(8.dp))
    }
    
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        content = {
            tabItems.forEach { item ->
                val (key, text) = item
                
                // weight(1f) splits the width equally among the pairs. Padding comes before the
                // border and clickable, so the 4 dp gap lies outside each tab's outline and tap
                // area.
                var itemModifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
                    
                // Example: keys 0, 1 and 2 with index 1, selectedFirst true and no cartoon skin
                // give outlines on tabs 0 and 2. If index matches no key, every tab is outlined
                // and none is bold.
                if (key != index && selectedFirst && !isCartoon) {
                    itemModifier = itemModifier.border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                }

                // Remembered by position in the loop, one per tab. Passing indication = null below
                // removes the ripple, so a tap shows no press feedback.
                val interactionSource = remember { MutableInteractionSource() }
                Surface(
                    modifier = itemModifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTabSelected(key) }
                    ),
                    shape = RoundedCornerShape(4.dp),
                    shadowElevation = if (key == index && !isCartoon) 4.dp else 0.dp
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = text,
                            fontWeight = if (key == index) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        }
    )
}
