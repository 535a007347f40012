package app.conn.link.channel.codec;

import app.conn.core.LongConnection;
import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import i.m.a.f.crypto.Rc4Codec;
import i.m.a.f.protocol.HighBitUtil;
import net.garmeren.util.CoreUtils;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

/**
 * The RC4 step of the protocol, with the session key that the connection's handshake agreed
 * (LongConnection.decoder): decrypts received payloads into bodies, and encrypts the bodies of
 * messages marked encrypted once a key is there.
 */
public class MessageHandler extends ChannelDuplexHandler implements ConnectionHandler {

    public final LongConnection conn;

    public MessageHandler(LongConnection conn) {
        this.conn = conn;
    }

    /**
     * An encrypted payload that arrives with no session key can't be read and fails.
     */
    public void handle(ConnMessage msg) {
        // Skip a message whose body is already set or that has no payload. Only a bare payload
        // needs decrypting.
        if (msg.body != null || msg.payload == null) {
            return;
        }
        Rc4Codec codec = conn.decoder.codec;
        if (codec == null) {
            throw new IllegalStateException("encrypted message without a session key");
        }
        msg.body = CoreUtils.bytesToString(codec.rc4Payload(msg.payload));
    }

    public void encrypt(ConnMessage msg) {
        Rc4Codec codec = conn.decoder.codec;
        // Encrypt only a type with the high bit set that has no payload yet. Before a key exists,
        // the body stays plain and MessageEncoder clears the bit.
        if (msg.payload != null || codec == null || !HighBitUtil.isHighBitSet(msg.type.intValue())) {
            return;
        }
        // A null body is encrypted as an empty string.
        msg.payload = codec.rc4Payload(CoreUtils.toUtf8Bytes(msg.body == null ? "" : msg.body));
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof ConnMessage) {
            handle((ConnMessage) msg);
        }
        // If handle throws, the message is not passed on.
        super.channelRead(ctx, msg);
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        if (msg instanceof ConnMessage) {
            encrypt((ConnMessage) msg);
        }
        super.write(ctx, msg, promise);
    }
}
