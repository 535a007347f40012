package com.galleza.moca.match

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.testing.ScreenTest
import app.user.repo.UserRepositoryContext
import app.testing.ShadowMMKV
import com.galleza.moca.R
import com.galleza.moca.match.widgets.MatchMotionLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

/** The match screen opens idle, with its start button and its wheel turning, when asked not to start at once. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MatchActivityTest : ScreenTest() {

    // As the application does when it starts.
    @Before
    fun startUsers() = UserRepositoryContext.init(app)

    @Test
    fun theIdleMatchScreenShowsItsTurningWheel() {
        // The wheel turns for days: frames come only as the test's clock moves, not at once.
        ShadowChoreographer.setPaused(true)
        // A bare host activity, used only to launch the match screen from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With autoStart false, the screen opens idle instead of starting a match.
        MatchActivity.start(host, autoStart = false, crossIdle = false)
        // start() only records the intent on the host; the screen is built from it below.
        val intent = shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(MatchActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The idle group is shown and the matching group is gone.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.matchIdleGroup)!!.visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.matchingGroup)!!.visibility)
            // The groups show their state's views: the start button, not the matching gallery.
            assertTrue(activity.findViewById<View>(R.id.start_match_button)!!.isShown)
            assertFalse(activity.findViewById<View>(R.id.galleryRecyclerView)!!.isShown)
            val wheel = activity.findViewById<MatchMotionLayer>(R.id.motionLayer)!!
            // Frames are paused, so this is the angle before the animator has run.
            val before = wheel.angle
            // The animator's first frame sets its start; the next, a second on, turns the wheel.
            repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
            assertNotEquals(before, wheel.angle)
        }
    }
}
