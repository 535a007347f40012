/*
 * Holds the heartbeat control code as a shared UInt16 constant.
 */
package i.m.a.f.protocol;

import com.inke.conn.core.uint.UInt16;

public final class ControlCodes {

    public static final UInt16 heartbeatCmd = UInt16.valueOf(0x0003);

    static {
        UInt16.valueOf(0x0002);
    }

}
