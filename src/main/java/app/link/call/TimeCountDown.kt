/*
 * Runs a countdown on a Handler. start fixes an absolute deadline on the elapsed-realtime clock
 * and posts a first message. Each handled message reports the time left to the listener and
 * reschedules itself until the deadline passes, then onFinish runs. setIntervals must be called
 * before start for the duration and tick spacing to apply. start, cancel and each tick lock the
 * same instance, and cancel sets a flag and drops pending messages, so a queued tick does nothing.
 */
package app.link.call

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference

class TimeCountDown {
    private var millisInFuture: Long = 0
    private var stopTime: Long = 0
    private var interval: Long = 0

    private var cancelled = false

    private val msgWhat = 1

    /**
     * Handler() binds to the Looper of the thread that creates the countdown, so ticks and
     * listener calls run on that thread.
     */
    private val handler = TickHandler(this)

    var listener: TickListener? = null

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeMessages(msgWhat)
    }


    fun setIntervals(millisInFuture: Long, interval: Long) {
        this.millisInFuture = millisInFuture
        this.interval = interval
    }

    @Synchronized
    fun start(): TimeCountDown {
        cancelled = false

        // A duration of zero or less finishes at once and posts nothing.
        if (millisInFuture <= 0) {
            listener?.onFinish()
            return this
        }

        stopTime = SystemClock.elapsedRealtime() + millisInFuture
        handler.sendMessage(handler.obtainMessage(msgWhat))

        return this
    }

    /**
     * Holds the countdown weakly, so a collected countdown simply stops ticking.
     */
    private class TickHandler(timeCountDown: TimeCountDown) : Handler() {
        private val ref = WeakReference(timeCountDown)

        override fun handleMessage(msg: Message) {
            val timer = ref.get() ?: return

            synchronized(timer) {
                if (timer.cancelled) return

                val millisLeft = timer.stopTime - SystemClock.elapsedRealtime()
                // With no listener, nothing is called and nothing is posted, so the countdown ends
                // either way.
                if (millisLeft <= 0) {
                    timer.listener?.apply {
                        onFinish()
                        return
                    }
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    var delay: Long

                    timer.listener?.onTick(millisLeft)

                    val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart

                    // Near the end, the delay lands on the deadline, floored at zero. Otherwise
                    // the next tick comes one interval after this tick began. Example: interval
                    // 1000 and an onTick taking 2500 give -1500, then -500, then 500, so two ticks
                    // are skipped.
                    if (millisLeft < timer.interval) {
                        delay = (millisLeft - lastTickDuration).takeIf { it >= 0 } ?: 0
                    } else {
                        delay = timer.interval - lastTickDuration
                        // skip the ticks that were missed while onTick ran
                        while (delay < 0) {
                            delay += timer.interval
                        }
                    }

                    sendMessageDelayed(obtainMessage(timer.msgWhat), delay)
                }
            }
        }
    }

    interface TickListener {
        fun onTick(millisUntilFinished: Long) {}
        fun onFinish()
    }
}
