/*
 * Renders the bottom claim area: an optional link to the upload records for the current claim,
 * placed above the claim button. The link appears only after an upload and once the claim state
 * holds a real claim id. The button forwards taps to onClaim and shows loading while
 * uploadingState is true.
 */
package app.share.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem

@Composable
private fun ClaimRecordSection(
    colors: ShareMediaColors,
    claimState: MutableState<ShareMediaTaskItem?>,
    uploadingState: MutableState<Boolean>,
    hasUploaded: Boolean,
    claimTitle: String,
    onClaim: () -> Unit,
    navController: NavController,
    buttonStyle: ShareMediaButtonStyle,
    enabled: Boolean,
) {
    // navigationBarsPadding keeps this column clear of the system navigation bar.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading the state value here means a new claim recomposes this section.
        val claim = claimState.value
        // A null claim or null claim id becomes an empty string, so the link check below needs
        // only string tests.
        val claimId = claim?.claimId.orEmpty()

        // A claim id of "0" means nothing has been claimed yet
        if (hasUploaded && claimId.isNotBlank() && claimId != "0") {
            // Tapping passes the already-checked claim id to navigateToUploadRecords.
            Text(
                text = "查看上传记录",
                color = colors.orange,
                fontSize = 13.sp,
                modifier = Modifier.padding(bottom = 8.dp).clickable { navigateToUploadRecords(navController, claimId) },
            )
        }
        // Loading follows uploadingState, and enabled is passed through unchanged.
        ShareMediaButton(
            label = claimTitle,
            onClick = onClaim,
            style = buttonStyle,
            enabled = enabled,
            loading = uploadingState.value,
            uploadedUrls = true,
        )
    }
}
