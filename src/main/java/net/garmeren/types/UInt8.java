/*
 * Wraps an unsigned 8-bit value in a byte, with cached instances for 0, 1 and 2 and Netty read and
 * write helpers.
 */
package net.garmeren.types;

import net.garmeren.util.CoreUtils;

import io.netty.buffer.ByteBuf;

public final class UInt8 {

    public static final UInt8[] VALUES = new UInt8[3];

    static {
        VALUES[0] = new UInt8((byte) 0);
        VALUES[1] = new UInt8((byte) 1);
        VALUES[2] = new UInt8((byte) 2);
    }

    public int intValue() {
        // Masks the sign, so a stored (byte) 200, which is -56, returns 200.
        return value & 0xff;
    }

    public final byte value;

    public UInt8(byte value) {
        this.value = value;
    }

    /**
     * Values 0 to 2 come from the cache and 3 to 255 get new instances; anything else throws
     * IllegalArgumentException.
     */
    public static UInt8 valueOf(int value) {
        if(value < UInt8.VALUES.length && value >= 0) {
            return VALUES[value];
        }
        CoreUtils.checkArgument((value & 0xff) == value);
        return new UInt8((byte) (value & 0xff));
    }

    public static UInt8 read(ByteBuf buf) {
        return UInt8.valueOf(buf.readUnsignedByte());
    }

    public void write(ByteBuf buf) {
        buf.writeByte(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UInt8 other = (UInt8) o;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        // Returns the signed byte, so 200 hashes to -56; toString prints the same signed form.
        return value;
    }

    @Override
    public String toString() {
        return "UInt8{" + value + "}";
    }
}
