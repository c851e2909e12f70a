/*
 * Plays a tutorial video from urlState in an ExoPlayer embedded in a tall white card, with a back
 * button that calls onBack. The player is built once by remember, so the URL is read only on first
 * composition, and later changes to urlState do not load a new video. The DisposableEffect
 * releases the player when this composable leaves composition.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun VideoTutorialComposable(
    context: Context,
    urlState: MutableState<String>,
    onBack: () -> Unit
) {
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(urlState.value.toUri()))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(Unit) {
        onDispose { exoPlayer.release() }
    }
    // aspectRatio 0.5625 makes the height the width divided by 0.5625, so a card 360 dp wide is
    // 640 dp tall; the player's weight takes whatever height the title, spacers and button leave.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.5625f)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("视频教程", color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(16.dp))
        // The factory only attaches the remembered player to a new PlayerView; preparing the
        // player and requesting playback happen in the remember block above.
        AndroidView(
            factory = { PlayerView(it).apply { player = exoPlayer } },
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.height(16.dp))
        // Back only calls onBack; the player is released only when the caller removes this
        // composable.
        Button(
            onClick = { onBack() },
            modifier = Modifier.fillMaxWidth(0.8f),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.onBackground),
        ) {
            Text("返回")
        }
    }
}
