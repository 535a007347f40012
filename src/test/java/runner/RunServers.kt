package runner

import app.components.ComponentCenter
import app.conn.link.channel.addr.ConnAddr
import app.core.ConnSdk
import app.prefs.PrefsHelper
import app.testing.ImQueue
import app.tracking.basic.HeartbeatManager
import app.login.listener.LoginManager2
import com.cynorex.network.RetrofitManager
import com.google.gson.Gson
import com.galleza.common.network.domain.DomainManager
import com.galleza.common.network.domain.request.DomainRepository
import com.quavatro.meelivevideo.utilities.SDKToolkit
import stub.conn.ConnServer
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import stubs.server.ApiServer
import stubs.server.PlayStore

/**
 * A test class of the running app against the run's servers: started before its tests, closed after them.
 * After each test the activities that it left open end, as they do with the app's process (their
 * static state, such as HomeActivity's tab state, would else outlive the test).
 */
abstract class RunServersTest {

    /** The device's Play Store billing service (each test's package manager is new). */
    @Before
    fun installPlayStore() = servers.playStore.install(ApplicationProvider.getApplicationContext())

    /**
     * Pause, then stop, then destroy, in Android's order. Each step re-reads the stages, so an
     * activity moved on by the step before is picked up. runCatching stops one activity's failure
     * from leaving the others open.
     */
    @After
    fun endActivities() {
        // A sign-in's conversation sync resumes on the main looper, which Robolectric empties after the
        // test: left there, it would stall ImCenter's request queue for every later test.
        ImQueue.drain()
        servers.playStore.uninstall(ApplicationProvider.getApplicationContext())
        val stages = ActivityLifecycleMonitorRegistry.getInstance()
        val lifecycle = InstrumentationRegistry.getInstrumentation()
        fun left(vararg of: Stage) = of.flatMap { stages.getActivitiesInStage(it) }
        left(Stage.RESUMED).forEach { runCatching { lifecycle.callActivityOnPause(it) } }
        left(Stage.PAUSED, Stage.STARTED).forEach { runCatching { lifecycle.callActivityOnStop(it) } }
        left(Stage.STOPPED, Stage.CREATED).forEach { runCatching { lifecycle.callActivityOnDestroy(it) } }
    }

    companion object {
        lateinit var servers: RunServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = RunServers()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = servers.close()
    }
}

/**
 * The replacement API and connection servers of stubs/server that a run of the app needs, started
 * on this machine with the app's settings pointed at them, and the Play Store's billing service that
 * the API server checks Google purchases with; close stops them, signs the run's account
 * out (its session dies with the server), and puts the settings back, and the process-wide sign-in listeners as they were before the app's start registered its own
 * (left, they sync each later test's sign-ins on the app's request queue), and the JVM's crash handler
 * (the app's start installs Bugly's, which ends the JVM on any later error). The API server's notices
 * for a user go out on the connection server.
 */
class RunServers : AutoCloseable {
    /**
     * Initialisers run in order. The API server is started before oldServer's line reads its port.
     */
    val api = ApiServer().start()
    /** The Play Store's billing service, whose paid purchases the API server credits. */
    val playStore = PlayStore()
    private val conn = ConnServer(0)
    /**
     * Captured before the app's start can replace it, so close can restore it.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * A copy, so that close keeps only the listeners that were there before.
     */
    private val listeners = LoginManager2.getInstance().listeners.toList()
    /**
     * setProperty returns the earlier value, or null if none was set. close restores or clears the
     * property by it.
     */
    private val oldServer: String? = System.setProperty(DomainRepository.SERVER_PROPERTY, "127.0.0.1:${api.port}")

    init {
        System.setProperty(ConnAddr.SERVER_PROPERTY, conn.address())
        // A start is a new process: no domain list or host address is left from an earlier test's server,
        // and no helper holds an earlier test's application (under another config's shadows, its use fails).
        DomainManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        PrefsHelper.instance = null
        SDKToolkit::class.java.getDeclaredField("globalAplicationContext").apply { isAccessible = true }.set(null, null)
        // Nor are the app's components readied (and the sign-in listener that close took out added) as a
        // run before did: ComponentCenter does that once a process. Before the sandbox's first test has
        // made a main looper, none of the app has run and its ComponentCenter can't load yet.
        if (Looper.getMainLooper() != null) {
            ComponentCenter.ready = false
            ComponentCenter.initialized.set(false)
            ComponentCenter.created = false
        }
        (RetrofitManager::class.java.getDeclaredField("hosts").apply { isAccessible = true }.get(RetrofitManager) as MutableMap<*, *>).clear()
        // A notice for a user goes to that user's long connection on this run's connection server.
        api.notify = { uid, json -> conn.deliver(uid.toLong(), JSONObject(json)) }
        api.store = playStore::isPaid
    }

    /** For a test that opens a screen past the launcher: the domain list that the launcher would have fetched. */
    fun prepareDomains() = DomainManager.getInstance()
        .parseDomains(Gson().toJson(mapOf("code" to 0, "data" to ApiServer.HOST_KEYS.associateWith { api.baseUrl })))

    override fun close() {
        api.close()
        conn.close()
        LoginManager2.getInstance().logout()
        if (oldServer != null) System.setProperty(DomainRepository.SERVER_PROPERTY, oldServer) else System.clearProperty(DomainRepository.SERVER_PROPERTY)
        System.clearProperty(ConnAddr.SERVER_PROPERTY)
        // Removes every listener added since this object was built.
        LoginManager2.getInstance().listeners.retainAll(listeners)
        // The heartbeat that the start's components scheduled ends with its process: its timer would post
        // into later tests, whose trackers may have no host yet.
        HeartbeatManager.getInstance().heartbeatTask?.cancel()
        // So does its long connection: a later one would reuse it, to this run's closed connection server.
        ConnSdk.getInstance().dispatcher?.close()
        // Put back last, after every other step of close has run.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }
}
