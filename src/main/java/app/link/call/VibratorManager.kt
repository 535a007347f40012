/*
 * Drives one app-wide vibration. start begins a repeating pattern and a 30-second CountDownTimer
 * whose finish calls stop, and stop cancels both. The vibrating flag keeps start from running
 * twice and stop from running when idle. isVibrating exposes the flag object itself.
 */
package app.link.call

import android.content.Context
import android.os.CountDownTimer
import android.os.Vibrator
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

object VibratorManager {
    private val vibrator: Vibrator
    private val vibrating = AtomicBoolean(false)

    private val stopTimer = object : CountDownTimer(
        VibratorStopDuration,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            Logger.log("VibratorManager 距离震动结束 ${millisUntilFinished / 1000}")
        }

        override fun onFinish() {
            stop()
        }
    }

    val isVibrating get() = vibrating

    fun start() {
        if (!vibrating.get()) {
            vibrating.set(true)
            // Repeat index 1 keeps the pattern looping from its second entry until
            // vibrator.cancel.
            vibrator.vibrate(VibratePattern, 1)
            stopTimer.start()
        }
    }

    fun stop() {
        if (vibrating.get()) {
            vibrating.set(false)
            vibrator.cancel()
            stopTimer.cancel()
        }
    }

    init {
        vibrator = GlobalContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE)
                as Vibrator
    }

    private val VibratePattern = longArrayOf(800, 800)
    private const val VibratorStopDuration = 30 * 1_000L
}
