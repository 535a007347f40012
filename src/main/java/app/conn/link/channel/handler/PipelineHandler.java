package app.conn.link.channel.handler;

import app.conn.core.LongConnection;
import app.conn.link.channel.ChannelListener;
import net.garmeren.util.LogFacade;

import io.netty.channel.Channel;

/**
 * Keeps the connection up: a lost channel or a failed one is reconnected through the retry policy,
 * which hands its reason back as a user event (a String) when it is time to connect.
 */
public class PipelineHandler implements ChannelListener {

    public final LongConnection conn;

    public PipelineHandler(LongConnection conn) {
        this.conn = conn;
    }

    /**
     * Closes the channel in use, if any; its going inactive then brings the reconnect.
     */
    public static void dropChannel(LongConnection conn, String reason) {
        // With no active channel, nothing is closed and no reconnect follows from here.
        Channel channel = conn.connectionState.getActiveConnection();
        if (channel != null) {
            LogFacade.info("PipelineHandler", "close channel, reason: " + reason);
            channel.close();
        }
    }

    @Override
    public void onChannelInActive() {
        conn.reconnect("channel inactive");
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        // Only close here. The inactive event that follows does the reconnect, so one failure
        // doesn't bring two.
        dropChannel(conn, "exception: " + cause);
    }

    @Override
    public void onUserEvent(Object evt) {
        // Only String events ask for a connect. Others, such as LoginHandler.Event, pass
        // unanswered.
        if (evt instanceof String) {
            conn.connect((String) evt);
        }
    }
}
