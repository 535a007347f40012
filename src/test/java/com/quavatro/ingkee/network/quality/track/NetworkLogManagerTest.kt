package com.quavatro.ingkee.network.quality.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavatro.ingkee.tracker.TrackerConfig
import com.quavatro.ingkee.tracker.Trackers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * Request logs are batched thirty at a time and the batch goes out as one "moni_network" event.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLogManagerTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // One response is queued, enough for the single upload each test expects.
        server.enqueue(MockResponse().setResponseCode(200))
        Trackers.getInstance().init(ApplicationProvider.getApplicationContext<Application>(), object : TrackerConfig {
            override fun getCC() = "cc"
            override fun getCv() = "cv"
            override fun getDevi() = "devi"
            override fun getLc() = "lc"
            override fun getNdid() = ""
            override fun getOaid() = ""
            override fun getSmid() = "smid"
            override fun getUid() = "7"
            // Uploads go to the mock server, so the sent batch can be read back from it.
            override fun getUploadUrl() = server.url("/log/upload").toString()
        })
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun thirtyRequestLogsGoOutAsOneBatch() {
        val manager = NetworkLogManager.getInstance()
        // Every request of the app's HTTP clients is logged to the same singleton, also those that
        // an earlier test's app left running (the runner's start: its refresh of the connection's
        // config a second later, a page's or video's request), which would fill the batch early.
        // Holding the manager's lock, which each add takes, keeps them out until the test is done.
        synchronized(manager) {
            // Entries left in the singleton by earlier tests are dropped, so only this test's adds
            // count toward thirty.
            manager.networkLogList.clear()
            repeat(29) { manager.addNetworkLogModel(NetworkLogModel().apply { reqPath = "/api/$it" }) }
            // With 29 entries nothing may be uploaded, even after waiting 300 ms.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

            // The thirtieth entry fills the batch and sends it.
            manager.addNetworkLogModel(NetworkLogModel().apply { reqPath = "/api/29" })
            val request = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull(request)
            val events = JSONArray(request!!.body.readUtf8())
            // The body is a JSON array of events, and the batch's event is taken as the last one.
            val event = events.getJSONObject(events.length() - 1)
            assertEquals("moni_network", event.getString("md_eid"))
            assertEquals("7", event.getString("uid"))
            // net_infos is a JSON array held in a string. It must hold all thirty entries.
            assertEquals(30, JSONArray(event.getString("net_infos")).length())
            // The batch is cleared once sent.
            assertEquals(0, manager.networkLogList.size)
        }
    }
}
