/*
 * Holds the settings that ConnectionManager.init checks and stores, and ConnectionManager's static
 * getters read these fields from the stored object. init keeps the object itself, so field changes
 * made after init show up in later getter calls.
 */
package app.conn;

import app.conn.link.channel.addr.ConnAddr;
import app.conn.core.LongConnection;
import app.conn.core.ConnectionFactory;
import app.conn.link.core.DefaultConnection;
import app.sdk.conn.channel.module.validate.CryptoInfo;
import conn.stats.ConnStats;
import i.m.a.f.crypto.CryptoKeyHolder;
import net.garmeren.types.UInt32;
import net.garmeren.util.Logger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONObject;


public class ConnectionConfig {
    /**
     * Default factory: builds a DefaultConnection for the given uid and attaches a ConnStats
     * listener tagged with that class's simple name.
     */
    public final static ConnectionFactory DEFAULT_FACTORY = (uid) -> {
        final LongConnection connection = new DefaultConnection(uid);
        connection.addListener(new ConnStats(DefaultConnection.class.getSimpleName()));
        return connection;
    };
    public final UInt32 identity;
    public Logger logger = Logger.DEFAULT;
    public boolean debug = false;
    /**
     * These provider fields start as null. ConnectionManager's accessors for configProvider,
     * ipProvider, signer and rsaManager fail a state check while they are null. A null
     * schedulerExecutor instead falls back to the manager's shared scheduler.
     */
    public Supplier<JSONObject> configProvider;
    public Supplier<ConnAddr> ipProvider;
    public ScheduledExecutorService schedulerExecutor;
    public int retryCount = 10;
    /**
     * Passed to Netty as CONNECT_TIMEOUT_MILLIS, so the value is in milliseconds.
     */
    public int connectTimeout = 5000;
    public int handshakeTimeout = 5000;
    public int loginTimeout = 5000;
    public int writeTimeout = 5000;
    /**
     * ConnectionManager.init requires this to be greater than retryCount; LongConnection uses it as
     * the read timeout in seconds.
     */
    public int heartbeatInterval = 200;
    public Function<CryptoInfo, String> signer;
    public CryptoKeyHolder rsaManager;
    public ConnectionFactory connectionFactory = DEFAULT_FACTORY;

    public ConnectionConfig(UInt32 identity) {
        this.identity = identity;
    }
}
