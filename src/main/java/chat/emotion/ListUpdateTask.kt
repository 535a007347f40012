package chat.emotion

import com.cynorex.network.RetrofitManager
import com.galleza.moca.emotion.DoSearchResultHandler
import com.galleza.moca.emotion.EmotionListErrorHandler
import com.galleza.moca.emotion.EmotionListResultHandler
import com.galleza.moca.emotion.searchEmotionList

/**
 * Searches the emotions for the holder's text, first page; the found list goes to the holder's
 * callback.
 */
class ListUpdateTask : Runnable {

    lateinit var holder: CallbackHolder

    override fun run() {
        val text = holder.text
        RetrofitManager.request(EmotionSearchApi::class.java, { searchEmotionList(text, 1) },
            EmotionListResultHandler(DoSearchResultHandler(this)), EmotionListErrorHandler)
    }
}
