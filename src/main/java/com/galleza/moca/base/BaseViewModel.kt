/*
 * Ties Rx subscriptions to the ViewModel's lifetime: subscriptions passed to watch are
 * unsubscribed when onCleared runs.
 */
package com.galleza.moca.base

import androidx.lifecycle.ViewModel
import com.quavatro.ingkee.base.utils.ProguardKeep
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class BaseViewModel : ViewModel(), ProguardKeep {
    private val composite = CompositeSubscription()
    override fun onCleared() {
        composite.clear()
        super.onCleared()
    }

    /**
     * Accepts any number of subscriptions in one call.
     */
    fun watch(vararg subscription: Subscription) {
        composite.addAll(*subscription)
    }
}
