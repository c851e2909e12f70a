package app.chat.ui;

import android.media.MediaRecorder;

import app.capture.AudioRecorderManager;
import app.capture.IdleState;
import app.compose.runtime.DisposableHandle;

public final class RecorderDisposer implements DisposableHandle {
    public final AudioRecorderManager $recorder;

    public RecorderDisposer(AudioRecorderManager audioRecorderManager) {
        this.$recorder = audioRecorderManager;
    }

    @Override // app.compose.runtime.DisposableHandle
    public final void dispose() {
        // Stops the worker before releasing the recorder. After that it clears the references,
        // deletes the temp file and publishes idle.
        AudioRecorderManager audioRecorderManager = this.$recorder;
        Thread thread = audioRecorderManager.workerThread;
        if (thread != null) {
            thread.interrupt();
        }
        audioRecorderManager.workerThread = null;
        // A failing release is ignored so the rest of the cleanup still runs. Every step also
        // works when nothing was ever started.
        try {
            MediaRecorder mediaRecorder = audioRecorderManager.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        } catch (Exception unused) {
        }
        audioRecorderManager.recorder = null;
        audioRecorderManager.deleteTempFile();
        audioRecorderManager.stateFlow.publish(IdleState.INSTANCE);
    }
}
