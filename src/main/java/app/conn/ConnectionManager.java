/*
 * Process-wide access point to the connection settings: init checks a ConnectionConfig and stores
 * it on the single INSTANCE, and every static getter reads through getConfig. getConfig throws
 * IllegalStateException until init has run. Provider-backed getters call their supplier on each
 * request and fail a state check when none is configured. createConnection hands the uid to the
 * configured factory, so replacing connectionFactory changes which LongConnection is built.
 */
package app.conn;

import android.content.Context;

import app.conn.link.channel.addr.ConnAddr;
import app.conn.core.LongConnection;
import app.sdk.conn.channel.module.validate.CryptoInfo;
import i.m.a.f.crypto.CryptoKeyHolder;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt64;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.Logger;
import net.garmeren.util.LogFacade;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONObject;


public class ConnectionManager {
    public final static ConnectionManager INSTANCE = new ConnectionManager();
    /**
     * Shared single-thread scheduler, returned only when the config sets no schedulerExecutor.
     */
    public static final ScheduledExecutorService defaultScheduler = Executors.newSingleThreadScheduledExecutor();

    public ConnectionConfig config;

    /**
     * Delegates to config.connectionFactory; with DEFAULT_FACTORY this yields a DefaultConnection
     * carrying a ConnStats listener.
     */
    public static LongConnection createConnection(UInt64 uid) {
        LogFacade.debug("ConnectionManager", "createUa() called with: uid = [" + uid + "]");
        return getConfig().connectionFactory.createConnection(uid);
    }

    public static ScheduledExecutorService getDefaultScheduler() {
        final ScheduledExecutorService executorService = getConfig().schedulerExecutor;
        return executorService == null ? defaultScheduler : executorService;
    }

    public static UInt32 getIdentity() {
        return getConfig().identity;
    }

    /**
     * The supplier is called on every request, so each caller gets the provider's current JSON
     * rather than a cached copy.
     */
    public static JSONObject getRawConfig() {
        final Supplier<JSONObject> provider = getConfig().configProvider;
        CoreUtils.checkStateWithMessage(provider != null, "没有配置原子信息");
        return provider.get();
    }

    public static ConnectionConfig getConfig() {
        final ConnectionConfig config = getInstance().config;
        if (config == null) {
            throw new IllegalStateException("还没有对长链接进行配置");
        }
        return config;
    }

    public static int getConnectTimeout() {
        return getConfig().connectTimeout;
    }

    public static int getHeartbeatInterval() {
        return getConfig().heartbeatInterval;
    }

    public static int getHandshakeTimeout() {
        return getConfig().handshakeTimeout;
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public static Logger getLogger() {
        return getConfig().logger;
    }

    public static int getRetryCount() {
        return getConfig().retryCount;
    }

    public static int getLoginTimeout() {
        return getConfig().loginTimeout;
    }


    /**
     * LongConnection.getDefaultAddress reads through here, so a missing ipProvider fails there as
     * well.
     */
    public static ConnAddr getServerAddress() {
        final Supplier<ConnAddr> provider = getConfig().ipProvider;
        CoreUtils.checkStateWithMessage(provider != null, "没有配置ip");
        return provider.get();
    }


    public static CryptoKeyHolder getRsaManager() {
        final CryptoKeyHolder keyManager = getConfig().rsaManager;
        CoreUtils.checkStateWithMessage(keyManager != null, "rsaManager == null");
        return keyManager;
    }

    public static int getWriteTimeout() {
        return getConfig().writeTimeout;
    }

    public static boolean isDebug() {
        return getConfig().debug;
    }

    /**
     * Each call applies the configured signing function to the CryptoInfo; nothing is cached.
     */
    public static String sign(CryptoInfo cryptoInfo) {
        final Function<CryptoInfo, String> signer = getConfig().signer;
        CoreUtils.checkStateWithMessage(signer != null, "没有配置身份校验sign");
        return signer.apply(cryptoInfo);
    }

    /**
     * Checks run before the store, so a failed check leaves any earlier config in place. Example:
     * the defaults retryCount 10 and heartbeatInterval 200 pass, while heartbeatInterval 10 with
     * retryCount 10 fails checkState. Calling init again replaces the config for all later getter
     * calls.
     */
    public void init(Context context, ConnectionConfig config) {
        CoreUtils.checkArgument(context != null);
        CoreUtils.checkArgument(config.retryCount > 0);
        CoreUtils.checkState(config.heartbeatInterval > config.retryCount);
        this.config = config;
    }
}
