/*
 * Resolves a device identifier (smid) from three sources in order: the static cachedSmid, the
 * "PHONE_SMID" key in PrefsHelper, and the "device_id" key of a per-package "_dna" preference file
 * filled by the Main SDK. start calls init; when an identifier is already stored, init goes
 * straight to requestDdi; otherwise it initializes the SDK, polls it on a timer, listens for
 * device_id to be written, and runs a one-off query thread. requestDdi sends the identifier to a
 * remote device check over HTTP. handleDdiResponse retries the full init on failure and, for an
 * emulator result, reports, shows a toast and kills the process outside debug packages.
 */
package app.device.smid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.quavatro.ingkee.base.utils.android.Networks;
import com.quavatro.ingkee.base.utils.rx.RxExecutors;
import com.quavatro.ingkee.common.R;
import com.quavatro.ingkee.mechanism.config.InkeConfig;
import com.quavatro.ingkee.mechanism.shuzilm.DDIResponse;
import com.quavatro.ingkee.mechanism.shuzilm.SimulatorCheck;
import com.quavatro.ingkee.mechanism.shuzilm.SimulatorCheckIllegal;
import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicSmidQuery;

import app.threads.named.impl.NamedThread;
import app.autotrack.context.GlobalContext;
import core.foundation.base.text.StringUtil;
import app.ui.toast.ToastUtil;
import app.util2.EmulatorDetector;
import net.valnelor.GsonHelper;
import app.autotrack.log.Logger;
import app.device.DeviceInfoHolder;
import app.device2.ProcessUtils;
import i.p.c.l.atom.AtomManager;
import app.network.http.NetworkHolder;
import com.galleza.common.network.domain.request.DomainRepository;
import platform.executor.TaskExecutors;
import app.prefs.PrefsHelper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SMID manager.
 */
public class DeviceIdManager {
    public static final String TAG = "c";

    /**
     * SDK-written preference file. getSmid, readDeviceIdFromPrefs and init assign it, and
     * unregisterListener depends on it being set.
     */
    public static SharedPreferences prefs;

    /**
     * Notified only from the preference listener, after a non-empty device_id has been cached and
     * stored.
     */
    public SmidChangeListener smidListener;

    /**
     * In-memory identifier, where an empty string means unknown; the timer task in init polls it
     * to decide when to stop querying.
     */
    public static String cachedSmid = "";

    /**
     * Holder idiom: INSTANCE is built the first time SmidHolder is touched, which getInstance
     * triggers.
     */
    public static final class SmidHolder {
        public static final DeviceIdManager INSTANCE = new DeviceIdManager();

        public static DeviceIdManager get() {
            return INSTANCE;
        }
    }

    public interface SmidChangeListener {
        void onSmidChanged();
    }


    public static String getCachedSmid() {
        return cachedSmid;
    }

    /**
     * Returns its argument so callers can assign and use the value in one expression.
     */
    public static String setCachedSmid(final String smid) {
        cachedSmid = smid;
        return smid;
    }

    public static DeviceIdManager getInstance() {
        return SmidHolder.get();
    }

    /**
     * The file name is the package name plus "_dna", e.g. "com.example" gives "com.example_dna";
     * init registers the change listener on this same file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE);
    }

    public SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    /**
     * Passes isReInit true so init skips the stored-identifier fast path and sets the SDK up
     * again.
     */
    private void retryInit() {
        init(GlobalContext.getContext(), true);
    }

    /**
     * commit writes synchronously, so the value is on disk before updateUserId runs.
     */
    public static void saveSmid(final String smid) {
        Logger.debug("storeSmid:" + smid);
        PrefsHelper.getInstance().putString("PHONE_SMID", smid);
        PrefsHelper.getInstance().commit();
        AtomManager.getInstance().updateUserId();
    }

    public static String readStoredSmid() {
        // getString2 maps a stored empty string to the default, so a missing key and an empty
        // value both give "".
        return PrefsHelper.getInstance().getString2("PHONE_SMID", "");
    }

