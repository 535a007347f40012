package app.conn.link.channel;

import com.inke.conn.core.uint.UInt16;

import net.garmeren.types.UInt32;
import net.garmeren.types.UInt8;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One frame of the long connection's protocol. On the wire (MessageEncoder, MessageDecoder):
 * <pre>
 * int32  length of the rest of the frame
 * uint8  type      high bit set: payload is RC4-encrypted with the session key
 * uint8  flags     ProtocolFlags; ONE_CODE on a push asks for an ack
 * uint16 appId
 * uint16 command   CommandCodes
 * uint32 identity  the app's session id
 * uint16 sequence
 * uint32 ackId     a delivered message's id; on what the client sends, the highest id it has
 * uint16 extraCmd  ExtraCommandCodes: handshake steps, else reserveCmd
 * uint16 resCode   0 is success
 * uint8  flowFlag
 * uint16 length of extra, then extra (UTF-8 JSON)
 * payload          the rest: the UTF-8 body, encrypted when the type's high bit is set
 * </pre>
 */
public class ConnMessage {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final UInt8 DEFAULT = UInt8.valueOf(0);

    /**
     * Fields start at zero, so a header field left unset is sent as zero. The fixed header after
     * the length is 23 bytes. A frame with 20 bytes of extra and 100 of payload has length 143, or
     * 147 bytes in all.
     */
    public UInt8 type = UInt8.valueOf(0);
    public UInt8 flags = UInt8.valueOf(0);
    public UInt16 appId = UInt16.ZERO;
    public UInt16 command = UInt16.ZERO;
    public UInt32 identity = UInt32.ZERO;
    public UInt16 sequence = UInt16.ZERO;
    public UInt32 ackId = UInt32.ZERO;
    public UInt16 extraCmd = UInt16.ZERO;
    public UInt16 resCode = UInt16.ZERO;
    public UInt8 flowFlag = DEFAULT;
    /**
     * The length of extra travels as a uint16, so it can hold at most 65535 encoded bytes.
     */
    public String extra;
    /**
     * The plain text of the payload; null until a received encrypted payload is decrypted.
     */
    public String body;
    /**
     * The payload as it goes on the wire; null on a message built to be sent until it is encrypted.
     */
    public byte[] payload;

    @Override
    public String toString() {
        return "ConnMessage{command=" + command + ", extraCmd=" + extraCmd + ", sequence=" + sequence
                + ", ackId=" + ackId + ", resCode=" + resCode + ", extra=" + extra + ", body=" + body + "}";
    }
}
