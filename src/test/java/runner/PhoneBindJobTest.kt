/*
 * Two Robolectric tests on the shared run servers, each starting from a visitor signed in by a
 * synchronous visitor-login call. The first follows the settings screen's bind row to the phone
 * page, fetches a code, enters the one the API server issued, and waits for the row to show the
 * number under an unchanged uid. The second leaves the page mid-countdown. All waiting goes
 * through waitFor.
 */
package runner

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login.listener.LoginManager2
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.R
import com.galleza.moca.SettingActivity
import com.galleza.moca.login.phone.PhoneSignInActivity
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.p.c.l.atom.AtomManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The settings' phone row in the running app against the run's servers: it opens the phone page
 * to bind, and the number bound there is the signed-in account's, which the row then shows.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneBindJobTest : RunServersTest() {

    /**
     * Polls up to 500 times: each round advances the main looper's clock by 20 ms, running what
     * falls due, then asks what; the first non-null answer is returned, else an AssertionError
     * after about 10 s of real sleep.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A visitor signed in on the run's servers, as the app's start does. */
    private fun signInVisitor(device: String) {
        servers.prepareDomains()
        // isSuccess = { true } takes any reply as a success, and the cast assumes it is a
        // LoginResultModel.
        assertTrue(LoginManager2.getInstance().saveLoginResult(RetrofitManager.requestSync(
            LoginApi::class.java, { visitorLogin(VisitorLoginParam(device)) }, isSuccess = { true }) as LoginResultModel))
        AtomManager.getInstance().updateDeviceInfo()
    }

    @Test
    fun theSettingsRowBindsTheNumberToTheSignedInAccount() {
        signInVisitor("bind-device")
        val uid = LoginManager2.getInstance().uid
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { settings ->
            val row = settings.get().findViewById<TextView>(R.id.settingMobileNum)!!
            // The row first shows the unbound text once the screen has loaded the account, so the
            // click below happens from a known state.
            waitFor { row.takeIf { it.text.toString() == settings.get().getString(R.string.i_phone_account_unbind_phone) } }
            settings.get().findViewById<View>(R.id.settingMobileBind)!!.performClick()
            // The started intent is reused to build the page, so the page gets the extras that put
            // it in bind mode, as the button text then shows.
            val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            Robolectric.buildActivity(PhoneSignInActivity::class.java, intent).setup().use { page ->
                val phone = page.get()
                val button = phone.findViewById<TextView>(R.id.signInButton)!!
                assertEquals(phone.getString(R.string.sign_in_phone_button_bind), button.text.toString())
                phone.findViewById<TextView>(R.id.phoneNumberEditor)!!.text = "5550001111"
                val getCode = phone.findViewById<TextView>(R.id.getVerifyCode)!!
                getCode.performClick()
                // The countdown starts once the server has sent the code.
                waitFor { getCode.text.takeIf { it.matches(Regex("\\d+s")) } }
                // The code the API server generated for this number.
                phone.findViewById<TextView>(R.id.phoneVerifyCodeEditor)!!.text = servers.api.codeFor("5550001111")
                button.performClick()
                waitFor { phone.isFinishing.takeIf { it } }
            }
            // The row shows the entered 5550001111 with 91 in front.
            waitFor { row.text.toString().takeIf { it == "915550001111" } }
            // Binding keeps the same account rather than signing in a new one.
            assertEquals(uid, LoginManager2.getInstance().uid)
        }
    }

    @Test
    fun aNewCodeCanBeAskedAfterLeavingThePageDuringTheCountdown() {
        signInVisitor("code-device")
        Robolectric.buildActivity(PhoneSignInActivity::class.java).setup().use { page ->
            val phone = page.get()
            phone.findViewById<TextView>(R.id.phoneNumberEditor)!!.text = "5550002222"
            val getCode = phone.findViewById<TextView>(R.id.getVerifyCode)!!
            getCode.performClick()
            waitFor { getCode.text.takeIf { it.matches(Regex("\\d+s")) } }
            // Leaving and coming back while the countdown runs; the button must be enabled again
            // afterwards.
            page.pause().stop().restart().start().resume()
            assertTrue(getCode.isEnabled)
        }
    }
}
