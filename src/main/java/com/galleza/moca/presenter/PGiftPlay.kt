/*
 * Queues gifts and plays them one at a time on a weakly held SpineControlView. giftPlayPush
 * inserts a gift by play-type priority and starts playback when idle. startPlay takes one unit
 * from the head of the queue, fetches its resource and loads it into the view. The view's
 * completeLis calls startPlay again, so playback chains until the queue empties. Queue and counter
 * changes are posted to MainScope coroutines.
 */
package com.galleza.moca.presenter

import app.autotrack.log.Logger
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.toLogMessage
import com.galleza.moca.view.SpineControlView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class PGiftPlay(spineView: SpineControlView) {
    private val playQueue: ArrayList<GiftBean> = ArrayList()
    /**
     * Number of queued entries for each play-type ordinal; insertByPriority sums these to find
     * insertion positions.
     */
    private val queueCounts: IntArray = IntArray(2)
    private var spineViewRef: WeakReference<SpineControlView>? = WeakReference(spineView)
    private var playing: Boolean = false
    val isPlaying: Boolean
        get() = playing

    init {
        spineViewRef?.get()?.run {
            // Each finished animation pulls the next gift, keeping the play chain going.
            completeLis = {
                startPlay()
            }

        }
    }

    fun cleanQueue() {
        Logger.log("giftPlay cleanQueue".toLogMessage())
        MainScope().launch {
            playQueue.clear()
        }
    }

    fun giftPlayPush(gift: GiftBean) {
        Logger.log("giftPlay gift: $gift".toLogMessage())
        MainScope().launch {
            insertByPriority(gift, gift.playTypeOrdinal)
            GiftResourceManager.instance.hasRes(gift.giftResId)
            if (!isPlaying) {
                startPlay()
            }
        }
    }

    private val GiftBean.playTypeOrdinal: Int get() = this.playType.ordinal

    private val GiftBean.playType: GiftPlayType
        get() {
            // The when has only an else branch, so every gift maps to NORMAL.
            return when (this.id) {
                else -> GiftPlayType.NORMAL
            }
        }

    private fun dequeueGift(): GiftBean {
        val gift = playQueue[0]
        // A gift with num 3 stays at the head and is returned three times; only the last call
        // removes it and decrements the first nonzero type count.
        if (gift.num == 1) {
            val realType =
                queueCounts.withIndex().first { it.value > 0 }.index
            queueCounts[realType]--
            playQueue.removeAt(0)
        } else {
            gift.num = gift.num - 1
        }
        return gift
    }

    // Places the gift behind every queued gift whose type ordinal is not greater than its own.
    private fun insertByPriority(gift: GiftBean, type: Int) {
        // With counts [2,1] and type 0, indexLower becomes 2: after both type-0 entries, ahead of
        // the type-1 entry.
        var indexLower = 0
        if (type >= 0) {
            (0..type).let {
                it.forEach { i ->
                    indexLower += queueCounts[i]
                }
            }
        }
        if (indexLower > playQueue.size) {
            playQueue.add(gift)
            queueCounts[1]++
        } else {
            playQueue.add(indexLower, gift)
            queueCounts[type]++
        }
    }

    fun release() {
        Logger.log("giftPlay release".toLogMessage())
        stopPlay()
        MainScope().launch {
            queueCounts[0] = 0
            queueCounts[1] = 0
            playQueue.clear()
        }
        // destroySpine runs at once, while the queue clearing is posted to run later.
        spineViewRef?.get()?.run {
            destroySpine()
        }
    }

    private fun startPlay() {
        Logger.log("giftPlay startPlay".toLogMessage())
        playing = true
        MainScope().launch {
            // An empty queue ends the chain and clears the playing flag.
            if (playQueue.isEmpty()) {
                stopPlay()
                return@launch
            }
            val gift = dequeueGift()
            Logger.log("giftPlay playGift gift: $gift".toLogMessage())
            val giftType = gift.playType
            when (giftType) {
                GiftPlayType.NORMAL -> playNormalGift(gift)
                else -> Unit
            }
        }
    }

    suspend fun playNormalGift(gift: GiftBean) {
        Logger.log("giftPlay playNormalGift start".toLogMessage())
        val mediaFile: File? =
            withTimeoutOrNull(1000 * 10) {
                GiftResourceManager.instance.getRes(gift.giftResId)
            }
        val mediaPath = mediaFile?.absolutePath
        Logger.log("mediaPath: $mediaPath".toLogMessage())
        // A missing or blank path skips this gift and moves on to the next one.
        if (mediaPath.isNullOrBlank()) {
            startPlay()
        } else {
            spineViewRef?.get()?.loadBundle(mediaPath)
        }
    }

    fun stopPlay() {
        Logger.log("giftPlay stopPlay".toLogMessage())
        playing = false
    }
}
