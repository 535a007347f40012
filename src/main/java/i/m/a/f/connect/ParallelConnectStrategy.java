/*
 * Connects to several addresses at once and keeps only the first to succeed. connect draws up to
 * maxAttempts addresses, starts one connect future per address and attaches a
 * ParallelConnectListener to each, and every completed future comes back through handleResult to
 * onAttemptDone. The attempts of one batch share an AtomicBoolean that picks the single winner and
 * a fail counter that reports failure once, when every attempt has failed. Locking on the strategy
 * serializes connect, cancel, isConnecting and the listener's bookkeeping.
 */
package i.m.a.f.connect;

import com.inke.conn.core.InkeConnException;

import app.conn.core.LongConnection;
import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;

/**
 * 并行连接策略，同时向多个地址发起连接。<p>
 * <code><b>总是以最先建立连接的为准，其它立即取消</b></code>
 */
public class ParallelConnectStrategy implements ConnectStrategy {

    /**
     * Static, so shared by every instance: the number of address draws per connect, which bounds
     * the batch size.
     */
    public volatile static int maxAttempts = 4;

    //正在连接
    public volatile List<ChannelFuture> connections = Collections.emptyList();

    private void onAttemptDone(AtomicBoolean connected, ConnAddr address, List connections, ChannelFuture connection, LongConnection callback, long startTime, AtomicInteger failCount, List errors, int total, Future<?> f) throws Exception {
        if (f.isSuccess()) {
            // Only the first success wins the compare-and-set; it cancels and closes the batch's
            // other attempts before reporting, so the callback sees one success per batch.
            if (connected.compareAndSet(false, true)) {
                LogFacade.info("ParallelConnectStrategy", "first connection is Success -> " + address.host + ":" + address.port);
                synchronized (this) {
                    cancelOthers(connections, connection);
                }
                callback.onConnectSuccess(address, CoreUtils.elapsedRealtime() - startTime);
            } else {
                LogFacade.info("ParallelConnectStrategy", "some one has connect success earlier -> " + address.host + ":" + address.port);
                // A later success lost the race, so its channel is closed and nothing is reported.
                CoreUtils.closeChannel(connection, "ParallelConnectStrategy");
            }
        } else {
            LogFacade.info("ParallelConnectStrategy", "connection fail -> " + address.host + ":" + address.port + " Cause " + describeFailure(f));
            // Failures, including losers cancelled by the winner, are counted under the lock
            // because the error list is a plain ArrayList shared by the batch.
            synchronized (this) {
                int count = failCount.incrementAndGet();
                errors.add(describeFailure(f));

                // The winner never increments failCount, so after a success the count stops at
                // total - 1 and no failure is reported. With 3 attempts all failing, the third
                // failure makes count 3 and fires onConnectFailed once with all three causes; if
                // cancel() stops a whole batch, every cancelled attempt counts and the last one
                // reports failure.
                if (count == total) {
                    callback.onConnectFailed(new InkeConnException(errors.toString()), CoreUtils.elapsedRealtime() - startTime);
                }
            }
        }
    }

    @Override
    public synchronized boolean isConnecting() {
        // True while any attempt of the latest batch is still pending.
        for (ChannelFuture conn : connections) {
            if (!conn.isDone()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void cancel() {
        // Passing null skips nothing, so every attempt of the latest batch is cancelled and
        // closed.
        cancelOthers(connections, null);
    }

    @Override
    public synchronized void connect(Bootstrap bootstrap, LongConnection callback) {
        final long startTime = CoreUtils.elapsedRealtime();
        callback.onConnectStart();

        // With no network, no attempt starts and failure is reported with zero elapsed time.
        if (!CoreUtils.isNetworkConnected()) {
            LogFacade.info("ParallelConnectStrategy", "网络未连接");

            callback.onConnectFailed(new InkeConnException.NoNetWorkException(), 0L);
            return;
        }

        Set<ConnAddr> addresses = this.selectAddresses(callback);

        // The set holds at most maxAttempts addresses, and none when every draw was invalid.
        if (addresses.isEmpty()) {
            callback.onConnectFailed(new InkeConnException.InvalidConnAddressException("address is empty"), CoreUtils.elapsedRealtime() - startTime);
            return;
        }

        final int size = addresses.size();

        AtomicBoolean connected = new AtomicBoolean(false);
        AtomicInteger failCount = new AtomicInteger(0);

        List errors = new ArrayList();
        List<ChannelFuture> connections = new ArrayList<>();

        for (ConnAddr address : addresses) {
            LogFacade.info("ParallelConnectStrategy", "start connect -> " + address.host + ":" + address.port);
            ChannelFuture connection = bootstrap.connect(address.host, address.port);

            connections.add(connection);

            // Each listener gets this batch's own list and counters, so a later connect call
            // starting a new batch does not mix its results with this one.
            connection.addListener(new ParallelConnectListener(this, connected, address, connections, connection, callback, startTime, failCount, errors, size));
        }

        // Published only after all attempts are started; until then isConnecting, cancel and
        // getActiveConnection still see the previous batch.
        this.connections = connections;
    }

    @Override
    public Channel getActiveConnection() {
        for (ChannelFuture conn : connections) {
            // Returns the channel of the first attempt, in start order, that is active, or null
            // when none is.
            if (conn.channel() != null && conn.channel().isActive()) {
                return conn.channel();
            }
        }
        return null;
    }

    public final void cancelOthers(List<ChannelFuture> connections, ChannelFuture connection) {
        for (ChannelFuture conn : connections) {
            // Reference comparison skips the winner; pending attempts are cancelled, and every
            // other attempt, done or not, is passed to closeChannel.
            if (conn == connection) {
                continue;
            }

            if (!conn.isDone()) {
                //noinspection UnusedReturnValue
                conn.cancel(true);
            }
            CoreUtils.closeChannel(conn, "ParallelConnectStrategy");
        }
    }

    /**
     * Builds the text recorded in the error list: "cancelled" for cancelled attempts, otherwise
     * the cause's message.
     */
    public final String describeFailure(Future<?> f) {
        if (f.isSuccess()) {
            return "success, impossible";
        } else if (f.isCancelled()) {
            return "cancelled";
        } else {
            Throwable cause = f.cause();
            return cause != null ? cause.getMessage() : "unknown fail";
        }
    }

    /**
     * Draws the default address through ConnAddr.withSetting maxAttempts times and keeps valid
     * results in a HashSet, so equal draws collapse; with maxAttempts 4 and two distinct valid
     * draws, the batch has 2 attempts.
     */
    public final Set<ConnAddr> selectAddresses(LongConnection callback) {
        final Set<ConnAddr> addresses = new HashSet<>();

        for (int i = 0; i < maxAttempts; i++) {
            ConnAddr address = ConnAddr.withSetting(callback.getDefaultAddress());
            if (ConnAddr.isValid(address)) {
                addresses.add(address);
            }
        }

        return addresses;
    }

    public void handleResult(AtomicBoolean connected, ConnAddr address, List connections, ChannelFuture connection, LongConnection callback, long startTime, AtomicInteger failCount, List errors, int total, Future<?> future) {
        try {
            onAttemptDone(connected, address, connections, connection,
                    callback, startTime, failCount, errors, total, future);
        } catch (Throwable t) {
            // onAttemptDone declares checked exceptions, which a Netty listener method cannot
            // throw, so the original throwable is rethrown unwrapped.
            throw sneakyThrow(t);
        }
    }

    // 原样抛出异常（包括受检异常），无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked here; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
