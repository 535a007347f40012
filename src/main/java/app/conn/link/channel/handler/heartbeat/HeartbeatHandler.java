/*
 * Schedules pings on the shared scheduler after each LOGGED_IN user event, with the first ping one
 * interval later, and cancels them when the channel goes inactive or the connection shuts down.
 * Every access to task happens under the object's lock. A ping that fails to send closes the
 * channel through PipelineHandler.dropChannel; the resulting inactive event stops the schedule
 * here, and PipelineHandler reconnects.
 */
package app.conn.link.channel.handler.heartbeat;

import com.inke.conn.core.uint.UInt16;

import app.conn.ConnectionManager;
import app.conn.core.LongConnection;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.handler.PipelineHandler;
import app.login.LoginHandler;
import net.garmeren.util.CoreUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends a ping every interval seconds while logged in; the server's answers keep the read timeout
 * (ConnectionManager.getHeartbeatInterval) from closing the channel. A ping that can't be sent
 * drops the channel.
 */
public class HeartbeatHandler implements ChannelListener {

    public final LongConnection conn;
    public final int interval;
    public final UInt16 command;
    public ScheduledFuture<?> task;

    public HeartbeatHandler(LongConnection conn, int interval, UInt16 command) {
        this.conn = conn;
        this.interval = interval;
        this.command = command;
    }

    @Override
    public void onUserEvent(Object evt) {
        if (evt == LoginHandler.Event.LOGGED_IN) {
            synchronized (this) {
                // The previous schedule is cancelled first, so a second login does not leave two
                // ping loops running.
                CoreUtils.cancelFuture(task);
                // With a fixed delay, each wait counts from the end of the previous run, so an
                // interval of 30 gives pings about 30 seconds apart.
                task = ConnectionManager.getDefaultScheduler().scheduleWithFixedDelay(
                        this::ping, interval, interval, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * The ping is a bare packet of the heartbeat command with no body.
     */
    public final void ping() {
        conn.doSend(conn.buildPacket(command), new LongConnection.SendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, Throwable ex) {
                PipelineHandler.dropChannel(conn, "heartbeat not sent: " + errCode);
            }
        });
    }

    @Override
    public synchronized void onChannelInActive() {
        // The schedule stays stopped until the next login event starts a new one.
        CoreUtils.cancelFuture(task);
    }

    @Override
    public synchronized void onShutdown() {
        CoreUtils.cancelFuture(task);
    }
}
