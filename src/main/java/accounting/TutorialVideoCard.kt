/*
 * Shows a portrait tutorial card with a title, an embedded video that starts by itself, and a
 * button that passes taps to onTutorialClick. One ExoPlayer is created in remember and bound to a
 * PlayerView through AndroidView. DisposableEffect releases it when the card leaves composition.
 */
package accounting

import android.net.Uri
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun TutorialVideoCard(
    videoUri: Uri,
    onTutorialClick: () -> Unit,
) {
    val context = LocalContext.current
    // remember has no key, so the player and its media item are built only on first composition,
    // and a later videoUri is not loaded. prepare() followed by playWhenReady = true starts
    // playback once buffering allows, with no user action.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(videoUri))
                prepare()
                playWhenReady = true
            }
    }

    // The Unit key runs this effect once. onDispose releases the remembered player when the card
    // leaves composition, and that player must not be used after release.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
        }
    }

    // aspectRatio derives the height from the width. For example, 9/16 of a 360dp-wide card gives
    // a height of 640dp, and the 16dp padding is applied inside that box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "操作视频教程",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(Modifier.height(16.dp))

        // weight(1f) gives the video whatever height is left after the title, the two spacers and
        // the button. The factory runs when the view is created and attaches the same remembered
        // player.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    useController = true
                }
            },
            modifier = Modifier.weight(1f),
        )

        Spacer(Modifier.height(16.dp))

        // The button takes 80% of the card's inner width and is centred by the column's alignment.
        Button(
            onClick = onTutorialClick,
            modifier = Modifier.fillMaxWidth(0.8f),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            Text("观看教程")
        }
    }
}
