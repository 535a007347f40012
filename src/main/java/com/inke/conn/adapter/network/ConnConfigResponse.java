package com.inke.conn.adapter.network;

import java.util.List;

/**
 * The connection settings that ConfigRefresher fetches: server addresses ("ip:port"), HTTP backup
 * addresses and timeouts in seconds.
 */
public class ConnConfigResponse {
    public List<String> single_ips;
    public String[] single_backup_uri;
    public int connect_timeout;
    public int handshake_timeout;
    public int login_timeout;
    public int heartbeat_interval;
    public int subscribe_timeout;
    /**
     * These two timeouts apply to the HTTP backup addresses in single_backup_uri.
     */
    public int backup_connect_timeout;
    public int backup_read_timeout;
}
