/*
 * Static entry points for app code. init sets up autotracking, builds the ConnSdk configuration
 * and starts periodic remote config refresh. bindUser and logout open and close the SDK dispatcher
 * for a user, and the remaining methods pass subscriptions and topics through to ConnSdk.
 */
package app.conn.facade;

import android.app.Application;
import android.text.TextUtils;

import com.inke.conn.adapter.track.TrackCa;

import app.conn.facade.impl.ConfigRefresher;
import app.conn.facade.impl.LogAdapter;
import app.sdk.conn.channel.msg.Listener;
import app.core.ConnSdk;
import app.device.DeviceInfoCollector;
import com.quavatro.ingkee.autotrack.AutoTrackConfig;
import com.quavatro.ingkee.autotrack.AutoTrackManager;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt64;

import org.json.JSONObject;

public class ConnectionFacade {
     /**
      * Reuses the tracker's existing AutoTrackConfig if one is set, otherwise a new default. The
      * config provider rebuilds its JSON from current device parameters on each call.
      * ConfigRefresher.start sends its first request immediately, after the SDK has been built.
      */
     public static void init(Application application,long session,String serverUri){
         AutoTrackManager tracker = AutoTrackManager.getInstance();
         tracker.initAutoTrack(application, tracker.getAutoTrackConfig() != null ? tracker.getAutoTrackConfig() : new AutoTrackConfig());
         final ConnSdk.ConfigBuilder configBuilder = ConnSdk.getInstance().newBuilder();
         configBuilder.setSession(UInt32.valueOf(session));
         configBuilder.setConfigProvider(() -> new JSONObject(DeviceInfoCollector.getInstance().getParams().toMap()));
         configBuilder.setPolicy(new LogAdapter());
         configBuilder.addInterceptor(new TrackCa());
         configBuilder.build(application);
         ConfigRefresher.getInstance().start(application, serverUri,  session);
     }


     public static void subscribe(String topic, String extra, Listener listener){
         ConnSdk.getInstance().subscribe(topic, extra, listener);
     }

    public static void bindUser(long userId) {
        ConnSdk.getInstance().getDispatcher().open(UInt64.valueOf(userId));
    }

    public static void logout() {
        ConnSdk.getInstance().getDispatcher().close();
    }

    /**
     * Returns false for a null or empty feature without calling the SDK; otherwise returns what
     * registerSubscriber reports.
     */
    public static boolean hasFeature(String feature) {
        if (TextUtils.isEmpty(feature)) return false;

        return ConnSdk.getInstance().registerSubscriber(feature);
    }

    public static void addListener(Listener listener) {
        ConnSdk.getInstance().removeListener(listener);
    }
    public static void removeTopic(String topic) {
        // Null or empty topics are ignored.
        if (TextUtils.isEmpty(topic)) return;
        ConnSdk.getInstance().removeSubscriber(topic);
    }
}
