/*
 * App module that registers the login router supplier at attach time and reports package presence
 * on create. It also sends a basic heartbeat on every onHeartbeat call.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.attribution.AttributionManager
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.login.TrackPackageInstalled
import com.galleza.moca.util.isAppInstalled
import com.quavatro.ingkee.base.utils.guava.Suppliers
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.tracker.Trackers
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicHeartbeat
import app.autotrack.AutoTrackComponent
import app.sdk.core.component.AppModule
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import i.p.f.login.LoginCallbackHolder

class AppStartup : AppModule() {

    /**
     * Heartbeat action code: 1 while in the foreground, 2 when AppStateComponent reports the
     * background.
     */
    private fun currentAppState(): Int {
        return if (!AppStateComponent.isBackground()) {
            1
        } else {
            2
        }
    }

    /**
     * On Google Market builds it also creates a LoginCallbackHolder with a LoginFinishAction for
     * this context; the holder is not kept here.
     */
    override fun attach(context: Context) {
        // The supplier is memoized and then synchronized before it is registered as
        // the EventSink.
        ServiceLocator.register(EventSink::class.java, Suppliers.synchronizedSupplier(Suppliers.memoize(LoginCallbacksSupplier.instance)))
        if (InkeConfig.sGoogleMarket) {
            LoginCallbackHolder(LoginFinishAction(context = context))
        }
    }

    override fun onCreate(application: Application) {
        // Bit 0x01 is set when this is the "com.galleza.moca" package.
        var flag = if ("com.galleza.moca" == application.packageName) {
            0x01
        } else {
            0x00
        }
        flag = if (application.isAppInstalled("com.galleza.moca")) {
            flag or 0x01
        } else {
            flag
        }
        // The sent value is 0x01 if either check above held, otherwise 0x00.
        Trackers.sendTrackData(TrackPackageInstalled(flag))
    }

    override fun onHeartbeat() {
        val trackData = TrackBasicHeartbeat()
        // Action is "1" or "2"; the remaining fields are sent as fixed zero or empty strings.
        trackData.action = currentAppState().toString()
        trackData.duration_ms = "0"
        trackData.errcode = "0"
        trackData.latitude = ""
        trackData.longitude = ""
        Trackers.sendTrackData(trackData)
        // After the tracker event, each heartbeat also sends the autotrack heartbeat and clears
        // attribution state.
        AutoTrackComponent.sendHeartBeat()
        AttributionManager.clear()
    }
}
