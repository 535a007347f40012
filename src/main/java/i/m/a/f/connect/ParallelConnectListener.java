package i.m.a.f.connect;

import app.conn.core.Connection2;
import net.garmeren.client.core.address.ConnAddr;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import l.a.c.g_2;
import l.a.f.s.p_2;
import l.a.f.s.q_2;

public final class ParallelConnectListener implements q_2 {

    public final ParallelConnectStrategy strategy;
    public final AtomicBoolean connected;
    public final ConnAddr address;
    public final List connections;
    public final g_2 connection;
    public final Connection2 callback;
    public final long startTime;
    public final AtomicInteger failCount;
    public final List errors;
    public final int total;

    public ParallelConnectListener(ParallelConnectStrategy strategy, AtomicBoolean connected, ConnAddr address, List connections, g_2 connection, Connection2 callback, long startTime, AtomicInteger failCount, List errors, int total) {
        this.strategy = strategy;
        this.connected = connected;
        this.address = address;
        this.connections = connections;
        this.connection = connection;
        this.callback = callback;
        this.startTime = startTime;
        this.failCount = failCount;
        this.errors = errors;
        this.total = total;
    }

    @Override
    public final void a(p_2 future) {
        strategy.handleResult(connected, address, connections, connection, callback, startTime, failCount, errors, total, future);
    }
}
