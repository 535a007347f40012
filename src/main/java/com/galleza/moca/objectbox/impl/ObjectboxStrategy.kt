/*
 * Base for strategies keyed by an integer id. It keeps one Rx subscription per id, so callers can
 * check whether that subscription is still running and cancel it.
 */
package com.galleza.moca.objectbox.impl

import android.os.Bundle
import android.util.SparseArray
import app.main.core.db.entity.Entity
import app.main.core.store.objectbox.ObjectboxSchema
import rx.Observable
import rx.Subscription

abstract class ObjectboxStrategy<T : Entity> : ObjectboxSchema() {
    private val composite by lazy { SparseArray<Subscription>() }
    val bundle by lazy { SparseArray<Bundle>() }

    abstract fun execute(strategyId: Int, requestId: Int = strategyId): Boolean
    abstract fun observer(strategyId: Int, args: Bundle = Bundle.EMPTY): Observable<T>

    /**
     * 是否存在并且运行中
     */
    @Synchronized
    open fun isActive(strategyId: Int): Boolean {
        // Returns false when no subscription is stored for the id, and true only while the stored
        // one is still subscribed.
        return composite[strategyId]?.isUnsubscribed?.not() ?: false
    }

    /**
     * 取消订阅
     */
    @Synchronized
    open fun cancel(strategyId: Int) {
        composite[strategyId]?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
            // The entry is removed even if it was already unsubscribed, so a later isActive call
            // for this id returns false.
            composite.remove(strategyId)
        }
    }

    @Synchronized
    fun putSubscription(strategyId: Int, subscription: Subscription){
        // Overwrites any entry under the same id, so isActive and cancel then act on this
        // subscription.
        composite.put(strategyId,subscription)
    }
}
