/*
 * Shared UInt8 constants for the codes zero and one.
 */
package i.m.a.f.protocol;

import net.garmeren.types.UInt8;

public final class ProtocolFlags {
    public static final UInt8 ZERO_CODE = UInt8.valueOf(0);
    public static final UInt8 ONE_CODE  = UInt8.valueOf(1);
}
