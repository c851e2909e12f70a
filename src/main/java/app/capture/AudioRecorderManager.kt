/*
 * Records microphone audio into a timestamped .m4a file in the cache directory and reports
 * progress through a StateFlow of RecordingState values. startRecording sets up a MediaRecorder,
 * moves the state to Recording and starts a daemon thread that republishes the elapsed time about
 * every 100 ms. stopRecording, or reaching the 60 s cap, ends the session with Stopped or Error,
 * and cancelRecording returns the state to IdleState. The recorder, temp file, start time and
 * timer thread are shared fields that these calls set and clear, and every failure path releases
 * the recorder and deletes the temp file.
 */
package app.capture

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import app.capture.AudioRecorderManager.RecordingState.IdleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.io.File

class AudioRecorderManager(val context: Context) {

    /**
     * The four states the flow can hold; Recording is the only state stopRecording acts on and the
     * only one startRecording refuses to start from.
     */
    sealed class RecordingState {
        data class Recording(val elapsedMs: Long) : RecordingState()
        /**
         * After a successful stop, tempFile still points at this file, so a later cancelRecording
         * or deleteTempFile removes it.
         */
        data class Stopped(val file: File, val durationMs: Long) : RecordingState()
        data class Error(val message: String) : RecordingState()
        object IdleState : RecordingState()
    }

    var recorder: MediaRecorder? = null
    var tempFile: File? = null
    var startTimeMs: Long = 0L

    /**
     * Volatile so that the thread interrupting the timer sees the reference stored by
     * startRecording.
     */
    @Volatile
    var timerThread: Thread? = null

    val _state = MutableStateFlow<RecordingState>(IdleState)
    val state: StateFlow<RecordingState> = _state.asStateFlow()

    /**
     * Passed to setMaxDuration; at 64 kbps the 60 000 ms cap limits the audio payload to about 480
     * 000 bytes.
     */
    val maxDurationMs = 60_000L

    fun startRecording() {
        if (_state.value is RecordingState.Recording) {
            Timber.w("AudioRecorderManager: 已在录音中，忽略重复调用")
            return
        }

        val cacheDir = context.cacheDir
        val file = File(cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        tempFile = file

        try {
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }.also { recorder = it }.apply {
                // MediaRecorder needs this order: source, then format, then encoder and
                // parameters, then prepare before start.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(64000)
                setOutputFile(file.absolutePath)
                setMaxDuration(maxDurationMs.toInt())
                // Reaching the cap ends the session through the normal stopRecording path, so the
                // result is Stopped rather than Error.
                setOnInfoListener { _, what, _ -> if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecording() }
                prepare()
                start()
            }

            // Elapsed and final durations are measured from this wall-clock instant, taken after
            // start returns.
            startTimeMs = System.currentTimeMillis()
            _state.value = RecordingState.Recording(0L)

            val timerRunnable = Runnable {
                try {
                    while (!Thread.currentThread().isInterrupted) {
                        // Only a running recording is updated; a stop or cancel in between wins.
                        val current = _state.value
                        if (current is RecordingState.Recording) _state.compareAndSet(current, RecordingState.Recording(System.currentTimeMillis() - startTimeMs))
                        // Example: if recording started at 10 000 ms, a tick at 10 350 publishes
                        // Recording(350); the shown value lags by roughly one 100 ms sleep.
                        Thread.sleep(100)
                    }
                } catch (_: InterruptedException) {
                }
            }
            timerThread = Thread(timerRunnable).apply {
                // A daemon thread, so a lingering timer does not keep the process from exiting.
                isDaemon = true
                name = "AudioRecorder-Timer"
                start()
            }

            Timber.i("AudioRecorderManager: 开始录音 -> ${file.absolutePath}")

        } catch (e: Exception) {
            Timber.e(e, "AudioRecorderManager: 启动录音失败")
            // Any setup failure ends in Error, with the recorder released and the partial file
            // deleted.
            _state.value = (
                RecordingState.Error("启动录音失败: ${e.message}")
            )
            try {
                recorder?.release()
            } catch (_: Exception) {
            }
            recorder = null
            deleteTempFile()
        }
    }

    fun stopRecording() {
        if (_state.value !is RecordingState.Recording) {
            Timber.w("AudioRecorderManager: 当前未录音，忽略 stopRecording")
            return
        }
        // The timer is interrupted first so it stops publishing while the final state is set.
        // Example: a start at 10 000 and a stop at 13 450 give durationMs 3450.
        timerThread?.interrupt()
        timerThread = null
        val durationMs = System.currentTimeMillis() - startTimeMs

        try {
            val activeRecorder = recorder
            // stop can throw, for example when too little audio was captured; the catch block then
            // releases the recorder and reports Error.
            activeRecorder?.stop()
            activeRecorder?.release()
            recorder = null

            val file = tempFile
            // Only a file that exists and holds bytes counts as a result; otherwise it is deleted
            // and Error is published.
            if (file != null && file.exists() && file.length() > 0L) {
                Timber.i(
                    "AudioRecorderManager: 录音完成 -> ${file.absolutePath}, " +
                        "duration=${durationMs}ms, size=${file.length()}"
                )
                _state.value = (
                    RecordingState.Stopped(file, durationMs)
                )
            } else {
                Timber.w("AudioRecorderManager: 录音文件为空或大小为 0")
                _state.value = (
                    RecordingState.Error("录音文件无效")
                )
                deleteTempFile()
            }

        } catch (e: Exception) {
            Timber.e(e, "AudioRecorderManager: 停止录音失败")
            _state.value = (
                RecordingState.Error("停止录音失败: ${e.message}")
            )
            try {
                recorder?.release()
            } catch (_: Exception) {
            }
            recorder = null
            deleteTempFile()
        }
    }

    /**
     * Has no state guard, so it runs from any state. Stop errors are logged and ignored, the temp
     * file is deleted and the state always ends as IdleState.
     */
    fun cancelRecording() {
        timerThread?.interrupt()
        timerThread = null

        try {
            val activeRecorder = recorder
            activeRecorder?.stop()
            activeRecorder?.release()
        } catch (e: Exception) {
            Timber.w(e, "AudioRecorderManager: cancelRecording 时 stop 异常（忽略）")
            try {
                recorder?.release()
            } catch (_: Exception) {
            }
        }
        recorder = null
        deleteTempFile()
        _state.value = IdleState
        Timber.i("AudioRecorderManager: 录音已取消")
    }

    fun deleteTempFile() {
        tempFile?.let { f ->
            if (f.exists()) {
                val deleted = f.delete()
                Timber.i("AudioRecorderManager: 删除临时文件 ${f.absolutePath}, deleted=$deleted")
            }
        }
        // tempFile is cleared even when delete returned false, so a file that could not be deleted
        // is no longer tracked.
        tempFile = null
    }
}
