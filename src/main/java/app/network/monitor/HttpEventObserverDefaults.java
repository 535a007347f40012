/*
 * Gives every HttpEventObserver callback an empty static body, one per OkHttp call event, each
 * taking the observer first and then the same arguments OkHttp's EventListener passes for that
 * event. Since every body is empty, calling any of them changes no state and returns nothing. They
 * impose no call order themselves, though the names follow OkHttp's sequence from call start
 * through the DNS, connect, TLS, request and response phases to call end or failure.
 */
package app.network.monitor;

import com.quavatro.ingkee.network.quality.observer.HttpEventObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Default no-op implementations of the HttpEventObserver callbacks.
 */
public final class HttpEventObserverDefaults {

        public static void callStart(HttpEventObserver observer, Call call) {
        }

        public static void dnsStart(HttpEventObserver  observer, Call call, String domainName) {
        }

        /**
         * In OkHttp's flow the address list is what DNS resolved for domainName; this body ignores
         * it.
         */
        public static void dnsEnd(HttpEventObserver  observer, Call call, String domainName, List<InetAddress> inetAddressList) {
        }

        public static void connectStart(HttpEventObserver observer, Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        }

        public static void connectEnd(HttpEventObserver observer,
                               Call call,
                               InetSocketAddress inetSocketAddress,
                               Proxy proxy,
                               Protocol protocol) {
        }

        /**
         * Mirrors OkHttp's connectFailed, where protocol can be null because the failure may come
         * before a protocol is negotiated; the exception is dropped here.
         */
        public static void connectFailed(HttpEventObserver observer,
                                  Call call,
                                  InetSocketAddress inetSocketAddress,
                                  Proxy proxy,
                                  Protocol protocol,
                                  IOException ioe) {
        }

        public static void secureConnectStart(HttpEventObserver observer, Call call) {
        }

        public static void secureConnectEnd(HttpEventObserver observer, Call call, Handshake handshake) {
        }

        public static void connectionAcquired(HttpEventObserver observer, Call call, Connection connectionBase) {
        }

        public static void connectionReleased(HttpEventObserver observer, Call call, Connection connectionBase) {
        }

        public static void requestHeadersStart(HttpEventObserver observer, Call call) {
        }

        public static void requestHeadersEnd(HttpEventObserver observer, Call call, Request request) {
        }

        public static void requestBodyStart(HttpEventObserver observer, Call call) {
        }

        /**
         * bytes is the request body size OkHttp reports once the body is written; nothing is
         * recorded.
         */
        public static void requestBodyEnd(HttpEventObserver observer, Call call, long bytes) {
        }

        public static void responseHeadersStart(HttpEventObserver observer, Call call) {
        }

        public static void responseHeadersEnd(HttpEventObserver observer,
                                       Call call,
                                       Response response) {
        }

        public static void responseBodyStart(HttpEventObserver observer, Call call) {
        }

        public static void responseBodyEnd(HttpEventObserver  observer,
                                    Call call,
                                    long bytes) {
        }

        public static void callEnd(HttpEventObserver observer, Call call) {
        }

        /**
         * In OkHttp's sequence callFailed takes the place of callEnd for a failed call, so an
         * observer sees one or the other.
         */
        public static void callFailed(HttpEventObserver observer, Call call, IOException ioe) {
        }
}
