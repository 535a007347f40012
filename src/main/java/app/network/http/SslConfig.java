/*
 * Holds an SSLSocketFactory in one public mutable field.
 */
package app.network.http;

import javax.net.ssl.SSLSocketFactory;

public class SslConfig {
    public SSLSocketFactory sslSocketFactory;
}
