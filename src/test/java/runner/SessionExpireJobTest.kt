/*
 * Signs a visitor in, has the API server's admin endpoint expire that session, and asks
 * LoginCheckModule whether the route must stop; after a logout and a new sign-in the same check
 * must let the route go on. routeStops runs the check and waits on the LiveData flag it sets, and
 * signIn asserts that each login result was saved.
 */
package runner

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.login.listener.LoginManager2
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.check.LoginCheckModule
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.entity.account.LoginResultModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The router's login check in the running app against the run's servers: an expired session stops
 * the route (the expired screen opens), and after a second sign-in the route goes on.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpireJobTest : RunServersTest() {

    /**
     * Built once per test instance, on first use, as the plain host the check runs in.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun signIn() = assertTrue(LoginManager2.getInstance().saveLoginResult(RetrofitManager.requestSync(
        LoginApi::class.java, { visitorLogin(VisitorLoginParam("expire-device")) }, isSuccess = { true }) as LoginResultModel))

    /** The check's answer: true stops the route. */
    private fun routeStops(): Boolean {
        val flag = MutableLiveData<Boolean>()
        LoginCheckModule().requestLogin(activity, flag, null)
        val end = System.currentTimeMillis() + 15_000
        // The flag stays null until the module answers; the loop drives the main looper for up to
        // 15 s, and the !! below throws if no answer came.
        while (flag.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return flag.value!!
    }

    @Test
    fun aSecondSignInAfterAnExpiredSessionPassesTheCheck() {
        servers.prepareDomains()
        signIn()
        val expire = URL("${servers.api.baseUrl}/admin/expire").openConnection() as HttpURLConnection
        expire.doOutput = true
        expire.setRequestProperty("Content-Type", "application/json")
        // The body names the session and uid just saved, so the server expires that sign-in.
        expire.outputStream.use { it.write("""{"sid":"${LoginManager2.getInstance().session}","id":${LoginManager2.getInstance().uid}}""".toByteArray()) }
        assertEquals(200, expire.responseCode)
        assertTrue(routeStops())

        // Logout clears the expired session before signIn saves a fresh one.
        LoginManager2.getInstance().logout()
        signIn()
        assertFalse(routeStops())
    }
}
