/*
 * Contract for opening a connection from a Bootstrap, reporting to a LongConnection callback, and
 * then cancelling or querying that connection.
 */
package i.m.a.f.connect;

import app.conn.core.LongConnection;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;

public interface ConnectStrategy {

    boolean isConnecting();

    void cancel();

    void connect(Bootstrap bootstrap, LongConnection callback);

    Channel getActiveConnection();
}
