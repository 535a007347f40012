package app.sdk.conn.channel.module.unique;

import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import net.garmeren.util.LogFacade;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Drops a delivered message whose id (ackId) is already in the window, e.g. one the server sends
 * again after a reconnect; messages without an id always pass.
 */
public class UniqueInboundHandler extends ChannelInboundHandlerAdapter implements ConnectionHandler {

    public final IdWindow window;

    public UniqueInboundHandler(IdWindow window) {
        this.window = window;
    }

    public boolean isDuplicate(ConnMessage msg) {
        long id = msg.ackId.longValue();
        // Id 0 means no id and never enters the window. add returns false for an id already there,
        // which marks the duplicate.
        return id != 0 && !window.add(id);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof ConnMessage && isDuplicate((ConnMessage) msg)) {
            LogFacade.debug("UniqueInboundHandler", "duplicate dropped: " + msg);
            // A duplicate is not passed on, so no later handler sees it.
            return;
        }
        super.channelRead(ctx, msg);
    }
}
