/*
 * Holds persisted integer connection timeout settings as shared ConfigItem constants and refreshes
 * them from a ConnConfig in one call. Each item lives in MMKV under its own key, and all of them
 * use the same validator. applyConfig writes each config field through ConfigItem.setValue, which
 * drops any value the validator rejects. It then calls ConfigChangeNotifier.notifyChanged once,
 * after all eight writes.
 */
package net.garmeren.host;

import com.quavatro.ingkee.conn.config.ConnConfig;

import net.garmeren.config.ConfigChangeNotifier;
import net.garmeren.setting.ConfigItem;
import net.garmeren.setting.Validator;

public class ConnTimeouts {

    /**
     * Accepts 1 through 99 only, so a config value of 0 or 100 is skipped by setValue and whatever
     * was stored before stays in place.
     */
    public static final Validator<Integer> timeoutValidator = value -> value > 0 && value < 100;

    public static final ConfigItem uaConnect = new ConfigItem("inke.conn.timeout-ua-connect", 10, timeoutValidator);
    public static final ConfigItem uaHandshake = new ConfigItem("inke.conn.timeout-ua-handshake", 10, timeoutValidator);
    public static final ConfigItem uaLogin = new ConfigItem("inke.conn.timeout-ua-login", 10, timeoutValidator);

    public static final ConfigItem ignoreInterval = new ConfigItem("inke.conn.timeout-ignore-interval", 10, timeoutValidator);

    public static final ConfigItem saConnect = new ConfigItem("inke.conn.timeout-sa-connect", 10, timeoutValidator);
    public static final ConfigItem saSubscribe = new ConfigItem("inke.conn.timeout-sa-subscribe", 10, timeoutValidator);

    public static final ConfigItem saHttpConnectTimeout = new ConfigItem("inke.conn.timeout-sa-http-connect-timeout", 5, timeoutValidator);
    public static final ConfigItem saHttpReadTimeout = new ConfigItem("inke.conn.timeout-sa-http-read-timeout", 100, timeoutValidator);

    public static void applyConfig(ConnConfig config) {

        saConnect.setValue(config.saconnect_timeout);
        saSubscribe.setValue(config.subscribe_timeout);

        saHttpConnectTimeout.setValue(config.sa_backup_connect_timeout);
        saHttpReadTimeout.setValue(config.sa_backup_readtimeout);

        // ignoreInterval is fed from the heartbeat interval field of the config, not from one of
        // its timeout fields.
        ignoreInterval.setValue(config.heartbeat_interval);

        uaConnect.setValue(config.uaconnect_timeout);
        uaHandshake.setValue(config.handshake_timeout);
        uaLogin.setValue(config.ua_login_timeout);

        ConfigChangeNotifier.notifyChanged();
    }
}
