/*
 * Cuts the byte stream into ConnMessage frames. Netty's ByteToMessageDecoder calls decode as bytes
 * arrive. parse either returns null, leaving the reader index where it was so the base class waits
 * for more bytes, or it consumes exactly one frame, header and extra through to the frame's end.
 */
package app.conn.link.channel.codec;

import com.inke.conn.core.uint.UInt16;

import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import i.m.a.f.protocol.HighBitUtil;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt8;
import net.garmeren.util.CoreUtils;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

/**
 * Reads frames (layout in ConnMessage). A plain payload is read into the body at once; an encrypted
 * one waits for MessageHandler.
 */
public class MessageDecoder extends ByteToMessageDecoder implements ConnectionHandler {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        ConnMessage msg = parse(ctx, in);
        if (msg != null) {
            out.add(msg);
        }
    }

    /**
     * Returns null, reading nothing, until a whole frame is there.
     */
    public ConnMessage parse(ChannelHandlerContext ctx, ByteBuf in) {
        // getInt peeks at the length prefix without moving the reader index, so an incomplete
        // frame costs nothing.
        if (in.readableBytes() < 4) {
            return null;
        }
        int length = in.getInt(in.readerIndex());
        // A prefix of 30 needs 34 readable bytes. With 20 available, nothing is consumed and parse
        // runs again when more arrive.
        if (in.readableBytes() < 4 + length) {
            return null;
        }
        in.skipBytes(4);
        // The fixed header after the prefix is 23 bytes, counting the extra's length. So a length
        // of 30 with a 3-byte extra leaves a 4-byte payload.
        int end = in.readerIndex() + length;
        ConnMessage msg = new ConnMessage();
        msg.type = UInt8.read(in);
        msg.flags = UInt8.read(in);
        msg.appId = UInt16.read(in);
        msg.command = UInt16.read(in);
        msg.identity = UInt32.read(in);
        msg.sequence = UInt16.read(in);
        msg.ackId = UInt32.read(in);
        msg.extraCmd = UInt16.read(in);
        msg.resCode = UInt16.read(in);
        msg.flowFlag = UInt8.read(in);
        // The extra's length is read unsigned, from 0 to 65535.
        byte[] extra = new byte[in.readUnsignedShort()];
        in.readBytes(extra);
        msg.extra = CoreUtils.bytesToString(extra);
        byte[] payload = new byte[end - in.readerIndex()];
        in.readBytes(payload);
        msg.payload = payload;
        // The type's high bit marks encryption. In that case body stays null for MessageHandler to
        // fill.
        if (!HighBitUtil.isHighBitSet(msg.type.intValue())) {
            msg.body = CoreUtils.bytesToString(payload);
        }
        return msg;
    }
}
