/*
 * Fixed 16-bit command identifiers as UInt16 constants, built once when the class loads and shared
 * by reference.
 */
package i.m.a.f.protocol;

import com.inke.conn.core.uint.UInt16;

public final class CommandCodes {

    public static final UInt16 ackCmd   = UInt16.valueOf(0x5003);
    public static final UInt16 loginCmd = UInt16.valueOf(0x4003);
    public static final UInt16 pingCmd  = UInt16.valueOf(0x4002);

    public static final UInt16 logoutCmd = UInt16.valueOf(0x4004);
    public static final UInt16 pushCmd   = UInt16.valueOf(0x5004);

    static {
        UInt16.valueOf(0x0015);
    }

    public static final UInt16 syncCmd   = UInt16.valueOf(0x4C04);
    public static final UInt16 statusCmd = UInt16.valueOf(0x4020);

    public static final UInt16 dataCmd  = UInt16.valueOf(0xB002);
    public static final UInt16 closeCmd = UInt16.valueOf(0x4005);

    public static final UInt16 resumeCmd = UInt16.valueOf(0x4011);
    public static final UInt16 resetCmd  = UInt16.valueOf(0x4012);
}
