/*
 * Sends a ParamEntity request through HttpWorkerWrapper to a MockWebServer, then checks the path
 * and query it sends and the bean it parses. BalanceParam's UrlConfig names the url key and
 * LocalUrlBuilder, which prefixes the companion's baseUrl, so the test sets baseUrl after starting
 * the server and before making the request.
 */
package app.network.http

import android.os.Looper
import app.autotrack.core.atom.HttpWorkerWrapper
import app.network.request.RequestConfig
import app.network.response.ApiResult
import com.galleza.moca.bean.WalletDataBean
import com.quavatro.ingkee.network.builder.DefaultURLBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestManagerTest {

    /** Resolves the url key at the test's server, as the app's builders resolve it at a host. */
    class LocalUrlBuilder : DefaultURLBuilder() {
        override fun parseUrlInterceptor(parseUrl: String): String = baseUrl + parseUrl
    }

    @RequestConfig.UrlConfig(urlKey = "api/loosecoin/balance", builder = LocalUrlBuilder::class)
    class BalanceParam : ParamEntity() {
        /**
         * The field is sent as the query parameter uid=7, as the path check shows.
         */
        var uid = 7
    }

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun paramEntityRequestReachesTheServerAndIsParsedIntoTheBean() {
        // The response is queued before start. Its gold of 120 is what the bean must end up with.
        server.enqueue(MockResponse().setBody("""{"dm_error":0,"gold":120,"point":7}"""))
        server.start()
        baseUrl = server.url("/").toString()

        var result: ApiResult<WalletDataBean>? = null
        HttpWorkerWrapper.get(BalanceParam(), ApiResult(WalletDataBean::class.java), null, 0)
            .subscribe { result = it }

        val deadline = System.currentTimeMillis() + 5000
        // The subscriber's result is awaited by idling the main looper, for up to 5 seconds.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // takeRequest waits up to one second, and the path it returns includes the query.
        assertEquals("/api/loosecoin/balance?uid=7", server.takeRequest(1, TimeUnit.SECONDS)?.path)
        assertTrue(result!!.isSuccess)
        assertEquals(120, result!!.data.gold)
    }

    companion object {
        /**
         * LocalUrlBuilder is named by its class, not passed as an instance, so it reads the server
         * address from this companion field.
         */
        var baseUrl = ""
    }
}
