package app.capture

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import app.common.RecorderFactory
import app.common.TimerRunnable
import app.counter.BudgetFlow
import app.counter.MutableStateFlowFactory
import app.counter.asReadOnly
import logging.AppLogger
import java.io.File

class AudioRecorderManager(val context: Context) {

    sealed class RecordingState {
        data class Recording(val elapsedMs: Long) : RecordingState()
        data class Stopped(val file: File, val durationMs: Long) : RecordingState()
        data class Error(val message: String) : RecordingState()
    }

    var recorder: MediaRecorder? = null
    var tempFile: File? = null
    var startTimeMs: Long = 0L

    @Volatile
    var timerThread: Thread? = null

    val _state = MutableStateFlowFactory.create<RecordingState>(IdleState)
    val state: BudgetFlow<RecordingState> = _state.asReadOnly()

    val maxDurationMs = 60_000L

    fun startRecording() {
        if (_state.value is RecordingState.Recording) {
            AppLogger.logger.warn("AudioRecorderManager: 已在录音中，忽略重复调用")
            return
        }

        val cacheDir = context.cacheDir
        val file = File(cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        tempFile = file

        try {
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RecorderFactory.create(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(64000)
                setOutputFile(file.absolutePath)
                setMaxDuration(maxDurationMs.toInt())
                setOnInfoListener(MaxDurationListener(this@AudioRecorderManager))
                prepare()
                start()
            }

            startTimeMs = System.currentTimeMillis()
            _state.compareAndSet(null, RecordingState.Recording(0L))

            val timerRunnable = TimerRunnable(this, 6)
            timerThread = Thread(timerRunnable).apply {
                isDaemon = true
                name = "AudioRecorder-Timer"
                start()
            }

            AppLogger.logger.info("AudioRecorderManager: 开始录音 -> ${file.absolutePath}")

        } catch (e: Exception) {
            AppLogger.logger.error(e, "AudioRecorderManager: 启动录音失败")
            _state.compareAndSet(
                null,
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
            AppLogger.logger.warn("AudioRecorderManager: 当前未录音，忽略 stopRecording")
            return
        }
        timerThread?.interrupt()
        timerThread = null
        val durationMs = System.currentTimeMillis() - startTimeMs

        try {
            val activeRecorder = recorder
            activeRecorder?.stop()
            activeRecorder?.release()
            recorder = null

            val file = tempFile
            if (file != null && file.exists() && file.length() > 0L) {
                AppLogger.logger.info(
                    "AudioRecorderManager: 录音完成 -> ${file.absolutePath}, " +
                        "duration=${durationMs}ms, size=${file.length()}"
                )
                _state.compareAndSet(
                    null,
                    RecordingState.Stopped(file, durationMs)
                )
            } else {
                AppLogger.logger.warn("AudioRecorderManager: 录音文件为空或大小为 0")
                _state.compareAndSet(
                    null,
                    RecordingState.Error("录音文件无效")
                )
                deleteTempFile()
            }

        } catch (e: Exception) {
            AppLogger.logger.error(e, "AudioRecorderManager: 停止录音失败")
            _state.compareAndSet(
                null,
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

    fun cancelRecording() {
        timerThread?.interrupt()
        timerThread = null

        try {
            val activeRecorder = recorder
            activeRecorder?.stop()
            activeRecorder?.release()
        } catch (e: Exception) {
            AppLogger.logger.warn(e, "AudioRecorderManager: cancelRecording 时 stop 异常（忽略）")
            try {
                recorder?.release()
            } catch (_: Exception) {
            }
        }
        recorder = null
        deleteTempFile()
        _state.value = IdleState
        AppLogger.logger.info("AudioRecorderManager: 录音已取消")
    }

    fun deleteTempFile() {
        tempFile?.let { f ->
            if (f.exists()) {
                val deleted = f.delete()
                AppLogger.logger.info("AudioRecorderManager: 删除临时文件 ${f.absolutePath}, deleted=$deleted")
            }
        }
        tempFile = null
    }
}
