/*
 * Wraps an unsigned 32-bit value in an int, with Netty read and write helpers. Equality and
 * hashing use the raw bits.
 */
package net.garmeren.types;

import net.garmeren.util.CoreUtils;

import io.netty.buffer.ByteBuf;

public final class UInt32 {

    public static final UInt32 ZERO = new UInt32(0);

    public final int value;

    /**
     * Masks off sign extension, so a stored -1 reads back as 4294967295.
     */
    public long longValue() {
        return value & 0xffffffffL;
    }

    public UInt32(int value) {
        this.value = value;
    }

    public static UInt32 valueOf(long value) {
        if (value == 0) {
            return UInt32.ZERO;
        }
        // Accepts only 0 to 0xFFFFFFFF; a negative long fails because its high bits are set.
        CoreUtils.checkArgument((value & 0xffff_ffffL) == value);
        return new UInt32((int) (value & 0xffff_ffffL));
    }

    public static UInt32 read(ByteBuf buf) {
        return UInt32.valueOf(buf.readUnsignedInt());
    }

    public void write(ByteBuf buf) {
        buf.writeInt(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UInt32 other = (UInt32) o;

        return value == other.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Prints the signed int, so 0xFFFFFFFF shows as -1.
        return "UInt32{" + value + "}";
    }
}
