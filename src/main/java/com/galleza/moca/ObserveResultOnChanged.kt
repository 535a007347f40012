/*
 * Passes the stored value to the owner's callback, then removes the owner from its source
 * LiveData.
 */
package com.galleza.moca

import app.home.LiveDataObserver

class ObserveResultOnChanged(private val owner: LiveDataObserver<Any?>, private val t: Any?) : () -> Unit {
    override fun invoke() {
        owner.callback?.invoke(t)
        owner.source?.removeObserver(owner)
    }

}
