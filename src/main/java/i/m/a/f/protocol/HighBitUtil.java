/*
 * Tests bit 7 of a value and exposes a UInt8 flag constant.
 */
package i.m.a.f.protocol;

import net.garmeren.types.UInt8;

public class HighBitUtil {

    public static final UInt8 flagType;

    static {
        UInt8.valueOf(9);
        flagType = UInt8.valueOf(0x89);
    }

    public static boolean isHighBitSet(byte b) {
        // Widening sign-extends, but bit 7 survives: byte -128 becomes int -128, and -128 & 0x80
        // is 0x80, so the result is true.
        int i = b;
        return (i & 0x80) == 0x80;
    }

    public static boolean isHighBitSet(int i) {
        // Only bit 7 counts: 0x180 gives true and 0x100 gives false.
        return (i & 0x80) == 0x80;
    }
}
