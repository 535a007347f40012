package com.inke.conn.core.uint;

import net.garmeren.util.CoreUtils;

import io.netty.buffer.ByteBuf;

/**
 * Stores 16 unsigned bits in an int; used for the protocol's command, app id and sequence fields.
 */
public final class UInt16 {

    public static final UInt16 ZERO = new UInt16(0);

    public final int value;

    /**
     * The value is stored without a range check; valueOf is the checked way in.
     */
    public UInt16(int value) {
        this.value = value;
    }

    /**
     * Values must lie in 0 to 65535 or IllegalArgumentException is thrown.
     */
    public static UInt16 valueOf(int value) {
        if (value == 0) {
            return UInt16.ZERO;
        }
        // For example, 65536 & 0xffff is 0 and -1 & 0xffff is 65535, so both fail.
        CoreUtils.checkArgument((value & 0xffff) == value);
        return new UInt16(value);
    }

    public static UInt16 read(ByteBuf buf) {
        // readUnsignedShort gives 0 to 65535, so the check always passes here.
        return UInt16.valueOf(buf.readUnsignedShort());
    }

    public void write(ByteBuf buf) {
        // writeShort sends the low 16 bits; 65535 goes out as 0xFFFF.
        buf.writeShort(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UInt16 other = (UInt16) o;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, so equal values always hash alike.
        return value;
    }

    @Override
    public String toString() {
        return "UInt16{" + value + "}";
    }
}
