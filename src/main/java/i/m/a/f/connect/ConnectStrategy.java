package i.m.a.f.connect;

import app.conn.core.Connection2;

import l.a.a.c;

public interface ConnectStrategy {

    boolean isConnecting();

    void cancel();

    void connect(c bootstrap, Connection2 callback);

    l.a.c.c getActiveConnection();
}
