/*
 * Gives a view, such as a list item, its own LifecycleOwner whose state is always STARTED, so
 * LiveData observers registered with it stay active while it lives. LiveData is tracked by key,
 * and observers are removed when a key is rebound or when the view detaches from its window.
 * Because the lifecycle never reaches DESTROYED, observers are removed only through this class.
 */
package ui.livedata

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData

class LiveDataObserverHolder(itemView: View): LifecycleOwner {

    val liveDataMap: HashMap<String, LiveData<*>> = hashMapOf<String, LiveData<*>>()

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                clearLiveData()
            }

            override fun onViewAttachedToWindow(view: View) {
            }
        })
    }

    /**
     * Removes observers of any LiveData already held under the key before replacing it; callers
     * should observe only after binding.
     */
    fun bindLiveData(key: String, liveData: LiveData<*>) {
        liveDataMap[key]?.removeObservers(this)
        liveDataMap[key] = liveData
    }

    @Synchronized
    fun clearLiveData() {
        for (v in liveDataMap.values) {
            v.removeObservers(this)
        }
        liveDataMap.clear()
    }

    /**
     * Every read sets the registry to STARTED, so observers added through this owner are active as
     * soon as they are added.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry.apply {
            this.currentState = Lifecycle.State.STARTED
        }

}
