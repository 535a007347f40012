/*
 * Runs a staged network diagnosis and streams its text report to a DiagnoseListener. start parses
 * the JSON config, creates the inspector and writes device and network details. startPing then
 * launches the ping, CPU-frequency and download checks, and the inspector feeds their results into
 * ReportBuilder. ReportBuilder buffers partial lines per target and, when a target finishes,
 * notifies CompletionObserver, which forwards the text and counts pendingCount down. When the
 * count reaches zero, or when a 10-second timer fires first, startTraceRoute runs trace routes on
 * a background thread and then tears the inspector down. All report text reaches the listener on
 * the main thread through postLogOnMain, except the environment lines that appendLine writes
 * directly.
 */
package app.diagnose.impl;

import android.content.Context;
import android.os.Build;

import app.diagnose.api.DiagnoseController;
import app.diagnose.api.DiagnoseListener;
import app.diagnose.util.InspectorUtils;
import app.diagnose.util.NetworkUtils;

import app.ui.handler.HandlerUtil;
import app.autotrack.context.GlobalContext;
import app.base.info.AppInfo;
import net.util.common.collection.CollectionUtils;
import core.foundation.base.text.StringUtil;
import app.autotrack.util.concurrent.ThreadPools;

import com.inke.inkenetinspector.InkeNetInspector;
import com.quavatro.ingkee.network.diagnose.R;
import com.quavatro.ingkee.network.diagnose.api.NetworkDiagnoseConfig;
import com.netease.LDNetDiagnoService.LDNetTraceRoute;

