package app.base.core.config;

import android.text.TextUtils;

import com.galleza.common.network.domain.DomainManager;

/**
 * Resolves config keys to addresses with the domain config that DomainManager loads: a key is a
 * host key, optionally followed by a path ("App_HOST/api/appconfig/get_raw"), and resolves to that
 * host's address followed by the path. An unknown host resolves to null.
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Other names for INSTANCE; they all refer to one object.
     */
    public static final AppConfig instance = INSTANCE;

    public static final AppConfig settings = INSTANCE;

    private AppConfig() {
    }

    public static String getValue(String key) {
        // A null or empty key resolves to null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Only the first '/' splits, and the path keeps it: "App_HOST/api/x" gives host key
        // App_HOST and path "/api/x".
        int slash = key.indexOf('/');
        String hostKey = slash < 0 ? key : key.substring(0, slash);
        String path = slash < 0 ? "" : key.substring(slash);
        String host = DomainManager.getInstance().getDomainForKey(hostKey);
        if (host == null) {
            return null;
        }
        // Drops one doubled slash where host and path meet: "host/" plus "/api" gives "host/api".
        if (host.endsWith("/") && path.startsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }

    public static String getHost(String key) {
        return getValue(key);
    }

    public static String getHostUrl(String key) {
        return getValue(key);
    }

    public static String getUrl(String key) {
        return getValue(key);
    }

    public static String getString(String key) {
        return getValue(key);
    }

    public static String string(String key) {
        return getValue(key);
    }

    public String buildUrl(String key) {
        return getValue(key);
    }

    /**
     * The key's address, or the key itself while the domain list doesn't name its host yet (a first
     * start): IKNetworkManager resolves such a key when the request is made.
     */
    public String getServiceApiUrl(String key) {
        String url = getValue(key);
        return url != null ? url : key;
    }
}
