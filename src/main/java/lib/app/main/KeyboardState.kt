package lib.app.main

import androidx.lifecycle.MutableLiveData

/**
 * Whether the soft keyboard is up on the screen that last reported it.
 */
object KeyboardState {

    val visible = MutableLiveData(false)

    fun setVisible(shown: Boolean) {
        // Must run on the main thread, since LiveData.setValue rejects calls from other threads.
        visible.value = shown
    }
}
