/*
 * Holds the state of one attempt in a parallel batch. When that attempt's connect future
 * completes, it passes all of that state to ParallelConnectStrategy.handleResult. Listeners from
 * the same batch share the connected flag, fail counter, error list and connection list. That
 * shared state is how the strategy picks one winner and detects that every attempt failed.
 */
package i.m.a.f.connect;

import app.conn.core.LongConnection;
import app.conn.link.channel.addr.ConnAddr;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class ParallelConnectListener implements GenericFutureListener<Future<Void>> {

    public final ParallelConnectStrategy strategy;
    /**
     * Shared by the whole batch; the first successful attempt flips it from false to true, so
     * later successes know they lost.
     */
    public final AtomicBoolean connected;
    public final ConnAddr address;
    public final List connections;
    public final ChannelFuture connection;
    public final LongConnection callback;
    public final long startTime;
    public final AtomicInteger failCount;
    public final List errors;
    /**
     * Number of attempts in the batch; failCount reaching this value means all of them failed.
     */
    public final int total;

    public ParallelConnectListener(ParallelConnectStrategy strategy, AtomicBoolean connected, ConnAddr address, List connections, ChannelFuture connection, LongConnection callback, long startTime, AtomicInteger failCount, List errors, int total) {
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
    public final void operationComplete(Future<Void> future) {
        strategy.handleResult(connected, address, connections, connection, callback, startTime, failCount, errors, total, future);
    }
}
