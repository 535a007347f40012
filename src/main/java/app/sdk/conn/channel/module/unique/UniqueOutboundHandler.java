package app.sdk.conn.channel.module.unique;

import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import net.garmeren.types.UInt32;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

/**
 * Stamps what the client sends with the highest delivered id it has (ackId), which acknowledges
 * every message up to it to the server.
 */
public class UniqueOutboundHandler extends ChannelOutboundHandlerAdapter implements ConnectionHandler {

    public final IdWindow window;

    public UniqueOutboundHandler(IdWindow window) {
        this.window = window;
    }

    public void addMaxId(ConnMessage msg) {
        // An ackId that is already set is left as it is; only 0 gets the window's highest id.
        if (msg.ackId.longValue() == 0) {
            // The highest id is taken at write time, so it covers everything delivered before this
            // message is sent.
            msg.ackId = UInt32.valueOf(window.getMaxId());
        }
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        if (msg instanceof ConnMessage) {
            addMaxId((ConnMessage) msg);
        }
        super.write(ctx, msg, promise);
    }
}
