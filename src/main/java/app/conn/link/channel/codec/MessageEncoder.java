/*
 * Serializes each outgoing ConnMessage into one length-prefixed frame. The pipeline's encode
 * writes into Netty's buffer, and the public encode(msg) writes the same bytes into a new unpooled
 * buffer for use outside a pipeline. Both call write.
 */
package app.conn.link.channel.codec;

import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import i.m.a.f.protocol.HighBitUtil;
import net.garmeren.types.UInt8;
import net.garmeren.util.CoreUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes a ConnMessage as one frame (layout in ConnMessage). A message whose payload is not set goes out
 * with its body as plain UTF-8, and its type then loses the encrypted bit.
 */
public class MessageEncoder extends MessageToByteEncoder<ConnMessage> implements ConnectionHandler {

    @Override
    protected void encode(ChannelHandlerContext ctx, ConnMessage msg, ByteBuf out) {
        write(msg, out);
    }

    public ByteBuf encode(ConnMessage msg) {
        ByteBuf out = Unpooled.buffer();
        write(msg, out);
        return out;
    }

    public final void write(ConnMessage msg, ByteBuf out) {
        // A null extra is written as zero length, so the receiver reads an empty string.
        byte[] extra = msg.extra == null ? new byte[0] : CoreUtils.toUtf8Bytes(msg.extra);
        byte[] payload = msg.payload;
        UInt8 type = msg.type;
        // A null payload means MessageHandler did not encrypt the message. Clearing the high bit,
        // for example turning type 0x81 into 0x01, keeps the receiver from trying to decrypt plain
        // text.
        if (payload == null) {
            payload = msg.body == null ? new byte[0] : CoreUtils.toUtf8Bytes(msg.body);
            if (HighBitUtil.isHighBitSet(type.intValue())) {
                type = UInt8.valueOf(type.intValue() & 0x7f);
            }
        }
        // A placeholder goes in for the length, because the total is only known after the extra
        // and payload are written.
        int lengthIndex = out.writerIndex();
        out.writeInt(0);
        type.write(out);
        msg.flags.write(out);
        msg.appId.write(out);
        msg.command.write(out);
        msg.identity.write(out);
        msg.sequence.write(out);
        msg.ackId.write(out);
        msg.extraCmd.write(out);
        msg.resCode.write(out);
        msg.flowFlag.write(out);
        out.writeShort(extra.length);
        out.writeBytes(extra);
        out.writeBytes(payload);
        // The length excludes its own four bytes. A frame starting at index 0 and ending at 40
        // stores 36.
        out.setInt(lengthIndex, out.writerIndex() - lengthIndex - 4);
    }
}
