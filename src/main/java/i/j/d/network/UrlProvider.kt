/*
 * Sets up networking pieces: OkHttp client builders with fixed timeouts and an optional proxy, the
 * tracker SDK and its config, and the DNS config request URL. initTrackers and resetTrackerState
 * use Reflect to write the tracker singleton's fields by name. They mark it as foreground when
 * AppStateComponent says the app is in front but the tracker still reports background.
 * TrackerConfigImpl answers the tracker's requests for identity values, the HTTP client and the
 * upload endpoint by reading app-wide singletons on each call.
 */
package i.j.d.network

import android.app.Application
import android.util.Log
import com.galleza.common.ui.util.Reflect
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.formatLog
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.tracker.TrackerConfig
import com.quavatro.ingkee.tracker.Trackers
import app.meta.MetaDataUtil
import app.network.http.NetworkHolder

import app.privacy.PrivacyPrefs
import app.autotrack.util.concurrent.ThreadPools
import app.autotrack.log.Logger.debug
import app.autotrack.log.Logger.info
import app.autotrack.log.Logger.log
import app.autotrack.log.Logger.verbose
import i.p.c.l.atom.AtomManager
import app.autotrack.phone.config.PhoneInfoConfig
import app.platform.common.login.user.UserManager
import app.base.common.account.auth.session.SessionHolder
import app.base.core.config.AppConfig
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit

object UrlProvider {

    fun newClientBuilder(): OkHttpClient.Builder {
        // Calls run on the shared IO thread pool, with 10 s to connect and 20 s each for reads and
        // writes.
        val builder = OkHttpClient.Builder()
            .dispatcher(Dispatcher(ThreadPools.IO_THREAD_POOL.get()))
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
        // The system proxy is bypassed unless the "MocaProxy" log tag is loggable at VERBOSE, which
        // lets a debugging proxy be switched on without a rebuild.
        if (!isProxyLogEnabled()) {
            builder.proxy(Proxy.NO_PROXY)
        }
        return builder
    }

    fun initTrackers(application: Application) {
        // The tracker's background flag is corrected only after privacy consent, but the init
        // below runs either way.
        if (PrivacyPrefs.isAgreed()) {
            val trackerInstance = Trackers.getInstance()
            // A reflection failure is swallowed, so tracker init still goes ahead.
            try {
                if (!AppStateComponent.isBackground() && trackerInstance.isBackground) {
                    // Unlike resetTrackerState, this leaves foregroundCount unchanged.
                    Reflect.on(trackerInstance).setField("isBackground", false)
                    info("LogNetWorCheckTimer", "设置完成...")
                }
            } catch (e: Exception) {
            }
        }
        Trackers.getInstance().init(application, TrackerConfigImpl())
    }

    /**
     * Logs the tracker's foregroundCount and isBackground before and after the change. It forces
     * the foreground state when the app is in front but the tracker reports background.
     */
    fun resetTrackerState() {
        // 设置trackers中的值
        val trackerInstance = Trackers.getInstance()
        // Any reflection error, including one from the logging reads, silently skips the rest.
        try {
            debug(
                "LogNetWorCheckTimer",
                "设置前-trackers-foregroundCount:" + Reflect.on(trackerInstance).fieldValue<Int>("foregroundCount")
            )
            debug("LogNetWorCheckTimer",
                "设置前-trackers-isBackground:" + Reflect.on(trackerInstance).fieldValue<Boolean>("isBackground"))

            if (!AppStateComponent.isBackground() && trackerInstance.isBackground) {
                // Both fields are written, so the counter and the flag describe the same
                // foreground state.
                Reflect.on(trackerInstance).setField("foregroundCount", 1)
                Reflect.on(trackerInstance).setField("isBackground", false)
                info("LogNetWorCheckTimer", "设置完成...")
            }

            verbose(
                "LogNetWorCheckTimer",
                "设置后-trackers-foregroundCount:" + Reflect.on(trackerInstance).fieldValue<Int>("foregroundCount")
            )
            verbose("LogNetWorCheckTimer",
                "设置后-trackers-isBackground:" + Reflect.on(trackerInstance).fieldValue<Boolean>("isBackground"))
        } catch (e: Exception) {
        }
    }

    fun buildDnsConfigUrl(): String {
        val url = AppConfig.getHostUrl("Serviceik_HOST/time/getconfig")
        val atomInfo = AtomManager.getInstance()
        val sb = StringBuilder()
        // The result has the form url?langUrl&session=session, so langUrl must already be in query
        // form, and neither part is encoded here.
        sb.append(url).append("?").append(atomInfo.langUrl).append("&session=").append(SessionHolder.session)
        log(formatLog("dns config url:$sb"))
        return sb.toString()
    }

    fun isProxyLogEnabled(): Boolean {
        // This is true when the MocaProxy tag's log level is VERBOSE, for example via a
        // log.tag system property.
        return Log.isLoggable("MocaProxy", Log.VERBOSE)
    }

    class TrackerConfigImpl : TrackerConfig {
        override fun getBiz(): String {
            // The "moca" fallback applies only when getAppMetaData returns null.
            return MetaDataUtil.getAppMetaData("track.event_flavor", "") ?: "moca"
        }

        override fun getCC(): String {
            return InkeConfig.getChannelCode()
        }

        override fun getCv(): String {
            return InkeConfig.getClientVersion()
        }

        override fun getDevi(): String {
            return PhoneInfoConfig.devi
        }

        override fun getExtras(): HashMap<String, String> {
            val atomInfo = AtomManager.getInstance()
            return atomInfo.paramMap
        }

        override fun getLc(): String {
            return InkeConfig.getLicenceId()
        }

        override fun getNdid(): String {
            return ""
        }

        override fun getOaid(): String {
            return AtomManager.getInstance().oaid
        }

        override fun getOkHttpClient(): OkHttpClient {
            // The tracker reuses NetworkHolder's client instead of building one with
            // newClientBuilder.
            return NetworkHolder.getClient()
        }

        override fun getSmid(): String {
            return PhoneInfoConfig.smid
        }

        override fun getUid(): String {
            return UserManager.ins().uid.toString()
        }

        override fun getUploadUrl(): String {
            // Uploads go to the MaiDian_HOST log upload path as AppConfig resolves it.
            return AppConfig.getHostUrl("MaiDian_HOST/log/upload")
        }
    }
}
