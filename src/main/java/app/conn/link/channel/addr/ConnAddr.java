package app.conn.link.channel.addr;

import android.text.TextUtils;

/**
 * Host and port of a connection server; toString gives "host:port", the form the host caches store.
 */
public class ConnAddr {

    /**
     * Setting ("host:port") that points every connect attempt at one server, e.g. a replacement
     * server on this machine; the addresses from the config stay as they are.
     */
    public static final String SERVER_PROPERTY = "moca.conn.server";

    public final String host;
    public final int port;

    public ConnAddr(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static boolean isValid(ConnAddr address) {
        // The port must be 1 to 65535. A null or empty host is invalid too.
        return address != null && !TextUtils.isEmpty(address.host) && address.port > 0 && address.port < 65536;
    }

    /**
     * The address that the setting names, or the given one when the setting is unset or malformed.
     */
    public static ConnAddr withSetting(ConnAddr address) {
        String setting = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            return address;
        }
        // lastIndexOf lets the host hold colons, e.g. "::1:8080" gives host "::1" and port 8080.
        // Without a colon, substring(0, -1) throws and the given address is kept.
        int colon = setting.lastIndexOf(':');
        try {
            return new ConnAddr(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
        } catch (RuntimeException e) {
            return address;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnAddr other = (ConnAddr) o;
        return port == other.port && TextUtils.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same host text and port give the same hash.
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
