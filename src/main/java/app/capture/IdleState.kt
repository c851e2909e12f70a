/*
 * A top-level idle singleton, separate from the nested RecordingState.IdleState that the manager
 * emits.
 */
package app.capture

object IdleState : AudioRecorderManager.RecordingState()
