/*
 * Shows incoming gifts as a vertical stack of bubble channels that slide in, pulse a combo count
 * and slide out after a delay. pushGift sends each gift to the first channel that is free or
 * already shows the same sender and combo code, and queues it when none fits. addBubble calls bind
 * on a free channel and showGift on a busy one. Both restart that channel's exit timer, and when
 * the timer's slide-out finishes uncancelled, the channel is freed and nextBubble hands it the
 * oldest queued gift.
 */
package com.galleza.moca.link.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.date.viewLifecycleJob
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.bean.GiftType
import com.galleza.moca.databinding.ItemGroupCharGiftBubbleBinding
import com.galleza.moca.link.bean.GiftBubbleBean
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.ViewLifecycleJob
import com.galleza.moca.util.dp
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.formatLog as withPrefix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList

class LinkGiftBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val channelCount: Int
    /**
     * Seconds a bubble stays after its last update before sliding out.
     */
    private val exitDelay: Int
    private val holders = ArrayList<ChannelViewHolder>()
    /**
     * FIFO of gifts no channel could take: added at the tail, polled from the head only when a
     * channel frees up.
     */
    private val pendingGifts = LinkedList<GiftBubbleBean>()
    var avatarAction: ((Int) -> Unit)? = null
    var contentAction: ((GiftBubbleBean) -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
        val typedArray = context.obtainStyledAttributes(R.styleable.GroupChatGiftBubbleView)
        // Read by index from the GroupChatGiftBubbleView styleable, with defaults of 2 channels
        // and a 3-second exit delay.
        channelCount = typedArray.getInteger(0, 2)
        exitDelay = typedArray.getInteger(1, 3)
        typedArray.recycle()

        // Each channel is followed by an 8dp Space, so holder order matches top-to-bottom order
        // and pushGift prefers upper channels.
        repeat(channelCount) {
            val channelBinding = ItemGroupCharGiftBubbleBinding.inflate(LayoutInflater.from(context))
            addView(channelBinding.root)
            holders += ChannelViewHolder(channelBinding)
            addView(Space(context), LayoutParams(0, 8.dp()))
        }
    }

    inner class ChannelViewHolder(private val channelView: ItemGroupCharGiftBubbleBinding) {
        private val avatar = channelView.bubbleAvatar
        private val sendNick = channelView.bubbleSendNick
        private val receiveNick = channelView.bubbleReceiveNick
        private val giftPic = channelView.bubbleGiftPic
        private val comboText = channelView.bubbleComboText
        private val numText = channelView.bubbleNum
        private val numLayout = channelView.bubbleNumLayout

        /**
         * Non-null only while the slide-out runs, which lets showGift tell that a bubble is
         * leaving.
         */
        private var exitAnimator: Animator? = null
        var free = true
        /**
         * "sendUid:comboCode" for combo gifts (uid 42, code "c1" gives "42:c1"). It is null when
         * the code is blank, so such bubbles never match a pushGift key.
         */
        var bubbleKey: String? = null
        private var exitJob: Job? = null

        init {
            // Scale pulses grow from the left edge, 50dp down, rather than from the centre.
            numLayout.pivotX = 0f
            numLayout.pivotY = 50.dp().toFloat()
            // Hidden until the first bind makes it visible.
            channelView.root.visibility = View.INVISIBLE
        }

        @SuppressLint("SetTextI18n")
        fun bind(gift: GiftBubbleBean) {
            free = false
            bubbleKey = if (gift.giftContent.comboCode.isBlank()) {
                null
            } else {
                "${gift.sendUid}:${gift.giftContent.comboCode}"
            }
            // When getUser returns null, the avatar and nick keep whatever an earlier bind set.
            UserModelRepositoryGlue.getGlue(gift.sendUid).getUser()?.run {
                avatar.setImageURI(portrait)
                sendNick.text = nick.ellipsize(6)
            }

            UserModelRepositoryGlue.getGlue(gift.receiveUid).getUser()?.run {
                receiveNick.text = "${R.string.bubble_send_to.getStringFromResources(resources)} ${nick.ellipsize(6)}"
            }
            val pic = GiftResourceManager.instance.getSpinePic(gift.giftContent.resId)
            giftPic.setImageURI(pic)
            // Listeners are replaced on every bind, so clicks report the gift bound most recently.
            avatar.setOnClickListener { view ->
                // ignore clicks that follow each other too quickly
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                    avatarAction?.invoke(gift.sendUid)
                }, view)
            }
            channelView.root.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                    contentAction?.invoke(gift)
                }, view)
            }
            val isCombo = gift.giftContent.type == GiftType.COMBO.value
            comboText.isVisible = isCombo
            val seq: Int = gift.giftContent.seq
            // A combo with a non-zero seq shows seq (seq 5 shows "5"); any other gift shows
            // getGiftNum().
            numText.text = (if (isCombo && seq != 0) {
                gift.giftContent.seq
            } else {
                gift.giftContent.getGiftNum()
            }).toString()
            channelView.root.isVisible = true
            channelView.root.startAnimation(
                AnimationUtils.loadAnimation(
                    context, R.anim.gift_bubble_enter_from_left
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        // The exit timer starts only after the enter animation ends, and any older
                        // timer is cancelled first so only one can fire.
                        override fun onAnimationEnd(animation: Animation?) {
                            exitJob?.cancel()
                            exitJob = makeExitJob()
                        }

                        override fun onAnimationStart(animation: Animation?) {}
                    })
                })
        }

        fun showGift(gift: GiftBubbleBean) {
            // The pending exit is dropped; if the slide-out is already running, resetTranslation
            // cancels it and slides the bubble back.
            exitJob?.cancel()
            if (exitAnimator != null) {
                resetTranslation()
            }
            numText.clearAnimation()
            // Unlike bind, this always shows seq, even when it is zero.
            numText.text = gift.giftContent.seq.toString()
            AnimatorSet().let { set ->
                val scaleX = ObjectAnimator.ofFloat(
                    numLayout, View.SCALE_X,
                    1.6f, 0.8f, 1.2f, 1.0f
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 900L
                }
                val scaleY = ObjectAnimator.ofFloat(
                    numLayout, View.SCALE_Y,
                    1.6f, 0.8f, 1.2f, 1.0f
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 900L
                }
                val alpha0to1 = ObjectAnimator.ofFloat(
                    numLayout, View.ALPHA,
                    0f, 1f
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 300L
                }
                val alpha1to0 = ObjectAnimator.ofFloat(
                    numLayout, View.ALPHA,
                    1f, 1f
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 600L
                }

                // Scale and fade-in start together. The 1-to-1 alpha animator starts when scaleX
                // ends, holding full opacity from 900ms to 1500ms.
                set.play(scaleX).with(scaleY).with(alpha0to1)
                set.play(alpha1to0).after(scaleX)

                set.start()
            }
            // Restarts the timer, so the bubble stays exitDelay seconds after the latest combo
            // hit.
            exitJob = makeExitJob()
        }

        fun animateOut() {
            Logger.log(withPrefix("GroupChatGiftBubbleView unbind"))
            // Slides left by the view's own width over 700ms.
            val animator = ObjectAnimator.ofFloat(
                channelView.root, "translationX",
                0f, -(channelView.root.width.toFloat())
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    // Animator.cancel() calls onAnimationCancel and then onAnimationEnd. This flag
                    // stops a slide-out cancelled by resetTranslation from hiding and freeing the
                    // channel.
                    var cancelled = false
                    override fun onAnimationCancel(animator: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (cancelled) {
                            return
                        }
                        // State is reset before nextBubble, so the channel is free when a queued
                        // gift reaches addBubble and gets bound instead of showGift.
                        channelView.root.isInvisible = true
                        channelView.root.translationX = 0f
                        exitAnimator = null
                        bubbleKey = null
                        free = true
                        nextBubble(this@ChannelViewHolder)
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })
                duration = 700L
            }

            animator.start()
            exitAnimator = animator
        }

        fun resetTranslation() {
            Logger.log(withPrefix("GroupChatGiftBubbleView doReExitAnim translationX: ${channelView.root.translationX}"))
            // Cancelling the slide-out takes the listener's cancelled path, so the channel stays
            // bound with its key.
            exitAnimator?.cancel()
            exitAnimator = null
            // Animates from the current offset, so a half-exited bubble returns smoothly over
            // 350ms.
            val animator =
                ObjectAnimator.ofFloat(channelView.root, "translationX", channelView.root.translationX, 0f)
                    .apply { duration = 350L }
            animator.start()

        }

        // slides the bubble out once the configured delay (in seconds) has passed
        private fun makeExitJob(): ViewLifecycleJob = viewLifecycleJob(MainScope().launch {
            // With the default of 3, this waits 3000ms.
            delay(exitDelay * 1000L)
            animateOut()
        }, this@LinkGiftBubbleView)

    }

    /**
     * A free holder starts a new bubble; a busy one treats the gift as the next combo hit.
     */
    fun addBubble(gift: GiftBubbleBean, viewHolder: ChannelViewHolder) {
        Logger.log(withPrefix("GroupChatGiftBubbleView: addBubble holderIsFree: ${viewHolder.free}"))
        if (viewHolder.free) {
            viewHolder.bind(gift)
        } else {
            viewHolder.showGift(gift)
        }
    }

    fun nextBubble(viewHolder: ChannelViewHolder) {
        Logger.log(withPrefix("GroupChatGiftBubbleView: nextBubble"))
        // With an empty queue the freed channel simply stays free.
        if (pendingGifts.isEmpty()) {
            return
        }
        val gift = pendingGifts.poll()
        addBubble(gift, viewHolder)
    }

    fun pushGift(gift: GiftBubbleBean) {
        Logger.log(withPrefix("GroupChatGiftBubbleView: pushGift union: ${gift.sendUid}:${gift.giftContent.comboCode}"))
        // Built even for a blank combo code (uid 42 gives "42:"), but that never equals a null
        // bubbleKey.
        val key = "${gift.sendUid}:${gift.giftContent.comboCode}"
        // a free channel or the channel already showing this combo takes the gift
        var holder: ChannelViewHolder? = null
        // The first holder that is free or matches wins. A free channel listed before the matching
        // one takes the gift and starts a separate bubble.
        for (vh in holders) {
            if (vh.free || vh.bubbleKey == key) {
                holder = vh; break
            }
        }
        // With no free or matching channel, the gift waits at the queue's tail.
        holder?.apply {
            addBubble(gift, this)
        } ?: pendingGifts.addLast(gift)
    }

}
