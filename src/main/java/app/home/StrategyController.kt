package app.home

import com.galleza.moca.StrategyStatus
import i.n.a.b.a.StrategyRepo

abstract class StrategyController(val repo: StrategyRepo) {

    /**
     * The callback is optional and defaults to null, so a caller may update without receiving the
     * resulting status.
     */
    abstract fun updateFirst(callback: ((StrategyStatus) -> Unit)? = null)
    abstract fun updateHistory(callback: ((StrategyStatus) -> Unit)? = null)
}
