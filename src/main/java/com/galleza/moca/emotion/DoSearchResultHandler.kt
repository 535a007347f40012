package com.galleza.moca.emotion

import com.galleza.moca.bean.IMEmotionContent
import chat.emotion.ListUpdateTask

class DoSearchResultHandler(private val listUpdateTask: ListUpdateTask) :
    Function1<List<IMEmotionContent>, Unit> {
    /**
     * Each call reads the callback from the task's holder again, so a callback swapped on the
     * holder is picked up.
     */
    override fun invoke(results: List<IMEmotionContent>) {
        // Hands the search results to the owner's result callback
        listUpdateTask.holder.callback(results)
    }

}
