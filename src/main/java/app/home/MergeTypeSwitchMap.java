/*
 * Lookup table from MessageMergeType ordinal to case number for use in switch statements. FIRST
 * maps to 1, UPDATE to 2, HISTORY to 3, and any other constant to 0.
 */
package app.home;

import com.galleza.moca.strategy.MessageMergeType;

public final class MergeTypeSwitchMap {
    public static final int[] $SwitchMap$com$galleza$moca$strategy$MessageMergeType = new int[MessageMergeType.values().length];

    static {
        $SwitchMap$com$galleza$moca$strategy$MessageMergeType[MessageMergeType.FIRST.ordinal()] = 1;
        $SwitchMap$com$galleza$moca$strategy$MessageMergeType[MessageMergeType.UPDATE.ordinal()] = 2;
        $SwitchMap$com$galleza$moca$strategy$MessageMergeType[MessageMergeType.HISTORY.ordinal()] = 3;
    }
}
