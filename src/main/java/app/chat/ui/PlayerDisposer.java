package app.chat.ui;

import androidx.media3.exoplayer.ExoPlayer;

import app.compose.runtime.DisposableHandle;
import app.compose.runtime.MutableState2;

public final class PlayerDisposer implements DisposableHandle {
    public final MutableState2 $playerState;

    public PlayerDisposer(MutableState2 mutableState2) {
        this.$playerState = mutableState2;
    }

    @Override // app.compose.runtime.DisposableHandle
    public final void dispose() {
        // The state may still hold null if no player was created. Only an existing player gets K.
        ExoPlayer player = (ExoPlayer) this.$playerState.getValue();
        if (player != null) {
            ((androidx.media3.exoplayer.a_2) player).K();
        }
    }
}
