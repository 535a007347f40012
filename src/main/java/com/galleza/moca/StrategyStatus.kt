package com.galleza.moca

/**
 * How a data strategy's last load ended.
 */
enum class StrategyStatus {
    IDLE,
    EMPTY,
    NETWORK_ERROR
}
