/*
 * Adds two actions to an app bar row. The first is a primary-tinted video icon that sets
 * showVideoTutorial to true when tapped. The second, shown only when videoUrl is not empty, is a
 * share image that sets showShare to true, and isActive picks which of two drawables it uses. The
 * composable only writes these flags; whatever observes them shows the tutorial or share UI.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.R

@Composable
fun RowScope.VideoTutorialAppBar(
    isActive: Boolean,
    showVideoTutorial: MutableState<Boolean>,
    videoUrl: String,
    showShare: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(12.dp).clickable { showVideoTutorial.value = true },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val icon = painterResource(R.drawable.drawable_v_video1_l)
        Icon(
            painter = icon,
            contentDescription = "视频教程",
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    val hasVideoUrl = videoUrl.isNotEmpty()

    if (hasVideoUrl) {
        val shareIcon = painterResource(if (isActive) R.drawable.drawable_v_chat_share_l else R.drawable.drawable_v_joke_share_l)
        Image(
            painter = shareIcon,
            contentDescription = "",
            modifier = Modifier.padding(16.dp).size(22.dp).clickable { showShare.value = true },
            contentScale = ContentScale.Crop
        )
    }
}
