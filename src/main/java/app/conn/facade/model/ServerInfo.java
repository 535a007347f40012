/*
 * Plain holder for an app key, app secret and app version, with no behavior.
 */
package app.conn.facade.model;

public class ServerInfo {
    public String appKey;
    public String appSecret;
    public String appVersion;
}
