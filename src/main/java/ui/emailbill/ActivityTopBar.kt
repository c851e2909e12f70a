package ui.emailbill

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Top bar of the activity page; its 分享 icon opens the poster sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordToggleContent(isCartoon: Boolean, onClick: () -> Unit) {
    TopAppBar(
        title = { Text("活动") },
        actions = {
            // Only the 20dp image takes taps; the 16dp horizontal padding lies outside it.
            Image(
                painter = painterResource(2131231093),
                contentDescription = "分享",
                modifier = Modifier.padding(horizontal = 16.dp).size(20.dp).clickable(onClick = onClick),
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEF08A) else MaterialTheme.colorScheme.onPrimary
        ),
    )
}
