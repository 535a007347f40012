package app.livedata

import androidx.lifecycle.Observer

/**
 * Description: Observer that ignores the first emitted value
 */
abstract class OnceObserver<T> : Observer<T> {
    /**
     * Setting this to true beforehand delivers every value, the first included.
     */
    @JvmField
    var skipFirst = false

    /**
     * The first value is dropped, including one replayed on subscription; later values reach
     * onNewValue.
     */
    override fun onChanged(value: T) {
        if (!skipFirst) {
            skipFirst = true
            return
        }
        onNewValue(value)
    }

    abstract fun onNewValue(value: T)
}
