/*
 * Sets up the long-connection SDK as a process-wide singleton. A caller gets a ConfigBuilder from
 * newBuilder, sets at least the session and a config provider, then calls build, which goes
 * through init to initialize. initialize stores the Application, copies builder values and
 * ConnTimeConfig timeouts into a ConnectionConfig, and hands that to ConnectionManager. Hosts are
 * picked round-robin from IpManager each time an address is requested, so applyConfig can change
 * hosts, backup HTTP URIs and timing settings after startup. The class also keeps Subscriber
 * objects keyed by subscribe id and forwards listener registration to MsgCenter.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.inke.conn.core.rsa.InKeRsaManager;

import app.conn.ConnectionConfig;
import app.conn.ConnectionManager;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.addr.ConnAddr;
import i.m.a.f.connect.ParallelConnectStrategy;
import i.m.a.f.connect.SimpleConnectStrategy;
import app.sdk.conn.channel.msg.Listener;
import app.sdk.conn.channel.msg.MsgCenter;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt64;
import net.garmeren.util.Logger;
import app.conn.core.LongConnection;
import app.conn.core.ConnectionFactory;
import app.conn.core.ConnectionHolder;
import app.conn.link.core.DefaultConnection;
import conn.stats.ConnStats;
import push.PushHandler;
import app.conn.core.subscribe.Subscriber;
import conn.httpback.HttpBackManager;
import app.conn.config.ConnTimeConfig;
import app.conn.config.IpManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.json.JSONObject;

public class ConnSdk {

    public static final ConnSdk INSTANCE = new ConnSdk();

    public static ConnSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null until initialize has stored the Application.
     */
    public static Context getContext() {
        return getInstance().application;
    }

    public ConfigBuilder newBuilder() {
        return new ConfigBuilder(this);
    }

    public static void init(ConnSdk connSdk, Application application, ConfigBuilder connBuilder) {
        connSdk.initialize(application, connBuilder);
    }

    public ConnectionHolder getDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new ConnectionHolder();
        }
        return dispatcher;
    }

    public Application application;
    public ConnectionHolder dispatcher;

    /* simple load balance */

    public AtomicInteger roundRobinIndex = new AtomicInteger(0);

    /**
     * Picks the next address round-robin over IpManager's current list, or returns null when the
     * list is null or empty. The counter is incremented before the modulo, so with 3 hosts the
     * first calls return indices 1, 2, 0, 1. The list is fetched on every call, so hosts replaced
     * by applyConfig are used from the next pick on.
     */
    private ConnAddr nextHost() {
        List<ConnAddr> hosts = IpManager.getHosts();
        if (hosts == null || hosts.size() < 1) {
            return null;
        }
        int index = roundRobinIndex.incrementAndGet() % hosts.size();
        return hosts.get(index);
    }

    /**
     * Non-static builder bound to the ConnSdk passed in, with public fields. The default factory
     * reads useHttpPoster and interceptors each time it creates a connection, not when the builder
     * is made, so changes made later still affect connections created afterwards.
     */
    public class ConfigBuilder {

        public ConnSdk connSdk;

        public UInt32 session;
        public Logger policy = Logger.DEFAULT;
        /**
         * The default provider throws IllegalStateException when called, so callers must supply
         * their own through setConfigProvider.
         */
        public Supplier<JSONObject> configProvider = new Supplier<JSONObject>() {
            @Override
            public JSONObject get() {
                throw new IllegalStateException("配置原子参数~，需要自行实现");
            }
        };
        /**
         * Builds a DefaultConnection per session and attaches listeners in a fixed order: connect
         * strategy, ConnStats, the shared PushHandler, then interceptors in the order they were
         * added. The PushHandler singleton is pointed at each newly created connection, so it
         * follows the most recent one.
         */
        public ConnectionFactory connFactory = new ConnectionFactory() {
            @Override
            public LongConnection createConnection(UInt64 session) {
                LongConnection conn = new DefaultConnection(session);
                /* 注册为不同类型的连接器 */
                conn.setConnectionState(useHttpPoster ? new ParallelConnectStrategy() : new SimpleConnectStrategy());
                // 统计状态
                conn.addListener(new ConnStats("Connection"));
                // 推送消息处理
                PushHandler handler = PushHandler.getInstance();
                handler.setClient(conn);
                conn.addListener(handler);
                // 拦截器扩展
                if (interceptors != null) {
                    for (ChannelListener listener : interceptors) {
                        conn.addListener(listener);
                    }
                }
                return conn;
            }
        };

        public boolean useHttpPoster = false;

        public List<ChannelListener> interceptors = null;

        public ConfigBuilder(ConnSdk connSdk) {
            this.connSdk = connSdk;
        }

        public UInt32 getSession() {
            return session;
        }

        public Supplier<JSONObject> getConfigProvider() {
            return configProvider;
        }

        public ConnectionFactory getConnFactory() {
            return connFactory;
        }

        public Logger getPolicy() {
            return policy;
        }

        public void build(Application application) {
            init(connSdk, application, this);
        }

        /**
         * The list is created on first use as a CopyOnWriteArrayList, so the factory can iterate
         * it while more interceptors are added. Duplicate listeners are kept and attached once per
         * entry.
         */
        public ConfigBuilder addInterceptor(ChannelListener listener) {
            if (interceptors == null) {
                interceptors = new CopyOnWriteArrayList<>();
            }
            interceptors.add(listener);
            return this;
        }

        public ConfigBuilder setSession(UInt32 session) {
            this.session = session;
            return this;
        }

        public ConfigBuilder setConfigProvider(Supplier<JSONObject> configProvider) {
            this.configProvider = configProvider;
            return this;
        }

        public ConfigBuilder setPolicy(Logger policy) {
            this.policy = policy;
            return this;
        }
    }

    /**
     * Throws IllegalStateException when no session was set, after application is already stored
     * but before ConnectionManager is touched. ConnTimeConfig values are multiplied by 1000, so a
     * setting of 10 becomes 10000.
     */
    public final void initialize(Application application, ConfigBuilder connBuilder) {
        this.application = application;

        UInt32 session = connBuilder.getSession();
        if (session == null) {
            throw new IllegalStateException("apkSession is null~");
        }

        ConnectionConfig conf = new ConnectionConfig(session);

        conf.connectionFactory = connBuilder.getConnFactory();
        conf.rsaManager = new InKeRsaManager(application);
        conf.connectTimeout = (ConnTimeConfig.connectTimeout.getValue() * 1000);
        conf.retryCount = (ConnTimeConfig.heartbeatInterval.getValue());
        conf.handshakeTimeout = (ConnTimeConfig.handshakeTimeout.getValue() * 1000);
        conf.loginTimeout = (ConnTimeConfig.loginTimeout.getValue() * 1000);
        conf.writeTimeout = (ConnTimeConfig.subscribeTimeout.getValue() * 1000);
        conf.heartbeatInterval = 120;
        // The lambda defers host selection to each call instead of fixing one address now.
        conf.ipProvider = () -> nextHost();
        conf.configProvider = connBuilder.getConfigProvider();
        conf.logger = connBuilder.getPolicy();

        ConnectionManager.getInstance().init(application, conf);
    }

    /**
     * A null config is ignored. Hosts and backup URIs are pushed first, then all seven numeric
     * settings go in one applySettings call. A null or empty backupUris array leaves the stored
     * URIs unchanged.
     */
    public void applyConfig(RemoteConfig config) {
        if (config == null) return;

        IpManager.updateHosts(config.hosts);
        // 初始化HttpBackup
        HttpBackManager.setBackupUris(config.backupUris);
        /* apply config parameters */
        ConnTimeConfig.applySettings(
                config.connectTimeout,
                config.readTimeout,
                config.writeTimeout,
                config.pingInterval,
                config.reconnectInterval,
                config.maxRetries,
                config.pollInterval
        );
    }

    /* 订阅本地对象托管 */
    public Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();

    public Map<String, Subscriber> getSubscribers() {
        return subscribers;
    }

    public void subscribe(String subscribeId, String messageType, Listener listener) {
        MsgCenter.getInstance().register(subscribeId, messageType, listener);
    }

    /**
     * Returns false without starting anything when the id is already present. Otherwise the new
     * Subscriber is started before it is put into the map.
     */
    public boolean registerSubscriber(String subscribeId) {
        Subscriber subscriber = subscribers.get(subscribeId);
        if (subscriber != null) return false;
        subscriber = new Subscriber(subscribeId);
        subscriber.start();
        subscribers.put(subscribeId, subscriber);
        return true;
    }

    public void removeListener(Listener listener) {
        MsgCenter.getInstance().unregister(listener);
    }

    /**
     * Removal from the map comes first, so a second call for the same id returns false instead of
     * stopping the subscriber again.
     */
    public boolean removeSubscriber(String subscribeId) {
        Subscriber subscriber = subscribers.remove(subscribeId);
        if (subscriber == null) return false;
        subscriber.stop();
        return true;
    }

    public static class RemoteConfig {
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;
        public int pingInterval;
        public int reconnectInterval;
        public int maxRetries;
        public int pollInterval;
        public List<ConnAddr> hosts;
        public String[] backupUris;
    }
}
