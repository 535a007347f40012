package com.galleza.moca

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Runs [block] once the app is in front, as AppStateComponent.activityCount tells it (1: an
 * activity is started; 0 and -1: background): at once when it already is, else on the first
 * change to the foreground.
 */
fun LiveData<Int>.runOnForeground(block: () -> Unit) {
    // 0 and -1 both wait. Checking first runs block at once without registering an observer.
    if (value == 1) {
        block()
        return
    }
    observeForever(object : Observer<Int> {
        override fun onChanged(value: Int) {
            if (value == 1) {
                // Removed before block runs, so block runs once even if it changes the count.
                removeObserver(this)
                block()
            }
        }
    })
}
