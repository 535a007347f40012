/*
 * Drives the gift panel's send and combo flow. A tap or a held press on the send control runs
 * clickAction, which sends the current gift to the first target user through SendGiftStrategy and,
 * on success, restarts the combo countdown. startCombo runs a 100 ms ticker that lowers
 * remainingCount and pushes progress to comboView until it reaches zero, then finishCombo reports
 * the combo once. Targets must be set through setTargetUsers or updateTargetUsers first: with none
 * set, clickAction does nothing and sendGift shows a toast.
 */
package com.galleza.moca.presenter

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.autotrack.context.GlobalContext
import app.ui.handler.HandlerUtil
import app.ui.toast.ToastUtil
import app.combo.ComboViewListener
import app.combo.FlagListener
import app.combo.ViewLifecycleCallbacks
import com.galleza.moca.R
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.bean.GiftType
import com.galleza.moca.http.GiftSendBean
import com.galleza.moca.strategy.SendGiftStrategy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * [PGiftWall]是为礼物面板提供功能的Presenter
 */
open class PGiftWall(
    private val comboTotal: Int,
    private val wallView: ViewLifecycleCallbacks,
    private val comboView: ComboViewListener,
    private val giftSelectedCallback: ((GiftBean) -> Unit)? = null,
    private val giftSendCallback: (GiftSendBean) -> Unit
) : FlagListener {

    private var ticker: ReceiveChannel<Unit>? = null
    private var comboActive = false
    private var sendPending = false
    private var pressTime: Long = 0
    var clickHandled: Boolean = false
    private var currentGift: GiftBean? = null
    /**
     * startCombo subtracts 100 per 100 ms tick, so comboTotal acts as the combo window in
     * milliseconds; with 3000 the countdown lasts 30 ticks.
     */
    private var remainingCount = comboTotal
    /** 用于记录要发送目标 */
    private var targetUsers = intArrayOf()

    /** 点击行为 */
    private val clickAction = handler@{
        // sendPending is set before the request and cleared in both callbacks, so taps made while
        // a send is in flight are dropped.
        if (sendPending) {
            return@handler
        }
        val gift = currentGift ?: return@handler
        if (targetUsers.isNotEmpty()) {
            // seq is raised before sending and lowered again in the failure callback, so a failed
            // send leaves seq unchanged.
            gift.seq += 1
            sendPending = true
            giftSelectedCallback?.invoke(gift)
            SendGiftStrategy.sendGift(targetUsers[0], gift, {
                sendPending = false
                giftSendCallback(it)
                startCombo()
                wallView.onHide()
            }, {
                sendPending = false
                gift.seq -= 1
            })
        }
    }
    @SuppressLint("SetTextI18n")
    fun selectGift(gift: GiftBean) {
        // Finishing first reports the previous gift's combo before currentGift is replaced.
        finishCombo()
        currentGift = gift
        startCombo()
    }

    /*
     *   取消连击
     * */
    fun cancelCombo() {
        ticker?.cancel()
        finishCombo()
    }

    /**
     * 连击逻辑
     * */
    fun startCombo() {
        comboActive = true
        comboView.changeComboViewInfo(currentGift?.image,
            currentGift?.num,
            comboType = 0)
        comboView.setComboViewEnabled(true)
        remainingCount = comboTotal
        MainScope().launch {
            // Cancelling the old ticker keeps a restarted combo from running two countdowns
            // against the same remainingCount.
            ticker?.cancel()
            // 每100毫秒触发一次,用于刷新连击进度
            ticker = ticker(100, 0)
            ticker?.receive()
            while (true) {
                remainingCount -= 100
                if (remainingCount > 0) {
                    // The progress value is the percentage of time left; with comboTotal 3000 and
                    // remainingCount 1500 it is 1500*100/3000 = 50.
                    comboView.changeComboViewInfo(comboType = remainingCount * 100 / comboTotal)
                } else {
                    // After the channel is cancelled, the next receive throws
                    // CancellationException, which ends this coroutine and its endless loop;
                    // cancelCombo and dismiss stop it the same way.
                    ticker?.cancel()
                    finishCombo()
                }
                ticker?.receive()
            }
        }
    }

    /**
     * 停止连击
     * */
    fun finishCombo() {
        // This guard makes finishCombo run once per combo, so calling cancelCombo or dismiss after
        // the countdown ended does not report the combo again.
        if (!comboActive) return
        comboActive = false
        currentGift?.let {
            giftSelectedCallback?.invoke(it)
            if (targetUsers.isNotEmpty()) {
                    SendGiftStrategy.sendGiftCombo(targetUsers[0], it)
            }
        }
        comboView.setComboViewEnabled(false)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = SystemClock.uptimeMillis()
                clickHandled = false
                // Holding past 1000 ms starts repeatTask, which sends once per second until
                // ACTION_UP or ACTION_CANCEL cancels it.
                HandlerUtil.postOnMainDelayed(repeatTask, 1000L)
            }
            MotionEvent.ACTION_CANCEL -> {
                HandlerUtil.cancelOnMain(repeatTask)
            }
            MotionEvent.ACTION_UP -> {
                HandlerUtil.cancelOnMain(repeatTask)
                val duration = SystemClock.uptimeMillis() - pressTime
                // A release under 1000 ms counts as a tap. If repeatTask already fired,
                // clickHandled is true and the release sends nothing extra.
                if (!clickHandled && duration < 1000) {
                    clickHandled = true
                    clickAction.invoke()
                }
            }
        }
        return true
    }

    fun dismiss() {
        ticker?.cancel()
        finishCombo()
    }

    fun sendGift(gift: GiftBean) {
        giftSelectedCallback?.invoke(gift)
        if (targetUsers.isEmpty()) {
            ToastUtil.showToastShort(GlobalContext.getString(R.string.send_gift_no_target))
            return
        }
        SendGiftStrategy.sendGiftToUsers(targetUsers, gift, {
            giftSendCallback.invoke(it)
            // Only a combo-type gift with num 1 sent to exactly one user moves into combo mode
            // through selectGift; any other send cancels the combo.
            if (gift.type != GiftType.COMBO.value || gift.num != 1 || targetUsers.size != 1) {
                cancelCombo()
            } else {
                selectGift(gift)
            }
            wallView.onHide()
        })
    }

    private val repeatTask = object : Runnable {
        override fun run() {
            clickHandled = true
            clickAction.invoke()
            // It reposts itself, so a held press keeps sending once per second until onTouch
            // cancels it.
            HandlerUtil.postOnMainDelayed(this, 1000L)
        }
    }

    fun updateTargetUsers(vararg users: Int) {
        setTargetUsers(*users)
        wallView.onShow()
    }
    fun setTargetUsers(vararg users: Int) {
        // The vararg array is stored as given; clickAction and finishCombo only ever use its first
        // element.
        targetUsers = users
    }
}