import net.valnelor.GsonUtils;
import threadpool.ThreadExecutors;
import app.device.DeviceInfoHolder;
import app.login.listener.LoginManager2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DiagnosePresenter implements DiagnoseController {


    /**
     * Created by initInspector and used by every check stage; cleanupInspector or release sets it
     * back to null once it is released.
     */
    public InkeNetInspector inspector;

    /**
     * Must be set through setListener before start, because appendLine and the creation-failure
     * path call it without a null check. release clears it, which silences queued postLogOnMain
     * messages and ends the trace-route loop.
     */
    public DiagnoseListener listener;

    /**
     * Parsed from the JSON passed to start; its lists and flags decide which checks run and how
     * many completions pendingCount waits for.
     */
    public NetworkDiagnoseConfig config;
    public Context context;

    /**
     * Receives every inspector result; a new one is created on each initInspector.
     */
    public ReportBuilder report;

    /**
     * Completions still awaited before trace route may start: one per ping target, one for the CPU
     * check when cpu_freq is 1, and one per download server. For example, two ping targets, the
     * CPU check and three downloads make six, and the sixth completion starts trace route.
     */
    public AtomicInteger pendingCount;
    /**
     * Created lazily with two threads by startPing and used only for the 10-second timeout;
     * release shuts it down.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Ping targets not yet finished; when it reaches zero the downloads are started.
     */
    public AtomicInteger pingPending;

    /**
     * Replaced on each startTraceRoute; carries trace-route lines to a LogForwarder.
     */
    public DiagnosePresenter.LogObservable traceObservable;

    public class TraceRouteListener implements LDNetTraceRoute.LDNetTraceRouteListener {

        public TraceRouteListener() {
        }

        @Override
        public void OnNetTraceUpdated(String log) {
            if (log == null) {
                return;
            }

            // Lines containing a time or the asterisk marker get a trailing line break; all other
            // lines pass through unchanged.
            if (log.contains("ms") || log.contains("***")) {
                log = log + "\n";
            }

            traceObservable.emit(log);
        }

        /**
         * Nothing to do here: cleanupInspector runs after the domain loop in startTraceRoute
         * instead.
         */
        @Override
        public void OnNetTraceFinished() {
        }
    }

    /**
     * Registers itself on the observable in its constructor, so creating it is enough to attach
     * it; the observable holds the only reference.
     */
    public class LogForwarder implements Observer {
        public LogForwarder(DiagnosePresenter.LogObservable observable) {
            observable.addObserver(this);
        }

        @Override
        public void update(Observable o, Object arg) {
            // notifyObservers calls observers on the notifying thread, so the text is re-posted to
            // the main thread.
            postLogOnMain(arg.toString());
        }
    }

    /**
     * Attaches itself to a ReportBuilder and fires once for each finished check target.
     */
    public class CompletionObserver implements Observer {
        public CompletionObserver(DiagnosePresenter.ReportBuilder reportBuilder) {

            reportBuilder.addObserver(this);
        }

        @Override
        public void update(Observable o, Object arg) {
            postLogOnMain(arg.toString());
            pendingCount.getAndDecrement();
            // Zero means every counted ping, CPU and download stage has finished, so the diagnosis
            // moves on to trace route.
            if (pendingCount.get() == 0) {
                startTraceRoute();
            }

        }
    }

    /**
     * Collects partial inspector output per target until that target completes, then publishes the
     * joined text to its observers. setChanged must come before each notifyObservers call;
     * otherwise java.util.Observable delivers nothing.
     */
    public class ReportBuilder extends Observable {
        /**
         * Keyed by the domain found between angle brackets in each download line. An entry is
         * removed when its download completes, so whatever remains at timeout is unfinished.
         */
        public final Map<String, String> downloadLines = new HashMap();
        /**
         * Keyed by the host parsed from ping lines; entries still here at timeout are reported as
         * timed out.
         */
        public final Map<String, String> pingLines = new HashMap();
        /**
         * Holds CPU frequency lines until the check completes; the timeout flushes anything left
         * over.
         */
        public final StringBuilder cpuBuffer = new StringBuilder();
        public final StringBuilder pendingText = new StringBuilder();

        public ReportBuilder() {
        }


        public final void appendDownloadLine(String text, boolean complete) {
            // The domain is the text between the first '<' and the first '>'. For example,
            // "<example.com> 50%" gives "example.com", and a line lacking '>' makes substring
            // throw.
            String domain = text.substring(text.indexOf("<") + 1, text.indexOf(">"));
            String result;
            if (complete) {
                // The final line is appended to the buffered ones and a completion notice is
                // added. Removing the entry keeps the timeout from reporting it again.
                result = (String) this.downloadLines.get(domain) + text;
                result = result + "\n" + GlobalContext.getString(R.string.network_down) + ":" + domain + GlobalContext.getString(R.string.inke_complete) + "\n\n";
                this.downloadLines.remove(domain);
                this.setChanged();
                this.notifyObservers(result);
            } else if (StringUtil.isEmpty((String) this.downloadLines.get(domain))) {

                result = text + "\n";
                this.downloadLines.put(domain, result);
            } else {
                result = (String) this.downloadLines.get(domain) + text + "\n";
                this.downloadLines.put(domain, result);
            }

        }

        /**
         * Partial lines each get a line break; the final line is added without one and followed by
         * the finish notice. The buffer is emptied before notifying, so the timeout cannot report
         * the same text again.
         */
        public final void appendCpuLine(String text, boolean complete) {
            if (complete) {
                this.cpuBuffer.append(text);
                String result = this.cpuBuffer.toString() + GlobalContext.getString(R.string.network_cpu_check_finish);
                this.cpuBuffer.delete(0, this.cpuBuffer.length());
                this.setChanged();
                this.notifyObservers(result);
            } else {
                this.cpuBuffer.append(text).append("\n");
            }

        }

        public final void appendPingLine(String line, boolean complete) {
            String domain;
            if (complete) {
                try {
                    domain = line.substring(line.indexOf("ping ") + 4, line.indexOf("("));
                } catch (Exception e) {
                    domain = line.substring(line.indexOf("ping ") + 4, line.indexOf(" result"));
                }

                String result = (this.pingLines.get(domain) == null ? "" : this.pingLines.get(domain)) + line;
                result = result + "\n" + "Ping:" + GlobalContext.getString(R.string.network_domain) + domain + GlobalContext.getString(R.string.common_done) + "\n\n";
                this.pingLines.remove(domain);
                DiagnosePresenter.this.pingPending.getAndDecrement();
                // Downloads start only after every ping target has finished.
                if (DiagnosePresenter.this.pingPending.get() == 0 && !CollectionUtils.isEmpty(config.http_download_list)) {
                    for (NetworkDiagnoseConfig.HttpList server : config.http_download_list) {
                        // Each download is counted before this ping's own completion is notified
                        // below. That way pendingCount cannot reach zero between the last ping and
                        // the first download and start trace route early.
                        DiagnosePresenter.this.pendingCount.getAndIncrement();
                        InspectorUtils.startDownload(DiagnosePresenter.this.inspector, server);
                    }
                }

                this.setChanged();
                this.notifyObservers(result);
            } else {
                // Partial lines are keyed by the text between "from " and "(", again keeping the
                // leading space.
                domain = line.substring(line.indexOf("from ") + 4, line.indexOf("("));
                if (StringUtil.isEmpty((String) this.pingLines.get(domain))) {
                    this.pingLines.put(domain, line + "\n");
                } else {
                    String result = (String) this.pingLines.get(domain) + line + "\n";
                    this.pingLines.put(domain, result);
                }
            }

        }

        /**
         * Routes each result by check type. NIC speed, upload, trace route and MaxValue results
         * are ignored, and any other unlisted type throws AssertionError.
         */
        public void dispatch(String line, InkeNetInspector.InkeInspectorType type, boolean complete) {
            switch (type) {
                case Ping:
                    this.appendPingLine(line, complete);
                    break;
                case CpuFreq:
                    this.appendCpuLine(line, complete);
                    break;
                case HttpDownload:
                    this.appendDownloadLine(line, complete);
                    break;
                case NICSpeed:
                case MaxValue:
                case HttpUpload:
                case TraceRoute:
                    break;
                default:
                    throw new AssertionError();
            }

        }
    }

    /**
     * Lets plain strings be pushed to observers; emit sets the changed flag that notifyObservers
     * needs.
     */
    public class LogObservable extends Observable {
        public LogObservable() {
        }

        public void emit(String log) {
            this.setChanged();
            this.notifyObservers(log);
        }
    }


    @Override
    public void start(String configStr) {
        context = GlobalContext.getContext();

        this.config = GsonUtils.fromJsonClass(configStr, NetworkDiagnoseConfig.class);
        boolean create = this.initInspector();
        this.printEnvironment();
        // A creation failure is reported once and nothing else starts: no checks, no timer and no
        // trace route.
        if (!create) {
            this.listener.onIpResult(GlobalContext.getString(R.string.network_create_fail));
        } else {
            this.startPing();
        }

    }

    @Override
    public void setListener(DiagnoseListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the trace-route thread after the last route. Only while a listener is attached is
     * the inspector released and nulled, with its returned string sent to onPingResult. Removing
     * the observers stops late results from reaching the listener.
     */
    public final void cleanupInspector() {
        if (inspector != null) {
            InspectorUtils.stopInspector(inspector);
        }

        if (this.listener != null) {
            if (inspector != null) {
                final String ip = inspector.release();
                HandlerUtil.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read again on the main thread because release may have
                        // cleared it after this runnable was posted.
                        DiagnoseListener current = DiagnosePresenter.this.listener;
                        if (current != null) {
                            current.onPingResult(ip);
                        }
                    }
                });
                inspector = null;
            }
        }

        if (this.report != null) {
            this.report.deleteObservers();

        }

        if (this.traceObservable != null) {
            this.traceObservable.deleteObservers();
        }
    }

    /**
     * Returns false when the inspector constructor throws. Otherwise report is created and every
     * inspector result, whatever the check, goes to report.dispatch.
     */
    public final boolean initInspector() {
        InkeNetInspector.setLibraryEnable(true);

        try {
            inspector = new InkeNetInspector();
        } catch (Exception e) {
            return false;
        }

        this.report = new DiagnosePresenter.ReportBuilder();
        this.inspector.setCallback(new InkeNetInspector.InspectorCallback() {
            @Override
            public void onResult(String line, InkeNetInspector.InkeInspectorType type, boolean complete, InkeNetInspector inspector, Object context) {
                report.dispatch(line, type, complete);
            }
        }, new Object());
        return true;
    }

    /**
     * Writes synchronously on the calling thread through appendLine, in a fixed order: header,
     * time, app and device details, connectivity, local IP, gateway and DNS.
     */
    public final void printEnvironment() {
        this.appendLine(GlobalContext.getString(R.string.network_start_diagnosis));
        String log = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        this.appendLine(GlobalContext.getString(R.string.network_check_time) + log);
        log = AppInfo.getVersionName(context);
        this.appendLine(GlobalContext.getString(R.string.network_version) + log);
        this.appendLine(GlobalContext.getString(R.string.network_user_id) + LoginManager2.getInstance().getUid());
        this.appendLine(GlobalContext.getString(R.string.network_machine) + Build.MANUFACTURER + ":" + Build.BRAND + ":" + Build.MODEL);
        this.appendLine(GlobalContext.getString(R.string.network_system_version) + Build.VERSION.RELEASE);
        this.appendLine(GlobalContext.getString(R.string.network_machine_id) + DeviceInfoHolder.deviceId);
        this.appendLine(GlobalContext.getString(R.string.network_operator) + DeviceInfoHolder.carrier);
        this.appendLine("ISOCountryCode:" + DeviceInfoHolder.networkCountryIso);
        this.appendLine("MobileCountryCode:" + DeviceInfoHolder.mcc);
        this.appendLine("MobileNetworkCode:" + DeviceInfoHolder.mobileNetworkCode);
        this.appendLine("");
        boolean netConnect = NetworkUtils.isConnected();
        if (netConnect) {
            this.appendLine(GlobalContext.getString(R.string.network_is_connect) + GlobalContext.getString(R.string.network_connect));
        } else {
            this.appendLine(GlobalContext.getString(R.string.network_is_connect) + GlobalContext.getString(R.string.network_unconnect));
        }

        String type = NetworkUtils.getNetworkType(this.context);
        this.appendLine(GlobalContext.getString(R.string.network_type) + type);
        // Disconnected devices get placeholder addresses. A gateway is looked up only on WIFI, and
        // its line appears only when one was found.
        String localIp = null;
        String gatewayIp = null;
        if (netConnect) {
            if ("WIFI".equals(type)) {
                localIp = NetworkUtils.getWifiIp(this.context);
                gatewayIp = NetworkUtils.getGatewayIp(this.context);
            } else {
                localIp = NetworkUtils.getLocalIp();
            }

            this.appendLine(GlobalContext.getString(R.string.network_local_ip) + localIp);
        } else {
            this.appendLine(GlobalContext.getString(R.string.network_local_ip) + "127.0.0.1");
        }

        if (gatewayIp != null) {
            this.appendLine(GlobalContext.getString(R.string.network_gate) + gatewayIp);
        }

        if (netConnect) {
            String dns1 = NetworkUtils.getDnsServer("dns1");
            String dns2 = NetworkUtils.getDnsServer("dns2");
            this.appendLine(GlobalContext.getString(R.string.network_dns) + dns1 + "," + dns2);
        } else {
            this.appendLine(GlobalContext.getString(R.string.network_dns) + "0.0.0.0,0.0.0.0");
        }

        this.appendLine("");
    }

    /**
     * Registers the completion counter before any check starts, then arms the timeout and starts
     * the checks. When pings are configured, downloads wait for them.
     */
    public final void startPing() {
        new DiagnosePresenter.CompletionObserver(this.report);
        if (scheduler == null) {
            scheduler = ThreadExecutors.newScheduledThreadPool(2, "\u200bcom.quavatro.ingkee.network.diagnose.presenter.NetworkDiagnosePresenterImpl");
        }
        // After 10 seconds, report whatever is still unfinished as timed out and continue with trace route.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // A count of zero means CompletionObserver has already started trace route, so the
                // timer does nothing.
                if (pendingCount.get() != 0) {
                    String notifyStr;

                    // Observers are dropped first, so completions arriving during the flush are
                    // neither forwarded nor counted and cannot start trace route a second time.
                    report.deleteObservers();
                    if (report != null) {
                        for (Map.Entry<String, String> entry : report.pingLines.entrySet()) {
                            notifyStr = "Ping" + GlobalContext.getString(R.string.network_domain) + (String) entry.getKey() + GlobalContext.getString(R.string.network_timeout) + "\n" + (String) entry.getValue();
                            postLogOnMain(notifyStr);
                        }

                        // The buffers are cleared after reporting; any entries left in pingLines
                        // and downloadLines belong to targets that never completed.
                        report.pingLines.clear();
                        if (!StringUtil.isEmpty(report.pendingText.toString())) {
                            notifyStr = GlobalContext.getString(R.string.network_check_card) + report.pendingText;
                            postLogOnMain(notifyStr);
                        }

                        if (!StringUtil.isEmpty(report.cpuBuffer.toString())) {
                            notifyStr = GlobalContext.getString(R.string.network_cpu_check) + report.cpuBuffer;
                            postLogOnMain(notifyStr);
                        }

                        for (Map.Entry<String, String> entry : report.downloadLines.entrySet()) {
                            notifyStr = GlobalContext.getString(R.string.network_download) + (String) entry.getKey() + GlobalContext.getString(R.string.network_com_timeout) + "\n" + (String) entry.getValue();
                            postLogOnMain(notifyStr);
                        }

                        report.downloadLines.clear();
                    }

                    startTraceRoute();
                }
            }
        }, 10L, TimeUnit.SECONDS);
        // A fresh counter for each run; ping targets are added to it before any check starts.
        this.pendingCount = new AtomicInteger(0);
        InspectorUtils.startInspector(this.inspector);
        // With no ping list, or ping_times of 0, pingPending stays null and downloads are started
        // below instead; a complete ping line would throw.
        if (config.ping_list != null && config.ping_times > 0) {
            // Both counters start at the number of ping targets; for example, three hosts give
            // pingPending 3 and pendingCount 3.
            this.pingPending = new AtomicInteger(this.config.ping_list.size());
            this.pendingCount.addAndGet(this.config.ping_list.size());
            ArrayList<String> list = new ArrayList(this.config.ping_list);
            InspectorUtils.startPing(this.inspector, list, this.config.ping_times, this.config.ping_interval);
        }

        // A cpu_freq of exactly 1 enables the CPU frequency check, which adds one awaited
        // completion.
        if (this.config.cpu_freq == 1) {
            this.pendingCount.getAndIncrement();
            InspectorUtils.startCpuFreq(this.inspector);
        }

        // Without pings, downloads start here; with nothing at all to wait for, trace route starts.
        boolean noPing = CollectionUtils.isEmpty(this.config.ping_list) || this.config.ping_times <= 0;
        if (noPing) {
            if (!CollectionUtils.isEmpty(this.config.http_download_list)) {
                this.pendingCount.addAndGet(this.config.http_download_list.size());
                for (NetworkDiagnoseConfig.HttpList server : this.config.http_download_list) {
                    InspectorUtils.startDownload(this.inspector, server);
                }
            } else if (this.config.cpu_freq != 1) {
                startTraceRoute();
            }
        }

    }

    /**
     * Called when all counted checks finish or when the timer fires. A new observable and
     * forwarder are attached, and the per-domain loop runs on a background pool thread.
     */
    public final void startTraceRoute() {
        traceObservable = new DiagnosePresenter.LogObservable();
        new DiagnosePresenter.LogForwarder(this.traceObservable);
        ThreadPools.BACKGROUND.get().submit(new Runnable() {
            @Override
            public void run() {
                LDNetTraceRoute traceRoute = LDNetTraceRoute.getInstance();
                // LDNetTraceRoute is obtained through getInstance, so its listener is set again on
                // every run.
                traceRoute.initListenter(new DiagnosePresenter.TraceRouteListener());
                traceRoute.isCTrace = true;
                postLogOnMain(GlobalContext.getString(R.string.network_trace_route));
                if (config.trace_route_list != null) {
                    for (String domain : config.trace_route_list) {
                        // A null listener, as left by release, ends the run and skips
                        // cleanupInspector; release has already stopped and freed the inspector.
                        if (listener == null) {
                            return;
                        }

                        postLogOnMain(GlobalContext.getString(R.string.network_check_path) + domain + "\n");
                        traceRoute.startTraceRoute(domain);
                    }
                }

                cleanupInspector();
            }
        });
    }

    /**
     * Unlike postLogOnMain, this writes immediately on the calling thread and assumes a listener
     * is set.
     */
    public final void appendLine(String line) {
        this.listener.onDownloadResult(line + "\n");
    }

    /**
     * Nearly all report output goes through here. The listener is checked only when the posted
     * runnable runs, so text queued before release is dropped.
     */
    public final void postLogOnMain(final String logPrefix) {
        HandlerUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadResult(logPrefix);
                }

            }
        });
    }

    @Override
    public void release() {
        // Observers are removed before the inspector stops, so late results are not forwarded.
        // shutdownNow cancels a pending timeout, and any error it throws is ignored.
        if (this.report != null) {
            this.report.deleteObservers();
        }

        if (this.traceObservable != null) {
            this.traceObservable.deleteObservers();
        }

        if (this.inspector != null) {
            InspectorUtils.stopInspector(this.inspector);
        }

        if (inspector != null) {
            inspector.release();
            inspector = null;
        }

        if (this.listener != null) {
            this.listener = null;
        }

        if (this.scheduler != null) {
            try {
                this.scheduler.shutdownNow();
                this.scheduler = null;
            } catch (Exception e) {
            }
        }

    }
}
