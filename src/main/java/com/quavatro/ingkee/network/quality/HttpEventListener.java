/*
 * Times each phase of an OkHttp call with System.nanoTime(), turns the intervals into millisecond
 * strings on a per-call NetworkLogModel, and closes the record when the call ends or fails. At
 * that point it works out the cost and total times, may feed a NetworkSample to
 * NetworkQualityManager, copies the resulting scores into the model, and queues the model with
 * NetworkLogManager. Each callback also forwards its event to observers built from statically
 * registered factories. The timings depend on OkHttp firing events in its usual order: a field
 * whose event has not fired yet still holds 0.
 */
package com.quavatro.ingkee.network.quality;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.ingkee.network.quality.filter.DnsOptimizeFilter;
import com.quavatro.ingkee.network.quality.observer.HttpEventObserver;
import com.quavatro.ingkee.network.quality.track.NetworkLogManager;
import com.quavatro.ingkee.network.quality.track.NetworkLogModel;
import com.quavatro.ingkee.network.quality.utils.XidUtils;
import com.quavatro.ingkee.tracker.TrackerConfig;
import com.quavatro.ingkee.tracker.Trackers;

import i.p.b.NetworkQualityManager;
import i.p.b.c.NetworkSample;
import i.p.b.c.NetworkScore;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener
{
    /**
     * Log tag used only by recordEventLog.
     */
    public static final String TAG = "NetworkQuality";

    /**
     * Format pattern used by safeConvertCost to give millisecond values three decimals.
     */
    private static final String COUNT_3 = "%.3f";
    /**
     * Nanoseconds per millisecond, so a difference of 2,500,000 ns becomes 2.5 ms.
     */
    private static final double UNIT_1000000 = 1e6;

    /**
     * Codes written into respCode instead of an HTTP status when a call or connection fails;
     * getExceptionCode picks the code, and callFailed turns only 1003 and 1004 into quality
     * samples.
     */
    private static final int REQ_CANCEL_EXCEPTION = 1001;
    private static final int SOCKET_EXCEPTION = 1002;
    private static final int SOCKET_TIMEOUT_EXCEPTION = 1003;
    private static final int UNKNOWN_HOST_EXCEPTION = 1004;
    private static final int PROTOCOL_EXCEPTION = 1005;
    private static final int PORT_UNREACHABLE_EXCEPTION = 1006;
    private static final int NOROUTE_TO_HOST_EXCEPTION = 1007;
    private static final int MALFORMED_URL_EXCEPTION = 1008;
    private static final int HTTP_RETRY_EXCEPTION = 1009;
    private static final int CONNECT_EXCEPTION = 1010;
    private static final int BIND_EXCEPTION = 1011;
    private static final int INVALID_RESPONSE_EXCEPTION = 1012;
    private static final int PERMISSION_DENIED_EXCEPTION = 1013;

    /**
     * Builds one listener per OkHttp call, giving it a sequential id, the call's URL, a creation
     * timestamp and its own list of observers.
     */
    public final static Factory FACTORY = new Factory()
    {
        // Shared by every call; getAndIncrement hands out 1, 2, 3 and so on, with no two calls
        // getting the same id even when they are created on different threads.
        public final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call)
        {
            final long callId = nextCallId.getAndIncrement();
            ArrayList<HttpEventObserver> observer = new ArrayList<HttpEventObserver>();
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a concurrent register or
            // unregister cannot break this loop. A null factory and a null result from a factory
            // are both skipped, so the list built here holds no nulls.
            for (HttpEventObserver.Factory factory : sObserverFactories)
            {
                HttpEventObserver buffer = null;
                if (factory != null)
                {
                    buffer = factory.create(call);
                }
                if (buffer != null)
                {
                    observer.add(buffer);
                }
            }
            // The list is copied into the listener, so factories registered later do not affect
            // calls that already exist.
            return new HttpEventListener(callId, call.request().url(), System.nanoTime(), observer);
        }
    };

    /**
     * Static and shared by every listener; only the create method above reads it.
     */
    private static CopyOnWriteArrayList<HttpEventObserver.Factory> sObserverFactories = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are kept, so a factory registered twice yields two observers per call.
     */
    public static void registerObserverFactory(HttpEventObserver.Factory factory)
    {
        sObserverFactories.add(factory);
    }

    /**
     * Removes one occurrence of the factory; calls created earlier keep their observers.
     */
    public static void unregisterObserverFactory(HttpEventObserver.Factory factory)
    {
        sObserverFactories.remove(factory);
    }

    /**
     * Per-call record, filled field by field as strings by the callbacks and handed to
     * NetworkLogManager in callEnd or callFailed.
     */
    private NetworkLogModel networkLogModel;
    private final long callId;
    private long fetchStartTime;

    /**
     * Each of these timestamps holds System.nanoTime() from its event and stays 0 until that event
     * fires. Only the difference between two set fields is a duration.
     */
    private long callStartTime;
    private long callEndTime;
    private long callFailedTime;

    private long requestHeadersStartTime;
    private long requestHeadersEndTime;
    private long requestBodyStartTime;
    private long requestBodyEndTime;

    private long responseHeadersStartTime;
    private long responseHeadersEndTime;
    private long responseBodyStartTime;
    private long responseBodyEndTime;

    private long connectStartTime;
    private long connectFailedTime;
    private long connectEndTime;

    private long dnsStartTime;
    private long dnsEndTime;

    private long secureConnectstartTime;
    private long secureConnectEndTime;

    private long connectionAcquiredTime;
    private long connectionReleasedTime;

    private Uri uri;
    private ArrayList<HttpEventObserver> mObservers;

    /**
     * Set only by connectStart, which OkHttp fires only when the call opens a new connection, so
     * false means a pooled connection was reused. It decides where cost is measured from and
     * whether block is recorded.
     */
    private boolean connUnReused;

    /**
     * Static, so one filter serves every call; while it is null, connectionAcquired records
     * dnsOptimize as "-1".
     */
    private static DnsOptimizeFilter sDnsOptimizeFilter;

    public static void setDnsOptimizeFilter(DnsOptimizeFilter filter)
    {
        sDnsOptimizeFilter = filter;
    }

    /**
     * uri must be assigned before initRequest runs, because initRequest reads host, path and
     * scheme from it.
     */
    public HttpEventListener(long callId, HttpUrl httpUrl, long nanoTime, ArrayList<HttpEventObserver> observer)
    {
        this.callId = callId;
        this.fetchStartTime = nanoTime;
        networkLogModel = new NetworkLogModel();
        uri = Uri.parse(httpUrl.toString());
        mObservers = observer;
        initRequest();
    }

    @Override
    public void callEnd(Call call)
    {
        super.callEnd(call);
        // Cost start point depends on the case: with a new connection after DNS it runs from
        // dnsStart; with a new connection and no DNS, from connectStart; with a reused connection,
        // from requestHeadersStart. For example, dnsStart at 1,000,000,000 ns and callEnd at
        // 1,350,000,000 ns give cost "350.0". The value is built with String.valueOf, not
        // safeConvertCost, so it has no fixed three decimals.
        callEndTime = System.nanoTime();
        if (connUnReused)
        {
            if (!TextUtils.isEmpty(networkLogModel.dns))
            {
                long com = (long) ((callEndTime - dnsStartTime));
                networkLogModel.cost = String.valueOf(com / UNIT_1000000);
            }
            else
            {
                long com = (long) ((callEndTime - connectStartTime));
                networkLogModel.cost = String.valueOf(com / UNIT_1000000);
            }

        }
        else
        {
            long com = (long) ((callEndTime - requestHeadersStartTime));
            networkLogModel.cost = String.valueOf(com / UNIT_1000000);
        }
        networkLogModel.ucost = networkLogModel.cost;
        // Total spans the whole call from callStart.
        long com = (long) ((callEndTime - callStartTime));
        networkLogModel.total = String.valueOf(com / UNIT_1000000);

        try
        {
            // respCode is set in responseHeadersEnd. If it was never set, parseInt throws and the
            // catch below skips the sample.
            int respCode = Integer.parseInt(networkLogModel.respCode);
            // client errors (4xx) are not fed into the quality estimate
            if (!(respCode >= 400 && respCode < 500))
            {
                // Content-Length converted to KB, so 2048 bytes gives 2.0. A missing header leaves
                // respSize null, parseLong throws, and no sample is recorded.
                double contentLength = (double) Long.parseLong(networkLogModel.respSize) / 1024;
                // The elapse covers the exchange only, from request headers starting to response
                // headers ending, converted to milliseconds below.
                double sendTime = responseHeadersEndTime - requestHeadersStartTime;
                // Overhead is the wait before request headers minus DNS and connect time. For
                // example, callStart at 0 ms, DNS 10–40 ms, connect 40–90 ms and headers at 100 ms
                // give 100 − 30 − 50 = 20 ms. On a reused connection the DNS and connect fields
                // stay 0, so the whole wait counts as overhead.
                double overHead = requestHeadersStartTime - callStartTime - (dnsEndTime - dnsStartTime) - (connectEndTime - connectStartTime);
                double elapse = sendTime / 1e6;
                double overhead = overHead / 1e6;
                NetworkSample buffer = new NetworkSample(elapse, contentLength, overhead);
                buffer.code = respCode;
                NetworkQualityManager.getInstance().addSample(buffer);
            }
        }
        catch (Exception e)
        {
            // missing or non-numeric code/size: no sample is recorded
        }

        // Read after addSample, so the score includes this call's sample when one was added.
        NetworkScore score = NetworkQualityManager.getInstance().getScore();
        networkLogModel.netStatus = score.getStatus();
        networkLogModel.delayScore = String.valueOf(score.delayScore);
        networkLogModel.stabilityScore = String.valueOf(score.stabilityScore);
        networkLogModel.waitScore = String.valueOf(NetworkQualityManager.getInstance().getWaitScore());

        // Prints the finished model only in debuggable builds; see recordEventLog.
        recordEventLog("callEnd");

        // Calls whose path is exactly /log/upload are not queued; the model of every other call
        // is.
        if (!TextUtils.equals(networkLogModel.reqPath, "/log/upload"))
        {
            NetworkLogManager.getInstance().addNetworkLogModel(networkLogModel);
        }
        // Observers get the event after this listener's own bookkeeping. The loop stops at the
        // first null entry, which also skips every observer after it.
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.callEnd(call);
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe)
    {
        super.callFailed(call, ioe);
        // This must run before the sample check below, so that respCode holds the failure code. An
        // exception that matches no case leaves any earlier respCode in place, such as an HTTP
        // status from responseHeadersEnd.
        getExceptionCode(ioe);
        callFailedTime = System.nanoTime();
        // Same choice of cost start point as in callEnd, measured to the failure time instead.
        if (connUnReused)
        {
            if (!TextUtils.isEmpty(networkLogModel.dns))
            {
                long com = (long) ((callFailedTime - dnsStartTime));
                networkLogModel.cost = String.valueOf(com / UNIT_1000000);
            }
            else
            {
                long com = (long) ((callFailedTime - connectStartTime));
                networkLogModel.cost = String.valueOf(com / UNIT_1000000);
            }

        }
        else
        {
            long com = (long) ((callFailedTime - requestHeadersStartTime));
            networkLogModel.cost = String.valueOf(com / UNIT_1000000);
        }
        networkLogModel.ucost = networkLogModel.cost;
        long com = (long) ((callFailedTime - callStartTime));
        networkLogModel.total = String.valueOf(com / UNIT_1000000);

        try
        {
            // Only a failure mapped to 1003 or 1004 becomes a sample. Its elapse of 10000.0 is
            // passed in the same position as callEnd's millisecond elapse. Overhead is derived
            // exactly as in callEnd.
            int respCode = Integer.parseInt(networkLogModel.respCode);
            // timeouts and DNS failures count as a sample with a fixed penalty elapse
            if (respCode == SOCKET_TIMEOUT_EXCEPTION || respCode == UNKNOWN_HOST_EXCEPTION)
            {
                // respSize is usually unset for these failures, so the size counts as 0 unless
                // response headers arrived first.
                double contentLength = TextUtils.isEmpty(networkLogModel.respSize) ? 0 : (double) Long.parseLong(networkLogModel.respSize) / 1024;
                double overHead = requestHeadersStartTime - callStartTime - (dnsEndTime - dnsStartTime) - (connectEndTime - connectStartTime);
                double overhead = overHead / 1e6;
                NetworkSample buffer = new NetworkSample(10000.0, contentLength, overhead);
                buffer.code = respCode;
                NetworkQualityManager.getInstance().addSample(buffer);
            }
        }
        catch (Exception e)
        {
            // missing or non-numeric code/size: no sample is recorded
        }

        // Scores are refreshed and recorded on failure the same way as in callEnd.
        NetworkScore score = NetworkQualityManager.getInstance().getScore();
        networkLogModel.netStatus = score.getStatus();
        networkLogModel.delayScore = String.valueOf(score.delayScore);
        networkLogModel.stabilityScore = String.valueOf(score.stabilityScore);
        networkLogModel.waitScore = String.valueOf(NetworkQualityManager.getInstance().getWaitScore());

        recordEventLog("callFailed");

        if (!TextUtils.equals(networkLogModel.reqPath, "/log/upload"))
        {
            NetworkLogManager.getInstance().addNetworkLogModel(networkLogModel);
        }
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.callFailed(call, ioe);
            }
        }
    }

    @Override
    public void callStart(Call call)
    {
        super.callStart(call);
        // Base time for task and total; callEnd and callFailed subtract from it.
        callStartTime = System.nanoTime();
        networkLogModel.reqMethod = call.request().method();

        recordEventLog("callStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.callStart(call);
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol)
    {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Example: a connect taking 45,678,900 ns is stored as "45.679".
        connectEndTime = System.nanoTime();
        long com = (long) ((connectEndTime - connectStartTime));
        networkLogModel.connect = safeConvertCost(com);

        recordEventLog("connectEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe)
    {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Records the failure code and the time until the failure. OkHttp can then try another
        // route, which fires connectStart again, resets connectStartTime and overwrites connect.
        getExceptionCode(ioe);
        connectFailedTime = System.nanoTime();
        long com = (long) ((connectFailedTime - connectStartTime));
        networkLogModel.connect = safeConvertCost(com);

        recordEventLog("connectFailed");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.nanoTime();
        // dnsStart sets task first whenever DNS runs, so this fallback only records the wait
        // before connecting when no DNS lookup took place.
        if (TextUtils.isEmpty(networkLogModel.task))
        {
            long com = (long) ((connectStartTime - callStartTime));
            networkLogModel.task = safeConvertCost(com);
        }
        // Marks the call as using a new connection; callEnd, callFailed and requestHeadersStart
        // branch on this flag.
        connUnReused = true;
        networkLogModel.conReused = "0";

        recordEventLog("connectStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.connectStart(call, inetSocketAddress, proxy);
            }
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection)
    {
        super.connectionAcquired(call, connection);
        connectionAcquiredTime = System.nanoTime();
        try
        {
            // The cast and chained calls can throw, for example when the socket has no remote
            // address; the catch then leaves ip and dnsOptimize unset and the method carries on.
            networkLogModel.ip = ((InetSocketAddress) (connection.socket().getRemoteSocketAddress())).getAddress().getHostAddress();
            // "-1" means no filter is set, "0" means the host or IP is empty or the filter rejects
            // the pair, and "1" means the filter accepts it.
            networkLogModel.dnsOptimize = sDnsOptimizeFilter == null ? "-1" : 
                (TextUtils.isEmpty(networkLogModel.reqHost) || 
                TextUtils.isEmpty(networkLogModel.ip)) ? 
                "0" : sDnsOptimizeFilter.filtrate(networkLogModel.reqHost, networkLogModel.ip) ? "1" : "0";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        networkLogModel.netProtocolName = connection.protocol().toString();
        // The handshake is null on a plain HTTP connection, so tlsProtocolVersion is set only for
        // TLS.
        Handshake handshake = connection.handshake();
        if (handshake != null)
        {
            networkLogModel.tlsProtocolVersion = handshake.tlsVersion().javaName();
        }
        recordEventLog("connectionAcquired");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.connectionAcquired(call, connection);
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection)
    {
        super.connectionReleased(call, connection);
        connectionReleasedTime = System.nanoTime();

        recordEventLog("connectionReleased");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.connectionReleased(call, connection);
            }
        }
    }

    @Override
    public void dnsEnd(Call call, String s, List<InetAddress> list)
    {
        super.dnsEnd(call, s, list);
        dnsEndTime = System.nanoTime();
        long com = (long) ((dnsEndTime - dnsStartTime));
        // A non-empty dns value later makes cost start at dnsStart rather than connectStart.
        networkLogModel.dns = safeConvertCost(com);

        recordEventLog("dnsEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.dnsEnd(call, s, list);
            }
        }
    }

    @Override
    public void dnsStart(Call call, String s)
    {
        super.dnsStart(call, s);
        dnsStartTime = System.nanoTime();
        // Overwrites task unconditionally with the wait before DNS; connectStart and
        // requestHeadersStart then keep this value because task is no longer empty.
        long com = (long) ((dnsStartTime - callStartTime));
        networkLogModel.task = safeConvertCost(com);

        recordEventLog("dnsStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.dnsStart(call, s);
            }
        }
    }

    @Override
    public void requestBodyEnd(Call call, long l)
    {
        super.requestBodyEnd(call, l);
        requestBodyEndTime = System.nanoTime();
        // reqCost runs from the start of the request headers to the end of the body. This event
        // fires only for requests that send a body, and l is the number of body bytes written.
        long com = (long) ((requestBodyEndTime - requestHeadersStartTime));
        networkLogModel.reqCost = safeConvertCost(com);
        networkLogModel.totalBytesSent = String.valueOf(l);

        recordEventLog("requestBodyEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.requestBodyEnd(call, l);
            }
        }
    }

    @Override
    public void requestBodyStart(Call call)
    {
        super.requestBodyStart(call);
        requestBodyStartTime = System.nanoTime();

        recordEventLog("requestBodyStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.requestBodyStart(call);
            }
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request)
    {
        super.requestHeadersEnd(call, request);
        requestHeadersEndTime = System.nanoTime();

        recordEventLog("requestHeadersEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.requestHeadersEnd(call, request);
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call)
    {
        super.requestHeadersStart(call);
        requestHeadersStartTime = System.nanoTime();

        // Block is the gap between finishing a new connection and starting to write, recorded only
        // when connectStart fired in this call.
        if (connUnReused)
        {
            long com = (long) (requestHeadersStartTime - connectEndTime);
            networkLogModel.block = safeConvertCost(com);
        }
        // With a reused connection and no DNS, task falls back to the whole wait before the
        // request headers.
        if (TextUtils.isEmpty(networkLogModel.task))
        {
            long com = (long) ((requestHeadersStartTime - callStartTime));
            networkLogModel.task = safeConvertCost(com);
        }
        // Wall-clock milliseconds, unlike the nanoTime fields, so the value can be compared across
        // devices and logs.
        networkLogModel.reqStart = String.valueOf(System.currentTimeMillis());

        recordEventLog("requestHeadersStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.requestHeadersStart(call);
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long l)
    {
        super.responseBodyEnd(call, l);
        responseBodyEndTime = System.nanoTime();
        // resCost covers the response from its headers to the end of its body; req covers the
        // whole exchange from request headers to response body end.
        long com = (long) ((responseBodyEndTime - responseHeadersStartTime));
        networkLogModel.resCost = safeConvertCost(com);
        com = (long) ((responseBodyEndTime - requestHeadersStartTime));
        networkLogModel.req = safeConvertCost(com);
        networkLogModel.totalBytesReceived = String.valueOf(l);

        recordEventLog("responseBodyEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.responseBodyEnd(call, l);
            }
        }
    }

    @Override
    public void responseBodyStart(Call call)
    {
        super.responseBodyStart(call);
        responseBodyStartTime = System.nanoTime();

        recordEventLog("responseBodyStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.responseBodyStart(call);
            }
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response)
    {
        super.responseHeadersEnd(call, response);
        responseHeadersEndTime = System.nanoTime();

        // These are wall-clock millisecond values provided by the Response, stored as they are.
        long sentRequestAtMillis = response.sentRequestAtMillis();
        long receivedResponseAtMillis = response.receivedResponseAtMillis();
        networkLogModel.reqTime = String.valueOf(sentRequestAtMillis);
        networkLogModel.respTime = String.valueOf(receivedResponseAtMillis);
        // Overwrites any failure code that connectFailed stored on an earlier route, so a
        // successful retry reports the real HTTP status.
        networkLogModel.respCode = String.valueOf(response.code());
        Headers headers = response.headers();
        // Headers.get returns null when Content-Length is absent, which later stops callEnd from
        // adding a sample.
        if (headers != null)
            networkLogModel.respSize = headers.get("Content-Length");
        else
            networkLogModel.respSize = "";
        try
        {
            // userId stays empty without a tracker config, and xid is null when the URL has no xid
            // query parameter. Any exception from genXid or the lookups leaves exid unset.
            String userId = "";
            TrackerConfig config = Trackers.getInstance().getTrackerConfig();
            if (config != null)
            {
                userId = config.getUid();
            }
            String xid = uri.getQueryParameter("xid");
            networkLogModel.exid = XidUtils.genXid(uri.getPath(), userId, xid, String.valueOf(sentRequestAtMillis));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        recordEventLog("responseHeadersEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.responseHeadersEnd(call, response);
            }
        }

    }

    @Override
    public void responseHeadersStart(Call call)
    {
        super.responseHeadersStart(call);
        responseHeadersStartTime = System.nanoTime();

        recordEventLog("responseHeadersStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.responseHeadersStart(call);
            }
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake)
    {
        super.secureConnectEnd(call, handshake);
        secureConnectEndTime = System.nanoTime();
        long com = (long) ((secureConnectEndTime - secureConnectstartTime));
        networkLogModel.secureConnect = safeConvertCost(com);

        recordEventLog("secureConnectEnd");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.secureConnectEnd(call, handshake);
            }
        }
    }

    @Override
    public void secureConnectStart(Call call)
    {
        super.secureConnectStart(call);
        secureConnectstartTime = System.nanoTime();

        recordEventLog("secureConnectStart");
        if (mObservers != null)
        {
            for (HttpEventObserver buffer : mObservers)
            {
                if (buffer == null)
                {
                    break;
                }
                buffer.secureConnectStart(call);
            }
        }
    }

    /**
     * The order of checks matters: ConnectException, PortUnreachableException,
     * NoRouteToHostException and BindException all extend SocketException, so they must be tested
     * before the SocketException branch, or they would all be recorded as 1002.
     */
    private void getExceptionCode(IOException exception)
    {
        if (exception instanceof ConnectException)
        {
            networkLogModel.respCode = String.valueOf(CONNECT_EXCEPTION);

        }
        else if (exception instanceof SocketTimeoutException)
        {
            networkLogModel.respCode = String.valueOf(SOCKET_TIMEOUT_EXCEPTION);

        }
        else if (exception instanceof UnknownHostException)
        {
            networkLogModel.respCode = String.valueOf(UNKNOWN_HOST_EXCEPTION);

        }
        else if (exception instanceof ProtocolException)
        {
            networkLogModel.respCode = String.valueOf(PROTOCOL_EXCEPTION);

        }
        else if (exception instanceof PortUnreachableException)
        {
            networkLogModel.respCode = String.valueOf(PORT_UNREACHABLE_EXCEPTION);

        }
        else if (exception instanceof NoRouteToHostException)
        {
            networkLogModel.respCode = String.valueOf(NOROUTE_TO_HOST_EXCEPTION);

        }

        else if (exception instanceof MalformedURLException)
        {
            networkLogModel.respCode = String.valueOf(MALFORMED_URL_EXCEPTION);

        }
        else if (exception instanceof HttpRetryException)
        {
            networkLogModel.respCode = String.valueOf(HTTP_RETRY_EXCEPTION);

        }
        else if (exception instanceof BindException)
        {
            networkLogModel.respCode = String.valueOf(BIND_EXCEPTION);

        }
        else if (exception instanceof SocketException)
        {
            networkLogModel.respCode = String.valueOf(SOCKET_EXCEPTION);
        }
        else if (exception != null)
        {
            String errorMsg = exception.getMessage();
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Canceled"))
            {
                networkLogModel.respCode = String.valueOf(REQ_CANCEL_EXCEPTION);
            }
            else if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Invalid Response"))
            {
                networkLogModel.respCode = String.valueOf(INVALID_RESPONSE_EXCEPTION);
            }
            else if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Permission Denied Response"))
            {
                networkLogModel.respCode = String.valueOf(PERMISSION_DENIED_EXCEPTION);
            }
        }
    }

    private void initRequest()
    {
        // Wall-clock time when the listener was built, separate from the nanoTime fetchStartTime.
        networkLogModel.fetchStart = String.valueOf(System.currentTimeMillis());

        networkLogModel.reqHost = uri.getHost();
        networkLogModel.reqPath = uri.getPath();
        networkLogModel.reqScheme = uri.getScheme();
    }

    private void recordEventLog(String event)
    {

        // Only the two terminal events print anything; every other event name is a no-op here.
        // Matching ignores case.
        if (event.equalsIgnoreCase("callEnd") || event.equalsIgnoreCase("callFailed"))
        {
            TrackerConfig config = Trackers.getInstance().getTrackerConfig();
            if (config != null && config.isDebuggable())
            {
                Log.i(TAG, "Network info: " + networkLogModel.toString());
            }
        }

    }

    /**
     * Converts a nanosecond difference to a millisecond string with three decimals; 1,234,567 ns
     * gives "1.235". The fixed Locale.CHINA keeps '.' as the decimal separator whatever the device
     * locale is. If formatting throws, "0" is returned.
     */
    private String safeConvertCost(long time)
    {
        String result = "0";
        try
        {
            result = String.format(Locale.CHINA, COUNT_3, time / UNIT_1000000);
        }
        catch (Exception e)
        {

        }
        return result;
    }
}
