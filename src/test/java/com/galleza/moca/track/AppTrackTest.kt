/*
 * Checks that Trackers holds events until twenty are queued and then uploads them as one POST. The
 * POST goes to a MockWebServer given through TrackerConfig. setUp flushes events left by earlier
 * tests and consumes that request, so the test body sees only its own batch. The body is a JSON
 * array in which each event carries its md_eid and fields, plus the uid from the config.
 */
package com.galleza.moca.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavatro.ingkee.tracker.Trackers
import com.quavatro.ingkee.tracker.TrackerConfig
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
 * The app's events are queued and go out twenty at a time, each under its @Track event id with
 * its own fields.
 */
@RunWith(RobolectricTestRunner::class)
class AppTrackTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Two responses are queued: one for the flush in setUp and one for the batch.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(200)) }
        Trackers.getInstance().init(ApplicationProvider.getApplicationContext<Application>(), object : TrackerConfig {
            override fun getCC() = "cc"
            override fun getCv() = "cv"
            override fun getDevi() = "devi"
            override fun getLc() = "lc"
            override fun getNdid() = ""
            override fun getOaid() = ""
            override fun getSmid() = "smid"
            override fun getUid() = "7"
            override fun getUploadUrl() = server.url("/log/upload").toString()
        })
        // Events another test left waiting go out first.
        Trackers.getInstance().flush()
        // With a timeout, takeRequest returns null when there is no flush upload, so setUp works
        // whether or not events were left over.
        server.takeRequest(1, TimeUnit.SECONDS)
    }

    @After
    fun tearDown() {
        // Passing null for both arguments resets the shared Trackers instance before the next test
        // initializes it again.
        Trackers.getInstance().init(null, null)
        server.shutdown()
    }

    @Test
    fun eventsAreQueuedAndSentAsOneBatch() {
        repeat(19) { SendMsgTrack(tid = 100 + it, from = "chat", type = 1).send() }
        // Nineteen events stay queued: no upload arrives within 300 ms.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        // The twentieth event, with tid 119 and type 3, fills the batch and can be told apart from
        // the nineteen before it.
        SendMsgTrack(tid = 119, from = "chat", type = 3).send()
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(request)
        val events = JSONArray(request!!.body.readUtf8())
        assertEquals(20, events.length())
        // Index 19 is the last event sent, so the array keeps the order in which events were sent.
        val last = events.getJSONObject(19)
        assertEquals("send_msg", last.getString("md_eid"))
        assertEquals(119, last.getInt("tid"))
        assertEquals(3, last.getInt("type"))
        // uid comes from TrackerConfig.getUid, not from the event.
        assertEquals("7", last.getString("uid"))
    }
}
