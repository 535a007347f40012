/*
 * Downloads the DNS optimisation config on a repeating schedule and passes it to AppPingHelper.
 * init stores the client and URL factory, creates a single static Handler once, and attaches to
 * AppStatusHelper. Going to the foreground with the user switch on starts a fetch, and any other
 * change stops the schedule. After a failed or successful fetch, MSG_REFRESH is scheduled
 * refreshTime seconds later, and the handler fetches only while the user switch is on and the app
 * is in the foreground. A parsed response updates refreshTime and the server switch, and when the
 * switch is on it starts pinging.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import net.valnelor.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DnsConfigHelper {

    private static DnsConfigHelper INSTANCE = new DnsConfigHelper();

    private OkHttpClient okHttpClient;
    private UrlFactory urlFactory;

    private volatile boolean enableByUser = true; //外部开关
    private volatile boolean enableByServer = true; //后台服务器下配置开关

    /**
     * In seconds, multiplied by 1000 when scheduling, so the default 30 gives a 30000 ms delay.
     */
    private volatile int refreshTime = DEFAULT_REFRESH_TIME;


    private static final String TAG = "DnsConfigHelper";
    private static final int MSG_REFRESH = 1;
    private static final int DEFAULT_REFRESH_TIME = 30;

    private static Handler sRefreshHandler;

    public static DnsConfigHelper getInstance() {
        return INSTANCE;
    }

    private DnsConfigHelper() {
    }

    /**
     * A Handler built without a Looper binds to the calling thread's Looper, so init must run on a
     * thread that has one.
     */
    private Handler getRefreshHandler() {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                DnsConfigHelper configHelper = DnsConfigHelper.getInstance();

                // Checks the user switch and foreground state but not enableByServer, so fetching
                // continues while the server switch is off and a later config can turn it back on.
                if (configHelper.isEnableDNS() && AppStatusHelper.isForeground()) {
                    configHelper.startRefreshConfig();
                }
                return true;
            }
        });
    }

    private void startRefreshConfig() {
        // Fetching needs init to have run.
        if (sRefreshHandler == null || okHttpClient == null || urlFactory == null) {
            Log.e(TAG, "You must init 'DnsConfigHelper', before calling this function.");
            return;
        }

        String url = this.urlFactory.get();
        // An empty URL returns without rescheduling, which stops the cycle until the next
        // foreground change or setEnable(true).
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //request 请求动态配置
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // The callbacks run on OkHttp's threads, so AppPingHelper.start also pings on that thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Existing messages are removed before sending, so only one refresh is ever
                // pending.
                sRefreshHandler.removeMessages(MSG_REFRESH);
                sRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, refreshTime * 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String ret;
                    try {
                        ret = response.body().string();
                    } catch (IOException e) {
                        // A body read failure goes through onFailure to reschedule, and the return
                        // prevents a second schedule below.
                        onFailure(call, e);
                        return;
                    }

                    if (!TextUtils.isEmpty(ret)) {
                        DnsConfigInfo info = GsonUtils.fromJsonClass(ret,
                                DnsConfigInfo.class);

                        if (info != null) {
                            // A non-positive timeout keeps the previous interval.
                            if (info.httpdns_refresh_timeout > 0) {
                                refreshTime = info.httpdns_refresh_timeout;
                            }

                            enableByServer = info.httpdns_switch;
                            if (enableByServer) {
                                // Pinging runs to the end before the next refresh is scheduled
                                // below, so the interval starts after the whole ping round.
                                AppPingHelper.getInstance().start(info);
                            }
                        }
                    }
                }

                sRefreshHandler.removeMessages(MSG_REFRESH);
                sRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, refreshTime * 1000);
            }
        });
    }

    /**
     * Only pending messages are removed. A request already in flight still reschedules, but the
     * handler then checks the switch and foreground state again.
     */
    private void stopRefreshConfig() {
        if (sRefreshHandler == null) {
            return;
        }
        sRefreshHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Reflects the last parsed config, and is true until one arrives.
     */
    public boolean enableFromServer() {
        return this.enableByServer;
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    /**
     * The client and factory are replaced on every call, but the handler and the app status
     * listener are set up only once.
     */
    public void init(Application application, OkHttpClient okHttpClient, UrlFactory urlFactory) {
        this.okHttpClient = okHttpClient;
        this.urlFactory = urlFactory;

        if (sRefreshHandler != null) {
            Log.d(TAG, "You has been initialized 'DnsConfigHelper'.");
            return;
        }

        sRefreshHandler = getRefreshHandler();

        AppStatusHelper.attach(application, new AppStatusHelper.AppStatusChangedListener() {

            @Override
            public void onChanged(boolean isForeground) {
                if (isForeground && enableByUser) {
                    startRefreshConfig();
                } else {
                    stopRefreshConfig();
                }
            }
        });
    }

    /**
     * Reflects only the user switch, not the server one.
     */
    public boolean isEnableDNS() {
        return this.enableByUser;
    }

    //启用/禁用 dns 优化
    public void setEnable(boolean enable) {
        // Calls made before init are logged and ignored, and the user switch is not changed.
        if (sRefreshHandler == null || okHttpClient == null || urlFactory == null) {
            Log.e(TAG, "You has been not initialized 'DnsConfigHelper', so your " +
                    "setEnable operation is invalid!");
            return;
        }

        this.enableByUser = enable;

        if (enable) {
            // Starts a fetch at once, without checking foreground state.
            startRefreshConfig();
        } else {
            stopRefreshConfig();
        }
    }
}
