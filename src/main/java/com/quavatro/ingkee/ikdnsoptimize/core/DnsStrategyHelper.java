/*
 * Switches DNS handling between a plain mode and an adaptive mode that reacts to request timeouts.
 * The singleton's apply first tears down the current strategy with abolish, then stores and adopts
 * the new one. Adopting the adaptive strategy registers a factory with HttpEventListener. Its
 * observers remember the server IP of their call. On a socket timeout to the IP that AppPingHelper
 * selected for that host, they ask AppPingHelper to remove it and stop new requests on pooled
 * connections to that IP through reflection.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import android.util.Log;

import com.quavatro.ingkee.network.quality.HttpEventListener;
import com.quavatro.ingkee.network.quality.observer.HttpEventObserver;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.Deque;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.connection.RealConnection;

public class DnsStrategyHelper {
    private static final String TAG = "DnsStrategyHelper";
    // 默认策略，不关闭http长连接
    public static final int STRATEGY_NORMAL = 1;
    // 自适应策略，请求超时后不再复用该IP的http长连接
    public static final int STRATEGY_ADAPTION = 2;

    private final static DnsStrategyHelper sInstance = new DnsStrategyHelper();

    private DnsStrategyHelper() {
    }

    /**
     * Starts at 0, which is neither valid value, so the first apply with 1 or 2 always goes ahead
     * and abolish(0) does nothing; volatile so observers running on network threads read the
     * latest value.
     */
    private volatile int mStrategy;
    /**
     * Set only while the adaptive strategy is active, so abolish can unregister the same instance
     * that adopt registered.
     */
    private HttpEventObserver.Factory mHttpEventObserverFactory;

    public static DnsStrategyHelper getInstance() {
        return sInstance;
    }

    /**
     * 设置策略
     *
     * @param strategy 1-普通模式， 2-自适应模式
     */
    public void apply(int strategy) {
        // Values such as 0 or 3 are logged and the current strategy is kept unchanged.
        if (!isValidStrategy(strategy)) {
            Log.e(TAG, "no such strategy, your strategy: " + strategy);
            return;
        }

        // 当前生效的策略没有改变
        if (mStrategy == strategy) {
            return;
        }

        // The order matters: abolish must see the old value before it is overwritten. For example,
        // switching from 2 to 1 unregisters the factory, and then adopt(1) falls through to
        // default and registers nothing.
        abolish(mStrategy);
        mStrategy = strategy;
        adopt(mStrategy);
    }

    private void adopt(int strategy) {
        switch (strategy) {
            case STRATEGY_ADAPTION: {
                // Each observer returned here keeps its own mIpAddress, which is the last server
                // address seen for its call.
                mHttpEventObserverFactory = new HttpEventObserver.Factory() {
                    @Override
                    public HttpEventObserver create(Call call) {
                        return new HttpEventObserver() {
                            private String mIpAddress;

                            @Override
                            public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
                                // When the DNS switch is off, the observer ignores the event and
                                // records nothing.
                                if (!DnsConfigHelper.getInstance().isEnableDNS()) {
                                    return;
                                }

                                // Checked again at event time because an observer created under
                                // the adaptive strategy can outlive a switch back to normal; after
                                // such a switch it stops acting.
                                if (mStrategy == STRATEGY_ADAPTION) {
                                    mIpAddress = getAddress(inetSocketAddress);
                                }
                            }

                            @Override
                            public void connectionAcquired(Call call, Connection connection) {
                                if (!DnsConfigHelper.getInstance().isEnableDNS()) {
                                    return;
                                }

                                if (mStrategy == STRATEGY_ADAPTION) {
                                    // This overwrites any address recorded by connectFailed, so
                                    // when a retry connects to a different IP, callFailed works
                                    // with the IP of the connection actually acquired.
                                    mIpAddress = getAddress(connection);
                                }
                            }

                            @Override
                            public void callFailed(Call call, IOException e) {
                                if (!DnsConfigHelper.getInstance().isEnableDNS()) {
                                    return;
                                }

                                if (mStrategy == STRATEGY_ADAPTION) {
                                    // Only timeouts count; any other IOException leaves the host's
                                    // selected IP and the pool untouched.
                                    if (e instanceof SocketTimeoutException) {
                                        String host = getHost(call);
                                        // Nothing changes unless the timed-out IP is the one
                                        // AppPingHelper currently selects for this host.
                                        if (AppPingHelper.getInstance().isSelectedHostIp(host, mIpAddress)) {
                                            AppPingHelper.getInstance().removeHostIp(host, mIpAddress);
                                            markNoNewStreams(mIpAddress);
                                        }
                                    }
                                }
                            }

                            // Returns null at the first missing link in call, request and URL
                            // instead of throwing.
                            private String getHost(Call call) {
                                if (call == null) {
                                    return null;
                                }

                                if (call.request() == null) {
                                    return null;
                                }

                                if (call.request().url() == null) {
                                    return null;
                                }

                                return call.request().url().host();
                            }

                            private String getAddress(Connection connection) {
                                return connection.route() != null
                                        ? getAddress(connection.route().socketAddress())
                                        : null;
                            }

                            private String getAddress(InetSocketAddress inetSocketAddress) {
                                return inetSocketAddress != null && inetSocketAddress.getAddress() != null
                                        ? inetSocketAddress.getAddress().getHostAddress()
                                        : null;
                            }

                            /**
                             * 将连接池中指向目标IP的连接 noNewStreams 标记为 true，表示这些连接不再允许新的请求
                             * 通过反射实现
                             */
                            private void markNoNewStreams(String targetIpAddress) {
                                OkHttpClient client = DnsConfigHelper.getInstance().getOkHttpClient();
                                if (client == null) {
                                    return;
                                }

                                ConnectionPool pool = client.connectionPool();
                                if (pool == null) {
                                    return;
                                }

                                Deque<RealConnection> connections;
                                try {
                                    // Looks up the pool's private field "connections" by name; if
                                    // the pool class has no such field, the exception lands in the
                                    // catch below.
                                    Field fieldConnections = pool.getClass().getDeclaredField("connections");
                                    fieldConnections.setAccessible(true);
                                    connections = (Deque<RealConnection>) fieldConnections.get(pool);
                                    for (RealConnection connection : connections) {
                                        if (connection == null) {
                                            continue;
                                        }

                                        String ip = getAddress(connection);
                                        if (ip == null) {
                                            continue;
                                        }

                                        if (ip.equals(targetIpAddress)) {
                                            // This only marks the connection: exchanges already
                                            // running on it continue, but the pool no longer hands
                                            // it to new requests.
                                            connection.setNoNewExchanges(true);
                                        }
                                    }
                                } catch (Throwable t) {
                                    // 反射出错直接清空pool
                                    pool.evictAll();
                                    t.printStackTrace();
                                }
                            }
                        };
                    }
                };
                // Stays registered until abolish removes this same factory.
                HttpEventListener.registerObserverFactory(mHttpEventObserverFactory);
                break;
            }
            default:
                break;
        }
    }

    private void abolish(int strategy) {
        switch (strategy) {
            case STRATEGY_ADAPTION: {
                HttpEventListener.unregisterObserverFactory(mHttpEventObserverFactory);
                mHttpEventObserverFactory = null;
                break;
            }
            default:
                break;
        }
    }

    private boolean isValidStrategy(int strategy) {
        return strategy == STRATEGY_NORMAL
                || strategy == STRATEGY_ADAPTION;
    }
}
