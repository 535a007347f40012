/*
 * Sends one WalletApi call through RetrofitManager to a local MockWebServer. It then checks both
 * the path that reached the server and the values parsed from its answer. The server is started
 * before each test and shut down after it.
 */
package com.cynorex.network

import android.os.Looper
import app.api.WalletApi
import app.network.base.ApiResponse
import com.galleza.moca.bean.WalletDataBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RetrofitManagerTest {

    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    @Test
    fun serviceCallGoesToItsHostAndParsesTheAnswer() {
        server.enqueue(MockResponse().setBody("""{"dm_error":0,"error_msg":"","data":{"gold":120,"point":7}}"""))
        // WalletApi names Pay_HOST; nothing listens at the default host's address.
        RetrofitManager.changeHost(mapOf("App_HOST" to "http://127.0.0.1:1", "Pay_HOST" to server.url("/").toString()), "App_HOST")

        var answer: ApiResponse<WalletDataBean>? = null
        // The success callback fills answer; the loop below runs the main looper's queued work
        // until it has, giving up after five seconds.
        RetrofitManager.request(WalletApi::class.java, { getBalance() }, success = { answer = it })

        val deadline = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The one-second timeout makes a request that never arrived fail this assertion with null
        // instead of blocking.
        assertEquals("/api/loosecoin/balance", server.takeRequest(1, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
        assertEquals(120, answer?.data?.gold)
        assertEquals(7, answer?.data?.point)
    }
}
