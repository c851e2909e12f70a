/*
 * Draws a column with a header row and a horizontally scrolling row of platform icons. It reads
 * the verified and platforms state holders during composition, so a change in either redraws it.
 * The header's status label takes its text from verified and runs a navigation action when tapped.
 * When the platform list is empty, the icon row shows a placeholder text instead.
 */
package app.share.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.share.actions.NavigateAction
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform

class ClaimScreenContent(
    val theme: ShareMediaColors,
    val navController: NavController,
    val verified: State<Boolean>,
    val platforms: MutableState<List<ShareMediaPlatform>>
) {
    @Composable
	fun Content() {
		Column(modifier = Modifier.padding(16.dp)) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(text = "账号认证", color = theme.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
				// Keyed on navController, so the same action instance is reused across
				// recompositions and rebuilt only when the controller changes.
				val onVerify = remember(navController) { NavigateAction(navController, 18) }
				// The text flips with verified.value, but the label stays clickable in both
				// states.
				Text(
					text = if (verified.value) "已认证" else "去认证",
					modifier = Modifier.clickable(onClick = onVerify),
					color = theme.orange,
					fontSize = 14.sp
				)
			}
			Spacer(modifier = Modifier.height(12.dp))
			Row(
				modifier = Modifier.horizontalScroll(rememberScrollState()),
				horizontalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// An empty list yields one placeholder text inside the scrolling row rather than
				// an empty row.
				if (platforms.value.isEmpty()) {
					Text(text = "暂无可认证渠道", color = theme.sub, fontSize = 12.sp)
				} else {
					platforms.value.forEach { platform ->
						IconImage(
							url = platform.iconUrl,
						)
					}
				}
			}
		}
	}
}
