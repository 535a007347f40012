package i.m.a.f.connect;

import com.inke.conn.core.InkeConnException;

import app.conn.core.Connection2;
import net.garmeren.client.core.address.ConnAddr;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import l.a.a.c;
import l.a.c.g_2;

import v.a.a.d;

public class SimpleConnectStrategy implements ConnectStrategy {

    public g_2 connection;

    @Override
    public synchronized boolean isConnecting() {
        return connection != null && !connection.isDone();
    }

    @Override
    public synchronized void cancel() {
        if (connection != null) {
            if (!connection.isDone()) {
                //noinspection UnusedReturnValue
                connection.cancel(true);
            }
            CoreUtils.closeChannel(connection, "SimpleConnectStrategy");
        }
    }

    @Override
    public void connect(c bootstrap, Connection2 callback) {
        final long startTime = CoreUtils.elapsedRealtime();
        callback.onConnectStart2();

        if (!CoreUtils.isNetworkConnected()) {
            LogFacade.info("SimpleConnectStrategy", "网络未连接");

            callback.onConnectFailed2(new InkeConnException.NoNetWorkException(), 0L);
            return;
        }

        ConnAddr address = callback.getDefaultAddress();

        if (ConnAddr.isValid(address)) {
            g_2 connection = bootstrap.B(address.host, address.port).a_6(future -> {
                long elapsed = CoreUtils.elapsedRealtime() - startTime;
                if (future.r()) {
                    callback.onConnectSuccess2(address, elapsed);
                } else if (future.isCancelled()) {
                    callback.onConnectCanceled2(address, elapsed);
                } else {
                    callback.onConnectFailed2(future.g(), elapsed);
                }
            });

            synchronized (this) {
                this.connection = connection;
            }
        } else {
            callback.onConnectFailed2(new InkeConnException.InvalidConnAddressException("host invalid"), 0L);
        }
    }

    @Override
    public l.a.c.c getActiveConnection() {
        final d<g_2> s = d.h(connection);
        //如果链接不是Active的，直接返回null
        return s.f(g_2::d).b(l.a.c.c::isActive).i(() -> null);
    }
}
