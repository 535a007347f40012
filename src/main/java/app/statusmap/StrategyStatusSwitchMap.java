/*
 * Precomputes two lookup tables, indexed by StrategyStatus ordinal, for switches on that enum:
 * NETWORK_ERROR maps to 1, EMPTY to 2, and every other status to 0. Both arrays hold the same
 * values and are filled once at class load.
 */
package app.statusmap;

import com.galleza.moca.StrategyStatus;

// Maps StrategyStatus ordinals to switch case labels.
public final class StrategyStatusSwitchMap {
    public static final int[] STRATEGY_STATUS_CASES = new int[StrategyStatus.values().length];
    public static final int[] STRATEGY_STATUS_CASES_COPY;

    static {
        StrategyStatus status = StrategyStatus.NETWORK_ERROR;
        STRATEGY_STATUS_CASES[status.ordinal()] = 1;
        StrategyStatus emptyStatus = StrategyStatus.EMPTY;
        STRATEGY_STATUS_CASES[emptyStatus.ordinal()] = 2;
        STRATEGY_STATUS_CASES_COPY = new int[StrategyStatus.values().length];
        STRATEGY_STATUS_CASES_COPY[status.ordinal()] = 1;
        STRATEGY_STATUS_CASES_COPY[emptyStatus.ordinal()] = 2;
    }
}
