/*
 * Robolectric tests that open screens through the running app's own entry points (router,
 * launchers, web route and JavaScript bridge) against the servers that RunServersTest provides.
 * Each test starts the screens it needs from intents recorded by Robolectric's shadows and uses
 * the local waitFor to give background work and main-looper tasks time to finish. The router and
 * web-route tests call servers.prepareDomains before routing.
 */
package runner

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.route.WebRoute
import com.galleza.moca.HomeActivity
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.PrivacySettingActivity
import com.galleza.moca.R
import com.galleza.moca.RouterActivity
import com.galleza.moca.RouterComponent
import com.galleza.moca.UserAuthActivity
import com.galleza.moca.VideoPlayActivity
import com.galleza.moca.route.MessageListRoute
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InsideJavaScript
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Screens that need the running app (the manifest's InKeApplication with its components) and the
 * run's replacement servers, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest : RunServersTest() {

    /**
     * A getter, so each use fetches the application context Robolectric installed for the current
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls for up to 15 seconds: each round idles the main looper first, then returns the value
     * if it is non-null, and otherwise sleeps 20 ms. On timeout it throws an AssertionError, which
     * fails the test.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer in time")
    }

    @Test
    fun aLinkInAMessageTappedWhileHomeIsOpenOpensItsChatAndTheRouterCloses() {
        servers.prepareDomains()
        // With no tab given, the launcher opens home in its default state; the test only needs
        // home open while the link is routed.
        HomeActivity.HomeLauncher(context = app).launch()
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            // As a message's link does when tapped (IMMessageViewHolder): the router's step, then the link's screen.
            RouterComponent.routeFromApplication(app, MessageListRoute.buildUrl(1002), false)
            val step = shadowOf(app).nextStartedActivity
            assertEquals(RouterActivity::class.java.name, step.component?.className)
            Robolectric.buildActivity(RouterActivity::class.java, step).setup().use { router ->
                val chat = waitFor {
                    // Takes started intents until the chat's intent appears, skipping any others.
                    // When none are left the sequence ends with null, and waitFor tries again.
                    generateSequence { shadowOf(app).nextStartedActivity }
                        .firstOrNull { it.component?.className == IMMessageListActivity::class.java.name }
                }
                // The chat's "id" extra must equal the peer id 1002 passed to
                // MessageListRoute.buildUrl.
                assertEquals(1002, chat.getIntExtra("id", 0))
                // The router activity must finish itself once it has handed the link on.
                assertTrue(waitFor { router.get().isFinishing.takeIf { it } })
            }
        }
    }

    @Test
    fun aProfileVideoOpensInThePlayerWithItsAddress() {
        val mp4 = "http://127.0.0.1:9/v1.mp4"
        // Source 2, position 0 and state 1 are the extras the auth screen is started with. The mp4
        // extra is the address the player must receive.
        val auth = Robolectric.buildActivity(UserAuthActivity::class.java, Intent(app, UserAuthActivity::class.java)
            .putExtra("source", 2).putExtra("pos", 0).putExtra("mp4", mp4).putExtra("state", 1)).setup()
        auth.use {
            it.get().findViewById<View>(R.id.authVideoPlay).performClick()
            // The play button starts VideoPlayActivity for a result, so the intent is taken from
            // the result requests.
            val play = shadowOf(it.get()).nextStartedActivityForResult.intent
            Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup().use { player ->
                shadowOf(Looper.getMainLooper()).idle()
                val video = player.get().findViewById<VideoView>(R.id.videoView)
                assertTrue(video.isShown)
                // Not cached yet: the app's video cache hands the address on as it is.
                assertEquals(mp4, shadowOf(video).videoURIString)
                // The delete button is hidden in the player when it is opened from this screen.
                assertEquals(View.GONE, player.get().findViewById<View>(R.id.ivDelete).visibility)
            }
        }
    }

    @Test
    fun aWebPagesScriptOpensThePrivacySettings() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The page is opened with openLinkNoLimit, and the shadow application records the intent
        // for the web activity.
        InKeWebActivity.openLinkNoLimit(host, WebKitParam("http://127.0.0.1:9/protocol/index.html#/about", false, "About"))
        Robolectric.buildActivity(InKeWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { page ->
            // The page's script asks the app's bridge for the signed-in user's privacy settings (InsideJavaScript.ToPrivacyAction).
            (shadowOf(page.get().webView).getJavascriptInterface("mocaJs") as InsideJavaScript)
                .sendInkeNativeInfo("""{"action":"toprivacy","data":{"uid":0}}""")
            // The bridge message must lead to PrivacySettingActivity being started; waitFor allows
            // for the bridge's asynchronous handling.
            assertEquals(PrivacySettingActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component?.className)
        }
    }

    @Test
    fun aWebLinkOpensTheAppsOwnPagesAndNoOtherSite() {
        servers.prepareDomains()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Builds the app's own "moca" link for the web route, with the page address encoded as one
        // url parameter so that its slashes and colon stay inside it.
        fun open(url: String) = WebRoute().handleRoute(host, Uri.parse("moca://app?pname=web&url=" + Uri.encode(url)), null, MutableLiveData())
        // After prepareDomains, the API server's base URL is one of the app's hosts, so this page
        // opens InKeWebActivity.
        open("${servers.api.baseUrl}/taskCenter/index.html")
        assertEquals(InKeWebActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        open("http://pages.example.test/taskCenter/index.html")
        // A host outside that list starts nothing, so nextStartedActivity is null.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
