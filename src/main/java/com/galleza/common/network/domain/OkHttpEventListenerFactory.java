/*
 * Measures how long each OkHttp call takes and which outcome code it ends with. It reports both,
 * with the request host, to DomainManager.reportQuality, which forwards them to the configured
 * request callback. The factory gives each call its own listener with a sequential id. callStart
 * stamps the time and responseHeadersEnd records the HTTP status. callEnd or callFailed then
 * computes the elapsed milliseconds and reports. On failure the status is replaced by a code
 * derived from the exception.
 */
package com.galleza.common.network.domain;

import android.text.TextUtils;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

/**
 * Http request quality statistics utility class
 */
public class OkHttpEventListenerFactory implements EventListener.Factory {

    /**
     * Codes reported in place of an HTTP status when a call fails; UNKNOWN_EXCEPTION covers
     * exceptions that match no rule.
     */
    private static final int CONNECT_EXCEPTION = 1010;
    private static final int SOCKET_EXCEPTION = 1002;
    private static final int SOCKET_TIMEOUT_EXCEPTION = 1003;
    private static final int UNKNOWN_HOST_EXCEPTION = 1004;
    private static final int PROTOCOL_EXCEPTION = 1005;
    private static final int PORT_UNREACHABLE_EXCEPTION = 1006;
    private static final int NOROUTE_TO_HOST_EXCEPTION = 1007;
    private static final int UNKNOWN_EXCEPTION = -1;
    /**
     * Nanoseconds per millisecond, used to turn nanoTime differences into milliseconds.
     */
    private static final long UNIT_NANO = 1000000L;
    private static final int MALFORMED_URL_EXCEPTION = 1008;
    private static final int HTTP_RETRY_EXCEPTION = 1009;
    private static final int BIND_EXCEPTION = 1011;
    private static final int INVALID_RESPONSE_EXCEPTION = 1012;
    private static final int PERMISSION_DENIED_EXCEPTION = 1013;
    private static final int REQ_CANCEL_EXCEPTION = 1001;
    /**
     * Shared by every listener this factory creates; getAndIncrement hands out 0, 1, 2 and so on.
     */
    private final AtomicLong mCallId = new AtomicLong(0L);

    @Override
    public EventListener create(Call call) {
        long curCall = mCallId.getAndIncrement();
        // The host is captured once at creation and reported for every event of this call.
        return new OkHttpEventListener(call.request().url().host(), curCall);
    }

    public static class OkHttpEventListener extends EventListener {

        private final long mCallId;
        private final String mHost;
        private long mCallStart;
        /**
         * Stays 0 if the call ends before any response headers arrive.
         */
        private int mRespCode;

        public OkHttpEventListener(String host, long curCall) {
            super();
            mHost = host;
            mCallId = curCall;
        }

        @Override
        public void callEnd(Call call) {
            super.callEnd(call);
            // Example: a start at 5,000,000 ns and an end at 17,500,000 ns give 12 ms; integer
            // division truncates the rest.
            long cost = (System.nanoTime() - mCallStart) / UNIT_NANO;
            DomainManager.getInstance().reportQuality(mHost, cost, mRespCode);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            super.callFailed(call, ioe);
            long cost = (System.nanoTime() - mCallStart) / UNIT_NANO;
            // The error code overwrites any HTTP status recorded earlier.
            mRespCode = getErrorCoder(ioe);
            DomainManager.getInstance().reportQuality(mHost, cost, mRespCode);
        }

        @Override
        public void callStart(Call call) {
            super.callStart(call);
            mCallStart = System.nanoTime();
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            super.responseHeadersEnd(call, response);
            mRespCode = response.code();
        }
    }

    /**
     * Order matters: ConnectException, PortUnreachableException, NoRouteToHostException and
     * BindException extend SocketException, so they are tested first. A ConnectException therefore
     * maps to 1010, not 1002.
     */
    private static int getErrorCoder(IOException ioe) {
        if (ioe instanceof ConnectException) {
            return CONNECT_EXCEPTION;
        } else if (ioe instanceof SocketTimeoutException) {
            return SOCKET_TIMEOUT_EXCEPTION;
        } else if (ioe instanceof UnknownHostException) {
            return UNKNOWN_HOST_EXCEPTION;
        } else if (ioe instanceof ProtocolException) {
            return PROTOCOL_EXCEPTION;
        } else if (ioe instanceof PortUnreachableException) {
            return PORT_UNREACHABLE_EXCEPTION;
        } else if (ioe instanceof NoRouteToHostException) {
            return NOROUTE_TO_HOST_EXCEPTION;
        } else if (ioe instanceof MalformedURLException) {
            return MALFORMED_URL_EXCEPTION;
        } else if (ioe instanceof HttpRetryException) {
            return HTTP_RETRY_EXCEPTION;
        } else if (ioe instanceof BindException) {
            return BIND_EXCEPTION;
        } else if (ioe instanceof SocketException) {
            return SOCKET_EXCEPTION;
        } else if (ioe != null) {
            String exMessage = ioe.getMessage();
            if (!TextUtils.isEmpty(exMessage) && exMessage != null) {
                if (exMessage.contains("Canceled")) {
                    return REQ_CANCEL_EXCEPTION;
                }
                if (exMessage.contains("Invalid Response")) {
                    return INVALID_RESPONSE_EXCEPTION;
                }
                if (exMessage.contains("Permission Denied Response")) {
                    return PERMISSION_DENIED_EXCEPTION;
                }
            }
        }
        // Also returned for a null exception or one with an empty message.
        return UNKNOWN_EXCEPTION;
    }
}
