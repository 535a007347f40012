package com.galleza.moca

import androidx.lifecycle.LiveData
import app.home.LiveDataObserver

/**
 * Runs a request given as the LiveData that its repository returns: subscribes a
 * LiveDataObserver to it and hands the first value to [callback], then unsubscribes.
 */
fun <T> executeRequest(source: LiveData<T>, callback: (T) -> Unit) {
    val observer = LiveDataObserver<T>()
    observer.source = source
    // The observer removes itself before handing on the value, so later values from source do not
    // reach callback again.
    observer.callback = {
        source.removeObserver(observer)
        callback(it)
    }
    source.observeForever(observer)
}

/** The same, in the extension form: `repository.call(...).onResponse { }`. */
fun <T> LiveData<T>.onResponse(callback: (T) -> Unit) = executeRequest(this, callback)
