/*
 * Logs connection lifecycle events and keeps running counters for one connection, identified in
 * the logs by its tag. Connect start, connect success and channel activation record timestamps
 * from CoreUtils.elapsedRealtime. Later events use those timestamps to log durations, such as the
 * time to the first received message or how long the channel stayed active. Every listener
 * callback is synchronized, so counters and timestamps change under one lock, and onShutdown
 * prints the totals.
 */
package conn.stats;

import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.addr.ConnAddr;
import i.m.a.f.protocol.ExtraCommandCodes;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

public class ConnStats implements ChannelListener {

    public final String tag;

    public long lastActiveTime;
    public long lastConnectTime;

    public int receiveMsgCount = 0;
    public int connectTimes = 0;
    public int successConnectTimes = 0;
    public int totalConnectCost = 0;

    public ConnStats(String tag) {
        this.tag = tag;
    }

    @Override
    public synchronized void onChannelActive() {
        LogFacade.info(tag,"onChannelActive() called");
        lastActiveTime = CoreUtils.elapsedRealtime();
    }

    @Override
    public synchronized void onChannelInActive() {
        LogFacade.info(tag,"onChannelInActive() called");
        // The active time is measured from the most recent onChannelActive; it reads as the full
        // uptime only if that call happened.
        LogFacade.info(tag,"active time: " + (CoreUtils.elapsedRealtime() - lastActiveTime) + ", receiveMsgCount: " + receiveMsgCount);
    }

    @Override
    public synchronized void onChannelRead(ConnMessage message) {
        receiveMsgCount++;
        // receiveMsgCount is never reset, so this first-message timing is logged once per
        // ConnStats instance, not once per connection.
        if (receiveMsgCount == 1) {
            long now = CoreUtils.elapsedRealtime();
            LogFacade.info(tag,"receive first msg, cost since connected: " + (now - lastConnectTime) + ", cost since last active: " + (now - lastActiveTime));
        }

        if (!message.resCode.equals(ExtraCommandCodes.emptyCmd)) {
            LogFacade.warn(tag,"收到resCode不成功的消息: " + message);
        }
    }

    @Override
    public synchronized void onConnectCanceled(ConnAddr addr, long cost) {
        LogFacade.info(tag,"onConnectCanceled() called with: addr = [" + addr + "], cost = [" + cost + "]");
    }

    @Override
    public synchronized void onConnectFailed(Throwable throwable, long cost) {
        LogFacade.info(tag,"onConnectFailed() called with: cause = [" + throwable + "], cost = [" + cost + "]");
    }
    /**
     * Starts at -1, so the first onConnectStart logs the current elapsed time plus one rather than
     * a gap between two attempts.
     */
    public volatile long lastConnectStartTime = -1L;

    @Override
    public synchronized void onConnectStart() {
        LogFacade.info(tag,"onConnectStart() called, cost since last connect: " + (CoreUtils.elapsedRealtime() - lastConnectStartTime));
        lastConnectStartTime = CoreUtils.elapsedRealtime();
        // connectTimes counts every attempt and successConnectTimes only completed ones, so their
        // difference is the number of attempts that have not succeeded.
        connectTimes++;
    }

    @Override
    public synchronized void onConnectSuccess(ConnAddr addr, long cost) {
        LogFacade.info(tag,"onConnectSuccess，addr: " + addr + ", cost: " + cost);
        // lastConnectTime feeds the since-connected delay that onChannelRead logs for the first
        // message.
        lastConnectTime = CoreUtils.elapsedRealtime();
        successConnectTimes++;
        totalConnectCost += cost;
    }

    @Override
    public synchronized void onExceptionCaught(Throwable throwable) {
        LogFacade.info(tag,"onExceptionCaught() called with: cause = [" + throwable + "]");
    }

    @Override
    public synchronized void onShutdown() {
        LogFacade.info(tag,"onShutdown() called");
        LogFacade.info(tag,"stat: total receiveMsgCount: " + receiveMsgCount + ", totalConnectTimes: " + connectTimes + ", successConnectTimes: " + successConnectTimes);
    }

    @Override
    public synchronized void onUserEvent(Object evt) {
        LogFacade.info(tag,"onUserEvent() called with: evt = [" + evt + "]");
    }
}
