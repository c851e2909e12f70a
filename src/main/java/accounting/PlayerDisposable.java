/*
 * Wraps an ExoPlayer as a P_2 so that dispose calls K() on it. The player must also be a media3
 * a_2 instance, or the cast throws.
 */
package accounting;

import androidx.media3.exoplayer.ExoPlayer;

import app.compose.runtime.P_2;

public final class PlayerDisposable implements P_2 {
    public final ExoPlayer player;

    public PlayerDisposable(ExoPlayer player) {
        this.player = player;
    }

    @Override // app.compose.runtime.P_2
    public void dispose() {
        ((androidx.media3.exoplayer.a_2) this.player).K();
    }
}
