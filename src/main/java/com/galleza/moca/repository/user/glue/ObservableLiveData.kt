/*
 * A MutableLiveData that also holds an RxJava 1 CompositeSubscription and empties it when the
 * lifecycle of any owner passed to observe reaches ON_DESTROY, so subscriptions added to it end
 * with that owner.
 */
package com.galleza.moca.repository.user.glue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import rx.subscriptions.CompositeSubscription

class ObservableLiveData<T> : MutableLiveData<T>() {

    val composite: CompositeSubscription by lazy {
        CompositeSubscription()
    }

    companion object {

        fun <T> create(): ObservableLiveData<T> {
            return ObservableLiveData()
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        // A new listener is added per observe call, so with several owners the first one destroyed
        // clears the composite for all of them.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearComposite()
            }
        })
    }

    // 页面销毁时释放持有的订阅
    fun clearComposite() {
        if (composite.hasSubscriptions()) {
            // clear() unsubscribes the held subscriptions but leaves the composite usable for
            // later additions.
            composite.clear()
        }
    }
}
