package chat.emotion

import android.os.Handler
import com.galleza.moca.bean.IMEmotionContent

/**
 * Holds a callback that receives a list of emotion contents, found for the text that search is
 * given: the search waits on the handler for a pause in the typing, so only the last text goes out.
 */
class CallbackHolder(private val handler: Handler, val callback: (result: List<IMEmotionContent>) -> Unit) {

    var text = ""
        private set
    private val task = ListUpdateTask().also { it.holder = this }

    /** Blank text only drops a search that is still waiting. */
    fun search(text: CharSequence?) {
        this.text = text?.toString()?.trim().orEmpty()
        handler.removeCallbacks(task)
        if (this.text.isNotEmpty()) handler.postDelayed(task, 500)
    }
}
