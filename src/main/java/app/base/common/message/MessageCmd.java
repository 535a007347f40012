package app.base.common.message;

import com.inke.conn.core.uint.UInt16;

import i.m.a.f.protocol.CommandCodes;

/**
 * Commands that the app's own messages go out under on the long connection.
 */
public final class MessageCmd {

    /** App messages (link signalling and the like) ride the connection's data command. */
    public static final UInt16 COMMON = CommandCodes.dataCmd;

    /**
     * Holds only the command constant; never instantiated.
     */
    private MessageCmd() {
    }
}
