/*
 * State machine over RecordAudioManager: each call performs the matching manager action and
 * returns the next state object, so the caller must replace its reference with the returned value.
 * The usual order is Initial, open, Open, start, Recording, stop, Stopped. From Stopped, start
 * records again, and close leads to Closed, which can be opened again. A call that a state does
 * not override logs the state and throws IllegalStateException. Repeated close or stop calls where
 * they are already done return the same object and do not touch the manager.
 */
package app.client.feature.voice.record

import app.autotrack.log.Logger
import com.quavatro.meelivevideo.RecordAudioManager

abstract class RecorderState(val manager: RecordAudioManager) {

    /**
     * create always returns a fresh InitialState and makes no call on the manager.
     */
    companion object RecorderStateFactory {
        fun create(manager: RecordAudioManager) = InitialState(manager)
    }

    /**
     * Only InitialState and ClosedState override open, so opening twice, or opening while
     * recording, throws.
     */
    open fun open(): RecorderState {
        Logger.d("RecorderState.open():$this")
        throw IllegalStateException("Illegal call open()." + this)
    }

    /**
     * Abstract, so every state must decide what close means; none of them throws on close.
     */
    abstract fun close(): RecorderState

    open fun start(path: String): RecorderState {
        Logger.d("RecorderState.start()::$this, $path")
        throw IllegalStateException("Illegal call start().." + this)
    }

    open fun stop(): RecorderState {
        Logger.d("RecorderState.stop():$this")
        throw IllegalStateException("Illegal call stop().." + this)
    }

    /**
     * Starting point: close and stop are no-ops here, and start throws because the recorder has
     * not been opened.
     */
    class InitialState(manager: RecordAudioManager) : RecorderState(manager) {
        override fun open(): RecorderState {
            manager.openAudioRecorder()
            return OpenState(manager)
        }

        override fun close(): RecorderState = this

        override fun stop(): RecorderState = this
    }

    /**
     * stop is not overridden here, so calling stop before start throws.
     */
    class OpenState(manager: RecordAudioManager) : RecorderState(manager) {

        override fun close(): RecorderState {
            manager.closeAudioRecorder()
            return ClosedState(manager)
        }

        /**
         * @param path 录音文件的地址
         */
        override fun start(path: String): RecorderState {
            manager.startAudioRecorder(path, 20)
            return RecordingState(manager)
        }
    }

    class RecordingState(manager: RecordAudioManager) : RecorderState(manager) {

        /**
         * A second start while recording ignores the new path and keeps writing the current file.
         */
        override fun start(path: String): RecorderState {
            return this
        }

        override fun close(): RecorderState {
            // Recording is stopped before the recorder is closed; the StoppedState that stop
            // returns is discarded in favour of ClosedState.
            stop()
            manager.closeAudioRecorder()
            return ClosedState(manager)
        }

        override fun stop(): RecorderState {
            manager.stopAudioRecorder()
            return StoppedState(manager)
        }
    }

    class StoppedState(manager: RecordAudioManager) : RecorderState(manager) {

        override fun start(path: String): RecorderState {
            manager.startAudioRecorder(path, 20)
            return RecordingState(manager)
        }

        override fun close(): RecorderState {
            manager.closeAudioRecorder()
            return ClosedState(manager)
        }

        override fun stop(): RecorderState = this
    }

    /**
     * After close, only open leads anywhere; start throws until the recorder is reopened.
     */
    class ClosedState(manager: RecordAudioManager) : RecorderState(manager) {
        override fun open(): RecorderState {
            manager.openAudioRecorder()
            return OpenState(manager)
        }

        override fun close(): RecorderState = this

        override fun stop(): RecorderState = this
    }
}
