/*
 * Declares no-op callbacks named after the stages of an OkHttp call: call start, DNS lookup,
 * connect, TLS handshake, connection acquire and release, request headers and body, response
 * headers and body, and end or failure. Implementers override only the stages they measure. The
 * nested Factory supplies an observer for a given Call.
 */
package com.quavatro.ingkee.network.quality.observer;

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

public interface HttpEventObserver {
  /**
   * Takes the Call itself, so an implementation can return an observer whose state belongs to that
   * one call.
   */
  public interface Factory {
    HttpEventObserver create(Call call);
  }

  /**
   * Every callback has an empty default body, so any stage an implementer does not override does
   * nothing.
   */
  default void callStart(Call call) {}
  default void dnsStart(Call call, String domainName) {}
  default void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {}
  default void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {}
  default void secureConnectStart(Call call) {}
  default void secureConnectEnd(Call call, Handshake handshake) {}
  default void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {}
  default void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {}
  default void connectionAcquired(Call call, Connection connection) {}
  default void connectionReleased(Call call, Connection connection) {}
  default void requestHeadersStart(Call call) {}
  default void requestHeadersEnd(Call call, Request request) {}
  default void requestBodyStart(Call call) {}
  /**
   * byteCount is the size of the request body that was written.
   */
  default void requestBodyEnd(Call call, long byteCount) {}
  default void responseHeadersStart(Call call) {}
  default void responseHeadersEnd(Call call, Response response) {}
  default void responseBodyStart(Call call) {}
  default void responseBodyEnd(Call call, long byteCount) {}
  /**
   * callEnd and callFailed are the two terminal callbacks; the failure one also carries the
   * IOException.
   */
  default void callEnd(Call call) {}
  default void callFailed(Call call, IOException ioe) {}
}
