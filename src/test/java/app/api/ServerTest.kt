package app.api

import android.os.Looper
import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.testing.ImQueue
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.common.network.domain.DomainConfig
import com.galleza.common.network.domain.DomainManager
import com.galleza.moca.repo.VisitorLoginParam
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.google.gson.Gson
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import java.time.Duration

/**
 * The tests that run the app's own HTTP layer against the stand-in API server: the app's hosts
 * pointed at a fresh server, its session sent as the app sends it, and a visitor's sign-in.
 */
abstract class ServerTest {

    protected lateinit var server: ApiServer
    /**
     * The singleton's INSTANCE field, so useOwnDomains can swap it and stopServer can put it back.
     */
    private val domains = DomainManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    private var savedDomains: Any? = null
    private var ownDomains = false

    @Before
    fun startServer() {
        // As the application does on create.
        GlobalContext.attachApplication(RuntimeEnvironment.getApplication())
        GlobalContext.initContext(RuntimeEnvironment.getApplication())
        // A fresh server per test, so no state or port is carried over between tests.
        server = ApiServer().start()
        RetrofitManager.setOkHttpClientInitializer {
            it.addInterceptor(QueryParamInterceptor { AtomManager.getInstance().getParamMap() })
        }
        // Pay requests go to the same server; App_HOST is the default host.
        RetrofitManager.changeHost(mapOf("App_HOST" to server.baseUrl, "Pay_HOST" to server.baseUrl), "App_HOST")
        // A start earlier in this process (the runner's) left the app's domain list naming its own
        // server, and each launch points the hosts at that list: it names this server instead.
        DomainManager.getInstance().takeIf { it.domainAvailable() }
            ?.parseDomains(Gson().toJson(mapOf("code" to 0, "data" to ApiServer.HOST_KEYS.associateWith { server.baseUrl })))
    }

    @After
    fun stopServer() {
        // Put back only when this test replaced the list.
        if (ownDomains) domains.set(null, savedDomains)
        // Drained before the server closes.
        ImQueue.drain()
        server.close()
        // The client, session and atom params are the process's own: leave them as they were.
        RetrofitManager.setOkHttpClientInitializer { }
        // The next test starts signed out.
        LoginManager2.getInstance().logout()
        // As the app's logout listener (UserRepositoryInitializer) does: each user's glue holds that user's store.
        UserModelRepositoryGlue.clear()
        // Drops the old session from the atom params.
        AtomManager.getInstance().updateDeviceInfo()
    }

    /**
     * A fresh domain list (a singleton's), as the application's start loads it, with [hosts] at this
     * server: for requests that resolve their host through it. The process's list comes back after the test.
     */
    protected fun useOwnDomains(vararg hosts: String) {
        // Kept so stopServer can restore the process's list.
        savedDomains = domains.get(null)
        ownDomains = true
        // Cleared so getInstance builds a fresh manager that init can set up.
        domains.set(null, null)
        DomainManager.getInstance().init(RuntimeEnvironment.getApplication(), DomainConfig.Builder().addParam("key", "k")
            .setApiPath("/api/appconfig/get_raw").setDomains("127.0.0.1:${server.port}").build())
        DomainManager.getInstance().parseDomains(Gson().toJson(mapOf("code" to 0, "data" to hosts.associateWith { server.baseUrl })))
    }

    /** Runs the main looper until value answers: the app's requests run on other threads. */
    protected fun <T> waitFor(value: () -> T?): T {
        // Real time, since waitFor never moves the looper clock.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer in time")
    }

    /** As waitFor, for work that waits on the main looper's clock (delays, debounced clicks): the clock moves on too. */
    protected fun <T> waitWithClock(what: () -> T?): T {
        // 250 rounds of 20 ms move the looper clock 5 s, with about as long again in real sleeps.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * isSuccess always answers true, so error answers come back too and tests check errorCode or
     * dm_error themselves.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Any, R> call(api: Class<T>, block: suspend T.(T) -> R): R =
        RetrofitManager.requestSync(api, block, isSuccess = { true }) as R

    /** A test's own call to the stand-in's admin paths (admin/ban, admin/expire, admin/setting), with the signed-in session. */
    protected fun admin(path: String, vararg params: Pair<String, Any>) {
        val body = com.google.gson.JsonObject().apply {
            addProperty("sid", LoginManager2.getInstance().session)
            params.forEach { (k, v) -> add(k, Gson().toJsonTree(v)) }
        }
        // Goes straight to the server, bypassing the app's client and its interceptors.
        val http = java.net.URL("${server.baseUrl}/$path").openConnection() as java.net.HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        // inputStream throws on an HTTP error status, so a failing status fails the test too.
        assertTrue(http.inputStream.bufferedReader().readText().contains("\"dm_error\":0"))
    }

    /** Signs in as the visitor of this device and makes its session the app's own. */
    protected fun signIn(device: String): LoginResultModel {
        val login = call(LoginApi::class.java) { visitorLogin(VisitorLoginParam(device)) }
        // The login must be accepted as the app's own.
        assertTrue(LoginManager2.getInstance().saveLoginResult(login))
        // Puts the new session into the params that every request carries.
        AtomManager.getInstance().updateDeviceInfo()
        return login
    }
}
