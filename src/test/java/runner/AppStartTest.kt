package runner

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.platform.common.login.user.UserManager
import com.galleza.moca.privacy.PrivacyDialog
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The first start as Android runs it: the manifest's InKeApplication, then LauncherActivity, whose
 * privacy dialog is agreed to; with the domain list from the (replacement) server and the phone
 * permission granted, the launcher signs the visitor in and its route opens the next check's screen;
 * signed in, a message from another account arrives as a notification.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : RunServersTest() {

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun firstStartReachesTheLaunchersNextScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("com.galleza.moca.base.InKeApplication", app.javaClass.name)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()

        // Before agreeing, the dialog's two links: each opens its own agreement's page.
        val terms = (ShadowDialog.getLatestDialog() as PrivacyDialog).getChildViewClickListener()!!
        val pages = listOf(terms::onPrivacyLinkClick, terms::onUserAgreementClick).map { link ->
            link()
            (shadowOf(launcher).nextStartedActivity.getSerializableExtra("WEBKIT_PARAMS") as WebKitParam).url
        }
        assertEquals(listOf("#/privacyAgreement", "#/userAgreement"), pages.map { it.substringAfter(".html").substringBefore("?") })

        val agree = app.resources.getIdentifier("privacy_text_2", "id", app.packageName)
        ShadowDialog.getLatestDialog().findViewById<View>(agree).performClick()
        runUntil { shadowOf(launcher).lastRequestedPermission != null }
        val request = shadowOf(launcher).lastRequestedPermission
        assertNotNull("the launcher asks for the phone permission once the domain is there", request)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        var next: android.content.Intent? = null
        runUntil {
            next = generateSequence { shadowOf(launcher).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        assertTrue("the visitor is signed in before ${next?.component}", UserManager.ins().isLoggedIn && UserManager.ins().uid != 0)
        // A new account has no sex yet: the router's first check.
        assertEquals("com.galleza.moca.ChooseSexActivity", next?.component?.className)

        // Another account's message comes over the long connection: the push component hands it to
        // the push center, and the app posts its notification, whose tap opens the chat.
        servers.api.addAccounts("""[{"uid": 300001, "nick": "Bea", "sex": 0}]""")
        val send = URL("${servers.api.baseUrl}/api/v2/message/send").openConnection() as HttpURLConnection
        send.requestMethod = "POST"
        send.doOutput = true
        send.setRequestProperty("Content-Type", "application/json")
        send.outputStream.use { it.write("""{"sid": "${servers.api.sessionOf(300001)}", "peer_id": ${UserManager.ins().uid},
            "type": 1, "content": {"text_content": {"content": "Hi"}}}""".toByteArray()) }
        assertEquals(200, send.responseCode)
        val shade = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { shade.allNotifications.isNotEmpty() }
        val note = shade.allNotifications.single()
        assertEquals("Bea", note.extras.getCharSequence("android.title").toString())
        assertTrue(shadowOf(note.contentIntent).savedIntent.dataString!!.contains("pname=message&peer_id=300001"))
    }
}
