/*
 * Robolectric tests of InKeWebActivity, opened the way the app's links open it: a plain host
 * activity calls the static open method, and the intent it starts is built into the page. The
 * tests check the page's title and loaded URL, titles set through the "mocaJs" JavaScript bridge,
 * the camera intent in the file chooser, query parameters added for a visitor, and the layout used
 * when the query asks for a transparent bar. Bridge messages are handled off the main thread, so
 * title checks poll while idling the main looper.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import app.testing.ScreenTest
import com.galleza.common.ui.widget.IkTitleBar
import com.galleza.moca.R
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class InKeWebActivityTest : ScreenTest() {

    /** Opens the page as the app's links do. */
    private fun open(url: String, title: String): ActivityController<InKeWebActivity> {
        // The host is an empty activity whose only role is to record the intent it starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InKeWebActivity.openLinkNoLimit(host, WebKitParam(url, false, title))
        // The returned controller is used in use blocks, which close the activity when each test
        // ends.
        return Robolectric.buildActivity(InKeWebActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /** The bridge's message is handled off the main thread, then on it: waits for the title it sets. */
    private fun assertTitleComes(titleBar: IkTitleBar, title: String) {
        var tries = 0
        // Up to 100 tries, 20 ms apart: about two seconds for the background handling, with each
        // idle running whatever it posted to the main looper.
        while (titleBar.title.toString() != title && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Asserts again after the loop so that a timeout fails with the expected and actual
        // titles.
        assertEquals(title, titleBar.title.toString())
    }

    @Test
    fun webPageLoadsItsUrlUnderItsTitleAndTakesTheTitleThatItsScriptSends() {
        open("https://h5.example.test/help", "Help").use { controller ->
            val page = controller.get()
            val titleBar = page.findViewById<IkTitleBar>(R.id.basetitle)!!
            assertEquals("Help", titleBar.title.toString())
            // startsWith, because the page may load its URL with parameters added after the given
            // address.
            assertTrue(shadowOf(page.webView).lastLoadedUrl.startsWith("https://h5.example.test/help"))

            // The page's script calls the app's bridge; the message is handled off the main thread, then on it.
            val bridge = shadowOf(page.webView).getJavascriptInterface("mocaJs") as InsideJavaScript
            bridge.sendInkeNativeInfo("""{"action":"setTopTitle","data":{"title":"Rules"}}""")
            assertTitleComes(titleBar, "Rules")
        }
    }

    @Test
    fun theCameraOfThePagesFileChooserWritesThroughAContentUri() {
        open("https://h5.example.test/help", "Help").use { controller ->
            val page = controller.get()
            // A no-op callback and null params are enough to make the chrome client start its
            // chooser.
            shadowOf(page.webView).webChromeClient.onShowFileChooser(page.webView, ValueCallback<Array<Uri>> { }, null)
            val chooser = shadowOf(page).nextStartedActivityForResult.intent
            // Index 1 of the chooser's initial intents is taken as the camera intent, and the cast
            // fails if it is not an Intent.
            val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![1] as Intent
            val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // A camera app is given a content Uri to write the photo through.
            assertEquals("content", output.scheme)
        }
    }

    @Test
    fun aMessageWithoutAnActionLeavesTheBridgeToThePagesNextMessages() {
        open("https://h5.example.test/help", "Help").use { controller ->
            val page = controller.get()
            val titleBar = page.findViewById<IkTitleBar>(R.id.basetitle)!!
            val bridge = shadowOf(page.webView).getJavascriptInterface("mocaJs") as InsideJavaScript
            // The first message has no action. The second, valid one must still set the title, so
            // the bridge must keep working after the first.
            bridge.sendInkeNativeInfo("""{"data":{"title":"Rules"}}""")
            bridge.sendInkeNativeInfo("""{"action":"setTopTitle","data":{"title":"Rules"}}""")
            assertTitleComes(titleBar, "Rules")
        }
    }

    @Test
    fun aVisitorsPageWithAQueryGetsIsLoginAsAParameterOfItsOwn() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openLink, unlike openLinkNoLimit in the other tests, is the call whose loaded URL gains
        // isLogin.
        InKeWebActivity.openLink(host, WebKitParam("https://h5.example.test/event?id=3", false, "Event"))
        Robolectric.buildActivity(InKeWebActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { controller ->
            val url = Uri.parse(shadowOf(controller.get().webView).lastLoadedUrl)
            assertEquals("3", url.getQueryParameter("id"))
            // The page keeps its own id=3, and isLogin is added as a separate parameter with the
            // value "0" for a visitor.
            assertEquals("0", url.getQueryParameter("isLogin"))
        }
    }

    @Test
    fun pageWithATransparentBarFillsTheScreenWithTheBarDrawnOverIt() {
        // The query parameter is_navi_opacity=true is what selects the transparent-bar layout.
        open("https://h5.example.test/event?is_navi_opacity=true", "Event").use { controller ->
            val page = controller.get()
            val layout = page.findViewById<ViewGroup>(R.id.web_layout)!!
            val titleBar = page.findViewById<IkTitleBar>(R.id.basetitle)!!
            // The title bar is the layout's last child, so it is drawn over the web view that
            // comes before it.
            assertSame(titleBar, layout.getChildAt(layout.childCount - 1))
            assertEquals(View.VISIBLE, titleBar.visibility)
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.webView.layoutParams.height)
        }
    }
}
