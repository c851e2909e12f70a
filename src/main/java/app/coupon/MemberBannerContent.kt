/*
 * Holds a member banner's inputs and, when invoked, draws a centered, padded column. The column
 * shows the primary banner for logged-in users and the secondary banner otherwise.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MemberBannerContent(
    private val isLoggedIn: Boolean,
    private val level: Int,
    private val isExpanded: Boolean,
    private val showBadge: Boolean,
    private val onPrimaryClick: () -> Unit,
    private val showDetail: Boolean,
    private val onSecondaryClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the chosen branch reads its inputs: level, showBadge and onPrimaryClick apply
            // when logged in, and showDetail and onSecondaryClick apply when not. isExpanded is
            // passed to both.
            if (isLoggedIn) {
                MemberBannerPrimary(level, isExpanded, showBadge, onPrimaryClick)
            } else {
                MemberBannerSecondary(isExpanded, showDetail, onSecondaryClick)
            }
        }
    }
}
