/*
 * Runs the verification failure fragment inside a bare FragmentActivity, where the test and the
 * fragment use the activity's UserVerifyModel. The test signs in before building the activity, so
 * the fragment's status request has an account to ask about. It waits for the server's answer to
 * fill in the status text, then taps retry and waits for the model's stage to change.
 */
package com.galleza.moca.user.verify

import android.os.Looper
import app.api.ServerTest
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.common.business.viewmodel.ViewModelHelper

/**
 * The failed-verification screen (UserVerifyFailureFragment): it asks the server for the
 * account's verification status and shows the account with the failure notice, and its retry
 * button sends the shared flow back to the input stage (2).
 */
@RunWith(RobolectricTestRunner::class)
class UserVerifyFailureScreenTest : ServerTest() {

    @Test
    fun failureShowsTheAccountAndRetryReturnsToInput() {
        val login = signIn("device-verify")

        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Taken from the activity before the fragment is added, so the stage read at the end
            // is the activity's model, the one the retry is expected to change.
            val model = ViewModelHelper.of(activity).get(UserVerifyModel::class.java)
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, UserVerifyFailureFragment()).commitNow()

            val message = activity.findViewById<TextView>(R.id.status)!!
            val notice = activity.getString(R.string.tap_face_verification_failure)
            // takeIf turns a false match into null, which waitFor keeps waiting through, so the
            // checks below run only once the reply has filled in the text.
            waitFor { message.text.contains(notice).takeIf { it } }
            // The expected text is the UID line and its newline before the notice: for uid 42 it
            // reads "UID:42\n" followed by the notice.
            assertTrue(message.text.toString(), message.text.startsWith("UID:${login.uid}\n"))
            assertTrue(message.text.endsWith(notice))

            activity.findViewById<Button>(R.id.reStart)!!.performClick()
            waitFor { model.stage.value?.takeIf { it == 2 } }
            assertEquals(2, model.stage.value)
        }
    }
}
