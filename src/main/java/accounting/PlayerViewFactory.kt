/*
 * Returns a factory that builds a controller-enabled PlayerView bound to the given player.
 */
package accounting

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

fun PlayerViewFactory(player: ExoPlayer) = { ctx: Context ->
    PlayerView(ctx).apply {
        this.player = player
        useController = true
    }
}
