/*
 * Robolectric tests of the one-to-one video call screen: its launcher records the call as linking
 * and starts the screen, a face-check result on a connected call shows the face prompt each time
 * one comes, and the download utility names a ringtone file by its own path. The linking flag is
 * static state that the launcher sets and the tear-down clears, so tests share it only within one
 * test.
 */
package com.galleza.moca.link

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.date.DownloadNetUtil
import app.testing.ScreenTest
import app.user.repo.UserRepositoryContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoLinkOne2OneActivityTest : ScreenTest() {

    @After
    fun tearDown() {
        // The launcher turns the static linking flag on, so it is turned off after each test or
        // the next test would start with a call already linking.
        VideoLinkOne2OneActivity.setLinking(false)
    }

    @Test
    fun anIncomingCallOpensTheCallScreenFromItsLauncher() {
        UserRepositoryContext.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An incoming call (status 2) from uid 42, as the call broadcast opens it.
        VideoLinkOne2OneActivity.Launcher().startWithArgs(from, 42, 2, 5, 6)
        // Robolectric records the started intent instead of opening the screen, so the test reads
        // it back and builds the screen from that same intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(VideoLinkOne2OneActivity::class.java.name, intent.component!!.className)
        assertTrue(VideoLinkOne2OneActivity.isLinking())

        Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            assertFalse(screen.isFinishing)
            // The uid 42 given as the first argument to startWithArgs must reach the screen
            // through the intent.
            assertEquals(42, screen.otherUid)
        }
    }

    @Test
    fun faceDetectionKeepsUpdatingAfterItsFirstResult() {
        UserRepositoryContext.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoLinkOne2OneActivity.Launcher().startWithArgs(from, 42, 2, 5, 6)
        Robolectric.buildActivity(VideoLinkOne2OneActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            screen.fromLiveTools = true
            // callConnected and previewRect are private, so reflection makes the call connected
            // with a 100 by 100 preview, the same size as the frame passed to noFaceCheck.
            VideoLinkOne2OneActivity::class.java.getDeclaredField("callConnected").apply { isAccessible = true }.set(screen, true)
            (VideoLinkOne2OneActivity::class.java.getDeclaredField("previewRect").apply { isAccessible = true }.get(screen) as Rect).set(0, 0, 100, 100)
            val faceGroup = screen.binding.liveToolsFaceGroup
            // Its UI change is posted to the main looper, so the looper is idled before the
            // visibility is checked.
            screen.noFaceCheck(null, 100, 100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, faceGroup.visibility)
            // The face came back and went again: a later result shows the prompt again.
            faceGroup.visibility = View.GONE
            // The pause puts real time between the first result and the second check.
            Thread.sleep(200)
            screen.noFaceCheck(null, 100, 100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, faceGroup.visibility)
        }
    }

    @Test
    fun aRingtoneIsDownloadedUnderItsOwnFileNameNotItsHosts() {
        // As the call screen preloads its ringtone (VoicePreloader): each file of one host gets its own name.
        assertEquals("MTYyNDAwNDk0MzM2MyM0NzYjbXAz", DownloadNetUtil.parseFileName("http://media.example/MTYyNDAwNDk0MzM2MyM0NzYjbXAz.mp3"))
        // Both cases give the last path segment without its extension; host, port and the voice
        // folder play no part in the name.
        assertEquals("hi", DownloadNetUtil.parseFileName("http://127.0.0.1:9/voice/hi.aac"))
    }
}
