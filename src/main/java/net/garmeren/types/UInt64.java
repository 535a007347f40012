/*
 * Wraps a 64-bit value in a long. valueOf(0) returns the shared ZERO, and equality compares the
 * stored bits.
 */
package net.garmeren.types;

import net.garmeren.util.CoreUtils;

public final class UInt64 {

    public static final UInt64 ZERO = new UInt64(0);

    public final long value;

    public UInt64(long value) {
        this.value = value;
    }

    public static UInt64 valueOf(long value) {
        if(value == 0) {
            return UInt64.ZERO;
        }
        CoreUtils.checkArgument((value & 0xffffffff_ffffffffL) == value);
        return new UInt64(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UInt64 other = (UInt64) o;

        return value == other.value;
    }

    @Override
    public int hashCode() {
        // Uses only the low 32 bits, so values that differ only in the high half share a hash.
        return (int) value;
    }

    @Override
    public String toString() {
        // Prints the signed long.
        return "UInt64{" + value + "}";
    }
}
