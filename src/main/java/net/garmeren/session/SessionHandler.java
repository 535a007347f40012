/*
 * Bridges a connection's channel events to ChannelEvents and sends commands through a
 * BackoffThrottle on the default scheduler. attach registers this handler as the connection's
 * listener. Connect success and shutdown reset the backoff, so the next send is judged against the
 * initial delay again.
 */
package net.garmeren.session;

import app.conn.ConnectionManager;
import app.conn.core.LongConnection;
import app.conn.link.channel.ChannelEvents;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.throttle.BackoffThrottle;

/**
 * 用于接受网络事件
 */
public class SessionHandler extends AbstractSession implements ChannelListener {

    /**
     * Every send shares this throttle, so the backoff grows across commands rather than per
     * command.
     */
    public final BackoffThrottle throttle;

    /**
     * Requires attach to have run first, since getSession() returns null until then.
     */
    private void sendNow(String cmd) {
        getSession().send(cmd);
    }

    @Override
    public void attach(LongConnection l) {
        super.attach(l);
        //注册事件监听
        l.addListener(this);
    }

    public SessionHandler(int initialDelay, float multiplier, int maxDelay) {
        this.throttle = new BackoffThrottle(initialDelay, multiplier, maxDelay);
    }

    @Override
    public void send(String cmd) {
        // Runs the command at once if the current backoff gap has passed; otherwise it is deferred
        // or dropped, as BackoffThrottle.throttle decides.
        throttle.throttle(ConnectionManager.getDefaultScheduler(), () -> sendNow(cmd));
    }

    @Override
    public void onConnectStart() {
        ChannelEvents.onConnectStart(this);
    }

    @Override
    public void onConnectSuccess(ConnAddr conn_addr, long useMillTime) {
        //重置时长
        throttle.reset();
    }

    @Override
    public void onConnectFailed(Throwable cause, long useMillTime) {
        ChannelEvents.onConnectFailed(this, cause, useMillTime);
    }

    @Override
    public void onConnectCanceled(ConnAddr conn_addr, long useMillTime) {
        ChannelEvents.onConnectCanceled(this, conn_addr, useMillTime);
    }

    /**
     * The reset also cancels a deferred send still waiting from before shutdown.
     */
    @Override
    public void onShutdown() {
        //重置时长
        throttle.reset();
        //取消任务
        throttle.cancelPending();
    }

    @Override
    public void onChannelActive() {
        ChannelEvents.onChannelActive(this);
    }

    @Override
    public void onChannelInActive() {
        ChannelEvents.onChannelInActive(this);
    }

    @Override
    public void onChannelRead(ConnMessage msg) {
        ChannelEvents.onChannelRead(this, msg);
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        ChannelEvents.onExceptionCaught(this, cause);
    }

    @Override
    public void onUserEvent(Object ev) {
        ChannelEvents.onUserEvent(this, ev);
    }

}