    /**
     * Checks the cache, then the store, then the SDK file. An SDK hit is copied into both the
     * cache and the store, so later calls stop at the first check. Returns "" when all three are
     * empty.
     */
    public String getSmid() {
        if (!StringUtil.isEmpty(cachedSmid)) {
            return cachedSmid;
        }

        final String smid = readStoredSmid();
        if (!StringUtil.isEmpty(smid)) {
            cachedSmid = smid;
            return smid;
        }

        // Opened lazily because getSmid can run before init has assigned the shared field.
        if (prefs == null) {
            prefs = getPrefs(GlobalContext.getContext());
        }

        final String deviceId = readDeviceIdFrom(prefs);
        if (StringUtil.isEmpty(deviceId)) {
            return "";
        }
        cachedSmid = deviceId;
        saveSmid(deviceId);
        return deviceId;
    }

    /**
     * Always reassigns the shared prefs field, including from the change listener.
     */
    public static String readDeviceIdFromPrefs(Context context) {
        prefs = getPrefs(context);
        if (prefs == null) {
            Logger.debug("getDeviceID SharedPreferences is null");
            return "";
        }

        return readDeviceIdFrom(prefs);
    }

    public static String readDeviceIdFrom(SharedPreferences preferences) {
        if (preferences == null) {
            return "";
        }

        return preferences.getString("device_id", "");
    }

    /**
     * Runs the blocking SDK query between two timestamps, e.g. 1000 and 1250 record a 250 ms
     * query, then sends them with the returned ids as one tracking record. It does not set
     * cachedSmid; the identifier reaches the cache through the preference listener. Any Throwable
     * is swallowed, so the timer and thread callers keep running.
     */
    public final void querySmid(Context context) {
        try {

            TrackBasicSmidQuery data = new TrackBasicSmidQuery();
            data.start_timestamp = System.currentTimeMillis() + "";

            String channelCode = InkeConfig.getChannelCode();
            Logger.info(TAG, "channel:" + channelCode);
            // Applied on every call, before the query.
            Main.setConfig("pkglist", "1");
            String ids = Main.getQueryID(context, channelCode, "");

            data.end_timestamp = System.currentTimeMillis() + "";
            data.smid = ids;

            Trackers.sendTrackData(data);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Like getSmid without the SDK-file fallback, so it never writes storage; init uses it to
     * choose between the fast path and full SDK setup.
     */
    public String getSmidOrEmpty() {
        if (!StringUtil.isEmpty(cachedSmid)) {
            return cachedSmid;
        }

        final String smid = readStoredSmid();
        if (!StringUtil.isEmpty(smid)) {
            cachedSmid = smid;
            return smid;
        }

        return "";
    }

    /**
     * isReInit is false here, so a stored identifier avoids SDK setup; emulator reporting runs
     * only in the main process.
     */
    public void start(Context context) {
        init(context, false);
        if (ProcessUtils.isMainProcess()) {
            // start emulator detector.
            EmulatorDetector.INSTANCE.reportEmulator();
        }
    }

    public void init(final Context context,boolean isReInit) {
        try {

            final String smid = getSmidOrEmpty();
            // Fast path: a stored identifier on a first init goes straight to the remote check.
            if (!StringUtil.isEmpty(smid) && !isReInit){
                cachedSmid = smid;
                requestDdi(context, smid);
                return;
            }
            String suanfa = "YOUR_SHUZILM_PUBLIC_KEY";
            // The SDK is initialized before the timer, the listener and the query thread, all of
            // which rely on it.
            Main.init(context, suanfa);

            Timer timer= new Timer("\u200bcom.quavatro.ingkee.mechanism.shuzilm.ShuzilmManager");
            // Fires first after 3000 ms, then every 5000 ms (3 s, 8 s, 13 s…). Each tick either
            // queries again or, once the cache is non-empty, cancels itself and calls requestDdi
            // once from the timer thread.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (!TextUtils.isEmpty(getCachedSmid())){
                        timer.cancel();
                        requestDdi(context, getCachedSmid());
                    }else{
                        querySmid(context);
                    }
                }
            }, 3000, 5000);


