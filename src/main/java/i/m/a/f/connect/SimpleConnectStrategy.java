/*
 * Makes a single connect attempt to the address that ConnAddr.withSetting derives from the
 * callback's default address. The future's listener reports success, cancellation or failure to
 * the callback with the elapsed time. The future is kept so that isConnecting, cancel and
 * getActiveConnection can act on it.
 */
package i.m.a.f.connect;

import com.inke.conn.core.InkeConnException;

import app.conn.core.LongConnection;
import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.Optional;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

public class SimpleConnectStrategy implements ConnectStrategy {

    public ChannelFuture connection;

    @Override
    public synchronized boolean isConnecting() {
        return connection != null && !connection.isDone();
    }

    @Override
    public synchronized void cancel() {
        // Cancelling a pending attempt makes the listener report onConnectCanceled; the channel is
        // then closed whether or not the attempt had finished.
        if (connection != null) {
            if (!connection.isDone()) {
                //noinspection UnusedReturnValue
                connection.cancel(true);
            }
            CoreUtils.closeChannel(connection, "SimpleConnectStrategy");
        }
    }

    @Override
    public void connect(Bootstrap bootstrap, LongConnection callback) {
        final long startTime = CoreUtils.elapsedRealtime();
        callback.onConnectStart();

        if (!CoreUtils.isNetworkConnected()) {
            LogFacade.info("SimpleConnectStrategy", "网络未连接");

            callback.onConnectFailed(new InkeConnException.NoNetWorkException(), 0L);
            return;
        }

        ConnAddr address = ConnAddr.withSetting(callback.getDefaultAddress());

        if (ConnAddr.isValid(address)) {
            // The listener may run before the field below is set, so it relies only on captured
            // locals.
            ChannelFuture connection = bootstrap.connect(address.host, address.port).addListener(future -> {
                long elapsed = CoreUtils.elapsedRealtime() - startTime;
                if (future.isSuccess()) {
                    callback.onConnectSuccess(address, elapsed);
                } else if (future.isCancelled()) {
                    callback.onConnectCanceled(address, elapsed);
                } else {
                    callback.onConnectFailed(future.cause(), elapsed);
                }
            });

            synchronized (this) {
                this.connection = connection;
            }
        } else {
            // An invalid address fails at once with zero elapsed time and leaves the previous
            // connection field unchanged.
            callback.onConnectFailed(new InkeConnException.InvalidConnAddressException("host invalid"), 0L);
        }
    }

    @Override
    public Channel getActiveConnection() {
        // Yields null when no attempt has been made, when the channel is absent, or when it is not
        // active.
        final Optional<ChannelFuture> s = Optional.ofNullable(connection);
        //如果链接不是Active的，直接返回null
        return s.map(ChannelFuture::channel).filter(Channel::isActive).orElseGet(() -> null);
    }
}
