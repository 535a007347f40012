package com.galleza.moca.link.view

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The call's charging notice for the paying side: the tip counts the paid time down and a tap
 * on it asks to charge.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeTipTest {

    @Test
    fun tipCountsThePaidTimeDownAndATapAsksToCharge() {
        GlobalContext.attachApplication(RuntimeEnvironment.getApplication())
        // On a screen, as the call screen holds it: its click jobs live as long as the view is shown.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The tip is shown as the screen's content so that its click handling runs.
        val tip = CountDownTipViewMale(screen)
        screen.setContentView(tip)
        var charges = 0
        tip.setCountDownTipViewListener(object : CountDownTipViewMale.CountDownTipListener {
            override fun charge() {
                charges++
            }
        })
        // initTimer must come before startCountDown.
        tip.initTimer()
        tip.startCountDown(65)
        assertTrue(tip.shouldShow())

        // 65 seconds of paid time minus 5 seconds on the main clock leaves 60, shown as minutes
        // and seconds: "01:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("01:00", tip.findViewById<TextView>(R.id.tips)!!.text.toString())

        tip.performClick()
        // The click reaches the listener through the main looper, so the looper is run before
        // counting charges.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, charges)

        tip.stopCountDown()
        // Stopping the countdown also hides the tip.
        assertFalse(tip.shouldShow())
    }
}
