/*
 * Checks TimeCountDown and VibratorManager on the main looper, whose clock idleFor moves forward.
 * Recorder collects each tick's remaining milliseconds and whether onFinish ran. A countdown ticks
 * once at start and once per interval, and a cancelled one neither ticks again nor finishes.
 */
package app.link.call

import android.os.Looper
import app.autotrack.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The call's countdown (charging notices count down through it) and the incoming call's ring.
 */
@RunWith(RobolectricTestRunner::class)
class CallTimerTest {

    private class Recorder : TimeCountDown.TickListener {
        val ticks = mutableListOf<Long>()
        var finished = false
        override fun onTick(millisUntilFinished: Long) {
            ticks += millisUntilFinished
        }

        override fun onFinish() {
            finished = true
        }
    }

    /**
     * Moves the main looper's clock by whole seconds, running every message that falls due in that
     * time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun countdownTicksEverySecondThenFinishes() {
        val recorder = Recorder()
        TimeCountDown().apply {
            setIntervals(3000L, 1000L)
            listener = recorder
        }.start()
        idle(4)
        // The first tick comes at start with 3000 left. Ticks follow at 2000 and 1000, and the end
        // brings onFinish rather than a tick at 0.
        assertEquals(listOf(3000L, 2000L, 1000L), recorder.ticks)
        assertTrue(recorder.finished)
    }

    @Test
    fun cancelStopsTheCountdownAndAnEmptyOneFinishesAtOnce() {
        val cancelled = Recorder()
        val timer = TimeCountDown().apply {
            setIntervals(5000L, 1000L)
            listener = cancelled
        }.start()
        idle(1)
        timer.cancel()
        idle(10)
        // After one second the ticks are 5000 at start and 4000. After cancel, ten more seconds
        // add no tick and no finish.
        assertEquals(listOf(5000L, 4000L), cancelled.ticks)
        assertFalse(cancelled.finished)

        val empty = Recorder()
        // With no intervals set, start() finishes at once, without any idling.
        TimeCountDown().apply { listener = empty }.start()
        assertTrue(empty.finished)
        assertTrue(empty.ticks.isEmpty())
    }

    @Test
    fun incomingCallVibrationStopsByItselfAfterThirtySeconds() {
        // The application is attached to GlobalContext before VibratorManager starts.
        GlobalContext.attachApplication(RuntimeEnvironment.getApplication())
        VibratorManager.start()
        assertTrue(VibratorManager.isVibrating.get())
        // 31 seconds goes past the 30 seconds after which the vibration stops.
        idle(31)
        assertFalse(VibratorManager.isVibrating.get())
    }
}
