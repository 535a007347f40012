package com.galleza.moca

import androidx.lifecycle.LiveData
import app.home.LiveDataObserver

/**
 * Hands the next value of a request's [source] to [callback] once, then stops observing it, so a
 * view model can wait for an answer without a lifecycle owner and without leaking the observer.
 */
fun <T> observeResult(source: LiveData<T>, callback: (T) -> Unit) {
    val observer = LiveDataObserver<T>()
    observer.source = source
    // The observer is removed before callback runs, so a value set from inside callback never
    // reaches it again.
    observer.callback = { value ->
        source.removeObserver(observer)
        callback(value)
    }
    source.observeForever(observer)
}
