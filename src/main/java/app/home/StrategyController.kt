/*
 * Base for controllers holding an ImRepo, imported as StrategyRepo; both updates report a
 * StrategyStatus through an optional callback.
 */
package app.home

import com.galleza.moca.StrategyStatus
import com.cynorex.message.repo.ImRepo as StrategyRepo

abstract class StrategyController(val repo: StrategyRepo) {

    abstract fun updateFirst(callback: ((StrategyStatus) -> Unit)? = null)
    abstract fun updateHistory(callback: ((StrategyStatus) -> Unit)? = null)
}
