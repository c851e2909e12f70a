package app.chat.ui;

import app.capture.AudioRecorderManager;
import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Recorder actions: 0 stops the recording, and any other value cancels it.
 */
public final class StopRecordingAction implements Function0 {
    public final MutableState2 $isRecording;
    public final AudioRecorderManager $recorder;
    public final int action;

    public StopRecordingAction(AudioRecorderManager audioRecorderManager, MutableState2 mutableState2, int i) {
        this.action = i;
        this.$recorder = audioRecorderManager;
        this.$isRecording = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The recording flag is cleared before the recorder is called, so the UI leaves
                // the recording state even if the call throws.
                ChatScreenKt.updateState(this.$isRecording, false);
                this.$recorder.stopRecording();
                return Unit.INSTANCE;
            // Case 1 and the default case do the same thing.
            case 1:
                ChatScreenKt.updateState(this.$isRecording, false);
                this.$recorder.cancelRecording();
                return Unit.INSTANCE;
            default:
                ChatScreenKt.updateState(this.$isRecording, false);
                this.$recorder.cancelRecording();
                return Unit.INSTANCE;
        }
    }
}
