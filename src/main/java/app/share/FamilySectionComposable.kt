/*
 * Renders the family panel: a title, a card listing members through FamilyMemberList, and a
 * full-width invite button that calls onInviteClick. Kind 0 draws this column directly. Every
 * other kind draws the same kind-0 content inside a padded Surface with the theme's medium shape,
 * so kind alone chooses between bare and framed presentation.
 */
package app.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class FamilySectionComposable(
    private val onInviteClick: () -> Unit,
    private val onFamilyClick: () -> Unit,
    private val familyState: MutableState<*>,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        // Only 0 is special; any other value, negative ones included, takes the framed branch.
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "查看家庭",
                        modifier = Modifier.padding(bottom = 24.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFBFBFB)),
                    ) {
                        // The member click callback and the shared familyState are passed through
                        // unchanged; this class reads neither itself.
                        FamilyMemberList(onFamilyClick, familyState)
                    }
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = { onInviteClick() },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    ) {
                        Text("邀请家人")
                    }
                }
            }
            else -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    // Rebuilding with kind 0 stops the recursion after one level: kind 1 gives a
                    // Surface holding the kind-0 column, never a Surface nested inside another
                    // Surface.
                    FamilySectionComposable(onInviteClick, onFamilyClick, familyState, 0).Content()
                }
            }
        }
    }
}
