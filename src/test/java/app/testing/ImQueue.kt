package app.testing

import android.os.Looper
import app.home.ImCenter
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A sign-in starts the conversation sync on ImCenter's one-at-a-time request queue, whose requests
 * resume on the main looper; Robolectric empties that looper after each test, and a request left
 * there would stall the queue for every later test. A test that signs in waits here at its end.
 */
object ImQueue {
    @JvmStatic
    fun drain() {
        val reached = AtomicBoolean()
        // Queued behind any request still waiting, so reached is set only after all of those have
        // run; the completed Job lets the queue move on at once.
        ImCenter.enqueueRequest { reached.set(true); Job().apply { complete() } }
        val end = System.currentTimeMillis() + 10_000
        // Sleeps between idles so work off the main thread can progress; after ten seconds it
        // gives up and the assertion below fails.
        while (!reached.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("ImCenter's request queue is stalled", reached.get())
    }
}
