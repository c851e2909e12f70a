/*
 * Renders the activity description panel: a bold title over HTML body text, both read from the
 * compliance notice in the invite-friends UI state, with built-in fallbacks when the notice or its
 * fields are null.
 */
package app.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActivityDescriptionContent(
    style: app.coupon.MemberColors,
    uiState: State<InviteFriendsUiState>
) {
    // The value is read from State here, so a change in the notice recomposes the panel; a null
    // notice and a null title both give the fixed default title.
    val title = uiState.value.complianceNotice?.title ?: "活动说明"

    Column(modifier = Modifier.padding(20.dp)) {
        Text(title, color = style.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        // A null notice or content passes an empty string, and the fixed HTML paragraph goes in as
        // the second argument.
        app.coupon.showHtmlContent(uiState.value.complianceNotice?.content ?: "",
            "<p>邀请活动最终解释权归平台所有。</p>", 300, null)
    }
}
