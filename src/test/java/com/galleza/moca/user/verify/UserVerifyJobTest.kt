/*
 * Drives the video record activity from its first tap to submit, with the photo paths passed as
 * extras and the upload host pointed at the test server. The recorder is timed on the main
 * looper's clock, so idling that looper stands in for waiting. After submit the test polls the
 * server's verification status until it is pending, then passes it through the admin call and
 * reads the status once more.
 */
package com.galleza.moca.user.verify

import android.content.Intent
import android.os.Looper
import android.view.View
import app.api.ServerTest
import app.api.UserProfileApi
import app.user.repo.UserRepositoryContext
import com.cynorex.network.RetrofitManager
import com.galleza.moca.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The verification's video step against the stand-in API server: a take of 10 s or more on the
 * recorder, then submit uploads the photos and the video and sends the verification, which the
 * server keeps pending until the operator passes it.
 */
@RunWith(RobolectricTestRunner::class)
class UserVerifyJobTest : ServerTest() {

    @Test
    fun recordedTakeIsUploadedAndPendsUntilPassed() {
        val app = RuntimeEnvironment.getApplication()
        UserRepositoryContext.init(app)
        val uid = signIn("verify-device").uid
        // Sends the "Upload_HOST" entry to the test server; the later check that the pending photo
        // URL begins with server.baseUrl depends on it.
        RetrofitManager.changeHost(mapOf("Upload_HOST" to server.baseUrl), "App_HOST")
        // Three bytes each are enough: only files that exist at the paths given to the page are
        // needed, not real images.
        val (avatar, selfie) = listOf("avatar", "selfie").map { File.createTempFile(it, ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        val intent = Intent(app, UserVerifyVideoRecordActivity::class.java)
            .putExtra("extra_avatar_path", avatar.path).putExtra("extra_photo_path", selfie.path)

        Robolectric.buildActivity(UserVerifyVideoRecordActivity::class.java, intent).setup().use { controller ->
            val page = controller.get()
            val record = page.findViewById<View>(R.id.record_view)
            waitWithClock { record.isEnabled.takeIf { it } }
            record.performClick()
            // Eleven seconds of looper time between the two taps makes the take longer than 10 s;
            // one second after the stop lets the recording settle before submit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            record.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            page.findViewById<View>(R.id.submitButton).performClick()

            // Polls until the status is 2, the value the uploads and the submitted verification
            // lead to; pending keeps that answer for the photo check.
            val pending = waitFor { call(UserProfileApi::class.java) { apiAuthenticationStatus(uid) }.data?.takeIf { it.status == 2 } }
            assertTrue(pending.photo!!.startsWith(server.baseUrl))
            admin("admin/verify", "id" to uid, "status" to 1)
            // No wait here: the admin call's status 1 must be visible on the very next read.
            assertEquals(1, call(UserProfileApi::class.java) { apiAuthenticationStatus(uid) }.data!!.status)
        }
    }
}
