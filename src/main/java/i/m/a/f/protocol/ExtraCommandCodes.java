/*
 * Further UInt16 command constants; reserveCmd and emptyCmd are built from the same code, so a
 * value matching one also matches the other.
 */
package i.m.a.f.protocol;

import com.inke.conn.core.uint.UInt16;

public final class ExtraCommandCodes {

    public static final UInt16 reserveCmd = UInt16.valueOf(0x0000);
    public static final UInt16 emptyCmd = UInt16.valueOf(0x0000);
    public static final UInt16 gateCmd = UInt16.valueOf(0x0071);

    static {
        UInt16.valueOf(0x0072);
    }

    public static final UInt16 keyCmd = UInt16.valueOf(0x0073);
    public static final UInt16 keyAckCmd = UInt16.valueOf(0x0074);

    static {
        UInt16.valueOf(0x0075);
    }
}
