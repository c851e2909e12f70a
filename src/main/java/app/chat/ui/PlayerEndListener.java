package app.chat.ui;

import app.compose.runtime.MutableState2;
import app.media.common.PlaybackListener;

public final class PlayerEndListener implements PlaybackListener {
    public final androidx.media3.exoplayer.a_2 $player;
    public final MutableState2 $isPlaying;

    public PlayerEndListener(androidx.media3.exoplayer.a_2 player, MutableState2 mutableState2) {
        this.$player = player;
        this.$isPlaying = mutableState2;
    }

    @Override // app.media.common.PlaybackListener
    public final void onStateChanged(int i) {
        // Only state 4 is handled. The playing flag is cleared first, then K is called on the
        // player. Other states change nothing.
        if (i == 4) {
            this.$isPlaying.setValue(Boolean.FALSE);
            androidx.media3.exoplayer.a_2 player = this.$player;
            player.K();
        }
    }
}