            prefs = getPrefs(context);
            if (prefs != null) {
                prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                        // Only the device_id key is handled. The listener unregisters itself after
                        // the first such change, even when the value read back is empty.
                        if (!TextUtils.isEmpty(s) && s.equals("device_id")) {
                            String smid = readDeviceIdFromPrefs(context);
                            if (!StringUtil.isEmpty(smid)) {
                                cachedSmid = smid;
                                // Also published to DeviceInfoHolder so other code sees the new
                                // identifier.
                                DeviceInfoHolder.deviceId = smid;
                                saveSmid(smid);
                                if (smidListener != null) {
                                    smidListener.onSmidChanged();
                                }
                            }
                            unregisterListener();
                        }
                    }
                };
                prefs.registerOnSharedPreferenceChangeListener(prefListener);
            }

            // Immediate one-off query, skipped when offline; the timer keeps retrying either way.
            Thread thread = new NamedThread(new Runnable() {
                @Override
                public void run() {
                    if (Networks.isNetworkAvailable()) {
                        querySmid(context);
                    }
                }
            }, "\u200bcom.quavatro.ingkee.mechanism.shuzilm.ShuzilmManager");
            thread.setName(NamedThread.makeThreadName("ShuzilmManager-" + System.currentTimeMillis(),
                    "\u200bcom.quavatro.ingkee.mechanism.shuzilm.ShuzilmManager"));
            // 10 is Thread.MAX_PRIORITY.
            thread.setPriority(10);
            NamedThread.setThreadName(thread, "\u200bcom.quavatro.ingkee.mechanism.shuzilm.ShuzilmManager");
            thread.start();

        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    public void setOnSmidChangeListener(SmidChangeListener listener) {
        smidListener = listener;
    }

    /**
     * Unparsable or empty JSON is ignored. Each unsuccessful result sends the error and schedules
     * another full init, which can lead to another check. A successful non-emulator result does
     * nothing further.
     */
    public final void handleDdiResponse(String response) {
        DDIResponse ddi = GsonHelper.fromJson(response, DDIResponse.class);
        if (null == ddi) return;

        if (!ddi.isSuccessful()) {
            SimulatorCheckIllegal.send(ddi.err);
            // query device id failed, query again
            TaskExecutors.getInstance().getScheduler().schedule(() -> retryInit(), 2500, TimeUnit.MILLISECONDS);
            return;
        }
        Logger.debug("ShuzilmManager.handleDDI():isEmulator=" + ddi.isEmulator());

        if (!ddi.isEmulator()) {
            return;
        }

        SimulatorCheck.send();
        ToastUtil.showToastRes(R.string.toast_app_start_failed);
        // Debug packages still show the toast but keep the process alive.
        if (InkeConfig.isDebugPkg) {
            return;
        }
        // kill process after 2s
        RxExecutors.Computation.delay((Runnable) () -> Process.killProcess(Process.myPid()), 2000, TimeUnit.MILLISECONDS);

    }

    /**
     * Runs only in the main process and only for a non-empty identifier.
     */
    public final void requestDdi(Context context, String smid) {
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        if (TextUtils.isEmpty(smid)) {
            return;
        }
        // The setting moca.server (host:port) points the device check at this machine, as it does the domain list.
        final String server = System.getProperty(DomainRepository.SERVER_PROPERTY);
        final HttpUrl parsed = HttpUrl.parse(server != null ? "http://" + server + "/q" : "https://ddi.shuzilm.cn/q");
        if (null == parsed) return;
        // Adds protocol=2, did=the identifier and pkg=the package name as query parameters.
        final HttpUrl.Builder urlBuilder = parsed.newBuilder()
                .addQueryParameter("protocol", "2")
                .addQueryParameter("did", smid)
                .addQueryParameter("pkg", context.getPackageName());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();

        // Asynchronous. Network failures are only logged and non-2xx responses are ignored, so
        // only a parsed unsuccessful body leads to a retry.
        NetworkHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("ShuzilmManager.onFailure():" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // The body is read once as a string on the callback thread.
                String body = response.body().string();
                handleDdiResponse(body);

            }
        });
    }

    /**
     * If prefs was never set, the resulting exception is caught and printed.
     */
    public final void unregisterListener() {
        try {
            prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
            Logger.info(TAG, "unregisterOnSharedPreferenceChangeListener_smid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
