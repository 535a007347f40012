package runner

import app.conn.link.channel.addr.ConnAddr
import app.login.listener.LoginManager2
import com.galleza.common.network.domain.request.DomainRepository
import stub.conn.ConnServer
import org.json.JSONObject
import stubs.server.ApiServer

/**
 * The replacement API and connection servers of stubs/server that a run of the app needs, started
 * on this machine with the app's settings pointed at them; close stops them and puts the settings back,
 * and the process-wide sign-in listeners as they were before the app's start registered its own
 * (left, they sync each later test's sign-ins on the app's request queue), and the JVM's crash handler
 * (the app's start installs Bugly's, which ends the JVM on any later error). The API server's notices
 * for a user go out on the connection server.
 */
class RunServers : AutoCloseable {
    val api = ApiServer().start()
    private val conn = ConnServer(0)
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val listeners = LoginManager2.getInstance().listeners.toList()
    private val oldServer: String? = System.setProperty(DomainRepository.SERVER_PROPERTY, "127.0.0.1:${api.port}")

    init {
        System.setProperty(ConnAddr.SERVER_PROPERTY, conn.address())
        api.notify = { uid, json -> conn.deliver(uid.toLong(), JSONObject(json)) }
    }

    override fun close() {
        api.close()
        conn.close()
        if (oldServer != null) System.setProperty(DomainRepository.SERVER_PROPERTY, oldServer) else System.clearProperty(DomainRepository.SERVER_PROPERTY)
        System.clearProperty(ConnAddr.SERVER_PROPERTY)
        LoginManager2.getInstance().listeners.retainAll(listeners)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }
}
