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

/**
 * Per-call listener for the stages of one OkHttp call; each method takes the Call so one observer
 * can tell calls apart. Methods are named after OkHttp's EventListener callbacks, so the same
 * start/end ordering is expected.
 */
public interface HttpEventObserver {
  /**
   * Builds one observer per call, so per-call timing can live in observer fields.
   */
  public interface Factory {
    HttpEventObserver create(Call call);
  }

  void callStart(Call call);
  void dnsStart(Call call, String domainName);
  void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList);
  void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy);
  void secureConnectStart(Call call);
  void secureConnectEnd(Call call, Handshake handshake);
  void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol);
  /**
   * The failed attempt may be followed by another connectStart for the next address or proxy.
   */
  void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe);
  void connectionAcquired(Call call, Connection connection);
  void connectionReleased(Call call, Connection connection);
  void requestHeadersStart(Call call);
  void requestHeadersEnd(Call call, Request request);
  void requestBodyStart(Call call);
  void requestBodyEnd(Call call, long byteCount);
  void responseHeadersStart(Call call);
  void responseHeadersEnd(Call call, Response response);
  void responseBodyStart(Call call);
  void responseBodyEnd(Call call, long byteCount);
  void callEnd(Call call);
  /**
   * Ends the call in place of callEnd when an IOException stops it.
   */
  void callFailed(Call call, IOException ioe);
}
