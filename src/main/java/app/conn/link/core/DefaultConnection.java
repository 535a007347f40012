package app.conn.link.core;

import com.inke.conn.core.uint.UInt16;

import app.conn.core.LongConnection;
import app.conn.link.channel.codec.MessageHandler;
import app.sdk.conn.channel.module.unique.UniqueInboundHandler;
import app.sdk.conn.channel.module.unique.UniqueOutboundHandler;
import net.garmeren.types.UInt64;

import io.netty.channel.ChannelPipeline;

/**
 * The app's connection: LongConnection's pipeline with the session key's RC4 step and the
 * delivered-id window (acknowledging what was delivered, dropping what comes twice).
 */
public class DefaultConnection extends LongConnection {

    public static final UInt16 APP_ID = UInt16.valueOf(1);

    public DefaultConnection(UInt64 uid) {
        super(uid, APP_ID);
    }

    @Override
    public void addEncoders(ChannelPipeline pipeline) {
        // pendingMessages is shared with the inbound window, so the ids seen inbound are the ones
        // acknowledged outbound.
        pipeline.addLast("inke-unique-outbound", new UniqueOutboundHandler(pendingMessages));
    }

    @Override
    public void addDecoders(ChannelPipeline pipeline) {
        // Added before the unique step, so inbound messages are decrypted before the duplicate
        // check.
        pipeline.addLast("inke-rc4", new MessageHandler(this));
        pipeline.addLast("inke-unique-inbound", new UniqueInboundHandler(pendingMessages));
    }
}
