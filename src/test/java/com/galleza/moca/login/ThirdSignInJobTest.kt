/*
 * Drives the sign-up screen's Google and Facebook buttons through to a signed-in account. For each
 * button it clicks it, builds the activity the screen started for a result from that same intent,
 * clicks the chooser's first content view, and returns the chooser's result code and intent to the
 * screen. It then waits until LoginManager2 is signed in with the matching login type. Different
 * uids for the two providers show that each sign-in produced its own account.
 */
package com.galleza.moca.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.api.ServerTest
import app.login.listener.LoginManager2
import com.galleza.moca.SignUpActivity
import com.quavatro.tenon.login.R
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Google and Facebook sign-in from the sign-up screen: each button opens its sign-in chooser (the
 * stand-ins of stubs/java), and the account chosen there signs in on the stand-in API server.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdSignInJobTest : ServerTest() {

    /**
     * Covers the cast of the class loaded by name to Class<Activity>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun googleAndFacebookSignInReachTheServer() {
        Robolectric.buildActivity(SignUpActivity::class.java).setup().use { controller ->
            val page = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            // map runs in order, so uids[0] is Google's and uids[1] Facebook's, and the Facebook
            // sign-in follows the Google one.
            val uids = listOf(R.id.signUpWithGoogle to "login_type_google", R.id.signUpWithFacebook to "login_type_facebook").map { (button, type) ->
                page.findViewById<View>(button).performClick()
                val asked = shadowOf(page).nextStartedActivityForResult
                // The chooser class comes from the started intent's component, so the test follows
                // whichever activity the button opens.
                val chooser = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
                chooser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
                shadowOf(page).receiveResult(asked.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
                // Requiring the matching login type stops the Facebook step from passing on the
                // session left by the Google step.
                waitFor { LoginManager2.getInstance().takeIf { it.isLoggedIn && it.loginType?.loginType == type }?.uid }
            }
            assertNotEquals(uids[0], uids[1])
        }
    }
}
