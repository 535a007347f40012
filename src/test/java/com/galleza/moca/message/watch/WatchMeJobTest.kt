/*
 * Checks that a visit to the signed-in user's page appears on the message tab's "who viewed me"
 * page. It seeds account 200001 on the test server, signs in a device, then posts the visit
 * directly over HTTP with 200001's session, so the server holds the visit before any screen opens.
 * It then launches HomeActivity on the message tab and clicks the third tab. It finds
 * WatchMeFragment among the child fragments and waits until the first row shows the visitor's
 * nickname.
 */
package com.galleza.moca.message.watch

import androidx.recyclerview.widget.RecyclerView
import app.api.ServerTest
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.HomeActivity
import com.galleza.moca.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Who viewed my page: Mila's app records her visit, and the message tab's "who viewed me" page,
 * chosen by its tab, lists her.
 */
@RunWith(RobolectricTestRunner::class)
class WatchMeJobTest : ServerTest() {

    @Test
    fun aVisitToMyPageIsListedOnTheMessageTabsWatchMePage() {
        val app = RuntimeEnvironment.getApplication()
        // The image pipeline and the user repository are set up before any screen is built,
        // because the home screen's rows load through them.
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        server.addAccounts("""[{"uid":200001,"nick":"Mila","sex":0}]""")
        val me = signIn("device-w1")
        val http = URL("${server.baseUrl}/api/user/access/upload").openConnection() as HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // sid and uid are the visitor's, and peer_id is the signed-in user whose page was viewed.
        http.outputStream.use { it.write("""{"sid":"${server.sessionOf(200001)}","uid":200001,"peer_id":${me.uid}}""".toByteArray()) }
        assertEquals(200, http.responseCode)

        // launch only starts an intent; the test takes that intent from the application's shadow
        // and builds the activity from it.
        HomeActivity.HomeLauncher(app, homeTabType = "msg").launch()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val tabs = controller.get().findViewById<SmartTabLayout>(R.id.messageTabLayout)!!
        // The tab at index 2 is checked by its title before the click, so a change in tab order
        // fails here with a clear message instead of timing out later.
        assertEquals(app.getString(R.string.user_watch_me_title), (tabs.getTabAt(2) as android.widget.TextView).text.toString())
        tabs.getTabAt(2).performClick()
        val page = waitFor {
            // The page is nested one level down, inside a child fragment manager of the activity's
            // fragments.
            controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<WatchMeFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.messageRecyclerView)
        }
        // Row binding happens asynchronously, so this polls until row 0 is bound and shows the
        // seeded nickname.
        waitFor {
            (page.findViewHolderForAdapterPosition(0) as? WatchMeFragment.WatchMeUserHolder)
                ?.takeIf { it.itemBinding.userName.text.toString() == "Mila" }
        }
        controller.pause().stop().destroy()
        // Fresco is process-wide, so it is shut down only after the activity has been destroyed.
        Fresco.shutDown()
    }
}
