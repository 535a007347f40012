/*
 * Holds two lookup tables, indexed by enum ordinal, that turn SupportMediaType and MediaType
 * constants into small case numbers for switch statements. Each array is sized to its enum's value
 * count, so every ordinal is a valid index. Constants not assigned here map to 0.
 */
package app.home;

import com.galleza.moca.SupportMediaType;
import com.galleza.moca.util.MediaType;

public final class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$galleza$moca$SupportMediaType = new int[SupportMediaType.values().length];
    public static final int[] $SwitchMap$com$galleza$moca$util$MediaType;

    static {
        $SwitchMap$com$galleza$moca$SupportMediaType[SupportMediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$galleza$moca$SupportMediaType[SupportMediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$galleza$moca$SupportMediaType[SupportMediaType.BOTH.ordinal()] = 3;
        $SwitchMap$com$galleza$moca$util$MediaType = new int[MediaType.values().length];
        $SwitchMap$com$galleza$moca$util$MediaType[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$galleza$moca$util$MediaType[MediaType.VIDEO.ordinal()] = 2;
    }
}
