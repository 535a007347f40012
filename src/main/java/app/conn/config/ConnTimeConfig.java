/*
 * Stores connection timing settings as ints in one private SharedPreferences file named
 * "Connection_Time", each wrapped by an IntConfig that pairs a key, a default and a validator.
 * Reads fall back to the default when the stored value fails validation, and writes quietly drop
 * invalid values. applySettings pushes a batch of new values and skips non-positive ones and ones
 * equal to the current reading. The static configs are built when the class loads, so
 * ConnSdk.getContext() must already return a usable context before this class is first touched.
 */
package app.conn.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.ConnSdk;
import java.util.function.Predicate;

/**
 * 连接配置项
 */
public class ConnTimeConfig {

    /***************
     * 内部结构
     **************/
    public static class IntConfig {
        public final String key;
        public final int defaultValue;
        public final Predicate<Integer> validator;
        public final SharedPreferences prefs;

        public IntConfig(String key, int defaultValue, Predicate<Integer> validator) {
            // Every IntConfig opens the same "Connection_Time" file, so all keys live in one
            // shared preferences store.
            this.prefs = ConnSdk.getContext().getSharedPreferences("Connection_Time", Context.MODE_PRIVATE);
            this.key = key;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        // 存储值无效时返回默认值
        public int getValue() {
            // A missing key yields defaultValue, and so does a stored value the validator rejects,
            // e.g. 0 or 150 under percentValidator.
            int value = prefs.getInt(key, defaultValue);
            return validator.test(value) ? value : defaultValue;
        }

        public void setValue(int value) {
            // A rejected value is dropped with no error, so the caller cannot tell the write was
            // skipped; setValue(0) keeps the old value.
            if(!validator.test(value))
                return;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following getValue already sees the new value.
            prefs.edit().putInt(key, value).apply();
        }
    }

    // 有效区间 1-100
    public static final Predicate<Integer> percentValidator = (i) -> i > 0 && i <= 100;
    /**
     * All seven configs share percentValidator, so each value is limited to 1..100 whatever its
     * unit; every default here lies inside that range.
     */
    public static final IntConfig connectTimeout = new IntConfig("connect", 10, percentValidator);
    public static final IntConfig handshakeTimeout = new IntConfig("handshake", 10, percentValidator);
    public static final IntConfig loginTimeout = new IntConfig("login", 10, percentValidator);
    public static final IntConfig heartbeatInterval = new IntConfig("heartbeat-interval", 10, percentValidator);
    public static final IntConfig subscribeTimeout = new IntConfig("subscribe", 10, percentValidator);
    public static final IntConfig httpBackConnTimeout = new IntConfig("http_back_conn_timeout", 5, percentValidator);
    public static final IntConfig httpBackReadTimeout = new IntConfig("http_back_read_timeout", 100, percentValidator);

    /***************
     * 更新设置：仅写入为正且与当前值不同的值
     **************/
    public static void applySettings(int defaultHeartbeat,
                                     int defaultConnect,
                                     int defaultHandshake,
                                     int defaultLogin,
                                     int defaultSubscribe,
                                     int httpBackConnTimeout,
                                     int httpBackReadTimeout){
        // 有效性检查应该包含在配置内

        if(defaultHeartbeat > 0 && ConnTimeConfig.heartbeatInterval.getValue() != defaultHeartbeat)
            ConnTimeConfig.heartbeatInterval.setValue(defaultHeartbeat);

        // The > 0 test only filters zero and negatives; values above 100 pass here and are then
        // dropped by setValue. Because getValue already substitutes the default, passing 10 for
        // connect with nothing stored reads back 10 and writes nothing.
        if(defaultConnect > 0 && ConnTimeConfig.connectTimeout.getValue() != defaultConnect)
            ConnTimeConfig.connectTimeout.setValue(defaultConnect);

        if(defaultHandshake > 0 && ConnTimeConfig.handshakeTimeout.getValue() != defaultHandshake)
            ConnTimeConfig.handshakeTimeout.setValue(defaultHandshake);

        if (defaultLogin > 0 && ConnTimeConfig.loginTimeout.getValue() != defaultLogin)
            ConnTimeConfig.loginTimeout.setValue(defaultLogin);

        if (defaultSubscribe > 0 && ConnTimeConfig.subscribeTimeout.getValue() != defaultSubscribe)
            ConnTimeConfig.subscribeTimeout.setValue(defaultSubscribe);

        if (httpBackConnTimeout > 0 && ConnTimeConfig.httpBackConnTimeout.getValue() != httpBackConnTimeout)
            ConnTimeConfig.httpBackConnTimeout.setValue(httpBackConnTimeout);

        if (httpBackReadTimeout > 0 && ConnTimeConfig.httpBackReadTimeout.getValue() != httpBackReadTimeout)
            ConnTimeConfig.httpBackReadTimeout.setValue(httpBackReadTimeout);
    }
}
