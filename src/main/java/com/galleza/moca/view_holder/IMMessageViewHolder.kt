/*
 * A base RecyclerView view holder for chat message rows, together with a table that picks a
 * concrete holder class for each message type and direction. `bindMessage` fills the shared parts
 * of a row: the date header, a tips line with coloured or clickable phrases, the status icon,
 * click handlers and attach/detach hooks. It leaves the message body to subclasses through
 * `buildContent`. The tips text is built off the main thread by `buildSpannable`, and its
 * `LinkSpan` phrases send clicks to the same `actions` callbacks that the row's own listeners use.
 */
package com.galleza.moca.view_holder

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import im.message.voice.MessageViewHolderConfig
import ui.livedata.LiveDataObserverHolder
import app.date.RelativeDateFormatter
import app.date.viewLifecycleJob as viewLifecycle
import app.autotrack.context.GlobalContext
import app.ui.click.isFastClick

import com.galleza.moca.R
import com.galleza.moca.RouterComponent
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageStatus
import com.galleza.moca.bean.MessageType
import com.galleza.moca.util.analyzeHighlights
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.fetchImageSpan
import com.galleza.moca.util.resolveColor
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import java.util.Date

/**
 * Subclasses fill the content frame in `buildContent` and may override the bind, unbind and attach
 * hooks. Every view property below calls `findViewById` on each access rather than caching the
 * view.
 */
abstract class IMMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ProguardKeep {

    private val formatter = RelativeDateFormatter

    /**
     * Cleared at the start of each `bindMessage`, so observers registered for an earlier message
     * do not carry over to the next one bound to this recycled holder.
     */
    internal val lifeOwner = LiveDataObserverHolder(itemView)

    /**
     * When false, `bindMessage` hides the tips line and the status icon, and skips the content
     * click, content long-click and status click actions; the avatar click still fires.
     */
    var supportType = true

    val avatar: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.message_item_avatar)

    val content: FrameLayout
        get() = itemView.findViewById(R.id.message_item_content)

    val date: TextView
        get() = itemView.findViewById(R.id.message_item_date)

    val context: Context
        get() = itemView.context

    val dateSpace: View
        get() = itemView.findViewById(R.id.messageItemSpace)

    val error: TextView
        get() = itemView.findViewById(R.id.message_item_error)

    val status: ImageView
        get() = itemView.findViewById(R.id.message_item_status)

    abstract fun buildContent(content: FrameLayout)

    /**
     * Drops the listeners that `bindMessage` sets on the avatar, content frame and status icon, so
     * a recycled row no longer calls back with its old message.
     */
    open fun unbindContent() {
        avatar.setOnClickListener(null)
        content.setOnClickListener(null)
        content.setOnLongClickListener(null)
        status.setOnClickListener(null)
    }

    /**
     * Returns this holder so calls can be chained. `actions` maps integer keys to callbacks; each
     * handler looks up its callback by key (1 avatar, 4 content click, 16 content long-click, 2
     * status click) and calls it with the bound message.
     */
    open fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {

        lifeOwner.clearLiveData()

        when {
            message.headerFlag -> {
                date.visibility = View.VISIBLE
                dateSpace.visibility = View.VISIBLE
                // For example, a 10-digit seconds value is multiplied by 1000, while a 13-digit
                // value is passed to `Date` unchanged.
                message.createTime.also {
                    // more than 10 digits means the time is already in milliseconds
                    if (it.toString().length > 10)
                        date.text = formatter.formatDate(Date(it.toLong()))
                    else
                        date.text = formatter.formatDate(Date(it * 1000L))
                }
            }
            else -> {
                date.visibility = View.GONE
                dateSpace.visibility = View.GONE
                // Cleared as well as hidden so a recycled row never shows a previous message's
                // date.
                date.text = ""
            }
        }

        when {
            // The tips line is shown only when the tips string has non-whitespace text and the
            // type is supported.
            message.getContent().tips.isBlank().not() && supportType -> {
                error.visibility = View.VISIBLE
                // Blanked right away so old text is not shown while the new spannable is still
                // being built in the background.
                error.text = ""
                // The spannable is built on the IO dispatcher, because `buildSpannable` may fetch
                // an image span and may run `analyzeHighlights` under a timeout. The TextView is
                // then updated back on the main dispatcher.
                GlobalScope.launch(Dispatchers.IO) {
                    val spannable = buildSpannable(message, actions)
                    launch(Dispatchers.Main) {
                        error.text = spannable
                        // `LinkMovementMethod` is needed for the `ClickableSpan` phrases to
                        // receive taps, and the transparent highlight colour removes the tint
                        // shown over a tapped span.
                        error.movementMethod = LinkMovementMethod.getInstance()
                        error.highlightColor = Color.TRANSPARENT
                    }.viewLifecycle(itemView)
                }.viewLifecycle(itemView)
            }
            else -> {
                error.visibility = View.GONE
                error.text = ""
            }
        }
        when {
            (message.messageStatus == MessageStatus.LOCAL_FAIL.ordinal || message.deleteFlag == 5) && supportType -> {
                status.visibility = View.VISIBLE
            }
            else -> {
                status.visibility = View.GONE
            }
        }

        // Taps that `isFastClick` reports are ignored; the other taps run the callback on the main
        // dispatcher.
        avatar.setOnClickListener {
            when {
                it.isFastClick() -> {
                }
                else -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        actions[1].invoke(message)
                    }.viewLifecycle(it)
                }
            }
        }

        content.setOnClickListener {
            when {
                it.isFastClick() -> {
                }
                else -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (supportType) actions[4].invoke(message)
                    }.viewLifecycle(it)
                }
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        content.setOnLongClickListener { view ->
            GlobalScope.launch(Dispatchers.Main) {
                if (supportType) actions[16].invoke(message)
            }.viewLifecycle(view)
            true
        }
        when {
            // A click handler is set on the status icon only for messages whose `deleteFlag` is
            // not 5; it runs the callback under key 2.
            message.deleteFlag != 5 && supportType -> {
                status.setOnClickListener {
                    when {
                        it.isFastClick() -> {
                        }
                        else -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                actions[2].invoke(message)
                            }.viewLifecycle(it)
                        }
                    }
                }
            }
        }
        // Each bind adds a new listener. It removes itself on its first detach, after which it
        // calls `onViewDetached` for the message bound at that time.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                onViewAttached(message)
            }

            override fun onViewDetachedFromWindow(view: View) {
                itemView.removeOnAttachStateChangeListener(this)
                onViewDetached(message)
            }
        })

        return this
    }

    /**
     * A no-op hook, called each time the row is attached to a window after a bind.
     */
    open fun onViewAttached(message: MessageBean) {}

    open fun onViewDetached(message: MessageBean) {}

    open fun unbindMessage(message: MessageBean) {

    }

    /**
     * Builds the tips text. If `tipsContent.content` has text, the result comes from
     * `analyzeHighlights`, which must finish within 300 ms or `withTimeout` throws. Otherwise the
     * text is an optional 20 dp image, then the tips, with each highlight phrase styled. Because
     * this is a suspend function, it must be called from a coroutine.
     */
    suspend fun buildSpannable(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): CharSequence {
        val messageContent = message.getContent()
        val highlights: Array<String> = messageContent.highlight
        val tips: String = messageContent.tips
        val links: Array<String> = messageContent.links
        val tipsImg: String = messageContent.tipsImg
        val tipsContent = messageContent.tipsContent
        if(tipsContent.content.isBlank().not()){
            return withTimeout(300L) { analyzeHighlights(tipsContent.content, tipsContent.highlights) }
        }
        val stringBuilder = SpannableStringBuilder()
        if (!tipsImg.isBlank()) {
            val tipsSize = dpToPx(20)
            val imageSpan = tipsImg.fetchImageSpan(tipsSize)
            if (imageSpan != null) {
                // The placeholder "[img]" carries the image span and is followed by a space. All
                // later offsets therefore come after these 6 characters.
                stringBuilder.append("[img]", imageSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
            }
        }
        stringBuilder.append(tips)
        // With no highlights, the plain text (or image plus text) is returned unstyled.
        if (highlights.isEmpty()) {
            return stringBuilder
        }
        val grayTextColor = Color.parseColor("#999999")
        val colorRes = R.color.r3.resolveColor()
        // `index` tracks the position in `highlights` and `links` together. It is incremented for
        // every entry, even an empty one, so each highlight stays paired with the link at the same
        // position.
        var index = 0
        var start = 0
        var end = 0
        // links only apply when every highlight has a matching link
        val isAllowDeepLink = highlights.size == links.size
        highlights.forEach { string ->
            if (!TextUtils.isEmpty(string)) {
                // The search starts at the previous match's start, not its end. If a phrase is not
                // found, `start` becomes -1, and Kotlin's `indexOf` treats a negative start as 0,
                // so the next phrase is searched from the beginning. Example: tips "Tap here or
                // there" with highlights ["here","there"] gives 4..8, then a search from 4 that
                // finds 12..17.
                start = stringBuilder.indexOf(string, start)
                if (start >= 0) {
                    end = start + string.length
                    if (isAllowDeepLink) {
                        val link = links[index]

                        // Continuing that example, links ["x",""] make "here" a `LinkSpan` for
                        // "x", and "there" only turns grey.
                        if (link.isBlank()) {
                            stringBuilder.setSpan(
                                ForegroundColorSpan(grayTextColor),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            stringBuilder.setSpan(
                                LinkSpan(link, actions, message, colorRes),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        stringBuilder.setSpan(
                            ForegroundColorSpan(grayTextColor),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            index++
        }
        return stringBuilder
    }


    /**
     * A clickable span for one highlight phrase. It holds the link text, the action table and the
     * message, so a tap can either call back into the list or route the link.
     */
    internal class LinkSpan(
        private val text: String,
        private val actions: SparseArray<(MessageBean) -> Unit>,
        private val message: MessageBean,
        private val color: Int
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            when {
                widget.isFastClick() -> {
                }
                else -> {
                    // The page name taken from the link chooses what happens. Named pages call the
                    // callback under keys 256, 32, 128, 64 or 512, "coins" does nothing, and any
                    // other name is passed to `RouterComponent.routeFromApplication` with the
                    // application context.
                    when (RouterComponent.getPnameFromUrl(text)) {
                        "charge" -> {
                            actions[256].invoke(message)
                        }
                        "coins" -> {
                            // coins links only change the text color
                        }
                        "call" -> {
                            actions[32].invoke(message)
                        }
                        "videocall" -> {
                            actions[128].invoke(message)
                        }
                        "inviteVerify" -> {
                            actions[64].invoke(message)
                        }
                        "goTaskCenter" -> {
                            actions[512].invoke(message)
                        }
                        else -> {
                            RouterComponent.routeFromApplication(GlobalContext.getApplication(), text, false)
                        }
                    }
                }
            }
        }

        /**
         * Runs when the span is drawn. "coins" links get a fixed colour and all other links get
         * the colour resolved from `R.color.r3`. Underlines are turned off for every link.
         */
        override fun updateDrawState(ds: TextPaint) {
            if (RouterComponent.getPnameFromUrl(text) == "coins") ds.color = Color.parseColor("#FFB01D") else ds.color = this.color
            ds.isUnderlineText = false
        }
    }


    companion object{
        // positive keys are outgoing view holders, negative keys incoming ones
        val Config = SparseArray<MessageViewHolderConfig>().apply {
            put(MessageType.TEXT.value, MessageViewHolderConfig(MessageType.TEXT.value, IMOutgoingTextMessageViewHolder::class.java))
            put(-MessageType.TEXT.value, MessageViewHolderConfig(-MessageType.TEXT.value, IMIncomingTextMessageViewHolder::class.java))
            put(MessageType.IMAGE.value, MessageViewHolderConfig(MessageType.IMAGE.value, IMOutgoingImageMessageViewHolder::class.java))
            put(-MessageType.IMAGE.value, MessageViewHolderConfig(-MessageType.IMAGE.value, IMIncomingImageMessageViewHolder::class.java))
            put(MessageType.VOICE.value, MessageViewHolderConfig(MessageType.VOICE.value, IMOutgoingVoiceMessageViewHolder::class.java))
            put(-MessageType.VOICE.value, MessageViewHolderConfig(-MessageType.VOICE.value, IMIncomingVoiceMessageViewHolder::class.java))
            put(MessageType.GIFT.value, MessageViewHolderConfig(MessageType.GIFT.value, IMOutgoingGiftMessageViewHolder::class.java))
            put(-MessageType.GIFT.value, MessageViewHolderConfig(-MessageType.GIFT.value, IMIncomingGiftMessageViewHolder::class.java))
            put(MessageType.LINK.value, MessageViewHolderConfig(MessageType.LINK.value, IMOutgoingTextMessageViewHolder::class.java))
            put(-MessageType.LINK.value, MessageViewHolderConfig(-MessageType.LINK.value, IMIncomingTextMessageViewHolder::class.java))
            put(MessageType.RED_PACKET.value, MessageViewHolderConfig(MessageType.RED_PACKET.value, IMOutgoingRedPacketMessageViewHolder::class.java))
            put(-MessageType.RED_PACKET.value, MessageViewHolderConfig(-MessageType.RED_PACKET.value, IMIncomingRedPacketMessageViewHolder::class.java))
            put(MessageType.TIPS.value, MessageViewHolderConfig(MessageType.TIPS.value, IMOutgoingTipsMessageViewHolder::class.java))
            put(-MessageType.TIPS.value, MessageViewHolderConfig(-MessageType.TIPS.value, IMInComingTipsMessageViewHolder::class.java))

            put(MessageType.VIDEO_LINK.value, MessageViewHolderConfig(MessageType.VIDEO_LINK.value, IMOutgoingTextMessageViewHolder::class.java))
            put(-MessageType.VIDEO_LINK.value, MessageViewHolderConfig(-MessageType.VIDEO_LINK.value, IMIncomingTextMessageViewHolder::class.java))


            put(MessageType.TEASE_GIFT.value, MessageViewHolderConfig(MessageType.TEASE_GIFT.value, IMOutgoingTeaseGiftMessageViewHolder::class.java))
            put(-MessageType.TEASE_GIFT.value, MessageViewHolderConfig(-MessageType.TEASE_GIFT.value, IMIncomingTeaseGiftMessageViewHolder::class.java))
            //幸运礼物类型
            put(MessageType.LUCK_GIFT.value, MessageViewHolderConfig(MessageType.LUCK_GIFT.value, IMOutgoingLuckGiftMessageViewHolder::class.java))
            put(-MessageType.LUCK_GIFT.value, MessageViewHolderConfig(-MessageType.LUCK_GIFT.value, IMIncomingLuckGiftMessageViewHolder::class.java))



            // From here down, most types have an incoming (negative) entry only. EMOTION and
            // LUCKY_BALL_VOICE are the exceptions and have both directions.
            put(-MessageType.PUSH_JUMP.value, MessageViewHolderConfig(MessageType.PUSH_JUMP.value, IMInComingPushJumpViewHolder::class.java))
            put(-MessageType.PUSH_JUMP_PIC.value, MessageViewHolderConfig(MessageType.PUSH_JUMP_PIC.value, IMInComingPushJumpPicViewHolder::class.java))
            put(-MessageType.QUESTION.value, MessageViewHolderConfig(-MessageType.QUESTION.value, IMIQuestionViewHolder::class.java))
            put(-MessageType.LIGHT_GREET.value, MessageViewHolderConfig(MessageType.LIGHT_GREET.value, IMInComingLightGreetViewHolder::class.java))
            //emotion
            put(MessageType.EMOTION.value, MessageViewHolderConfig(MessageType.EMOTION.value, IMOutgoingEmotionMessageViewHolder::class.java))
            put(-MessageType.EMOTION.value, MessageViewHolderConfig(-MessageType.EMOTION.value, IMIncomingEmotionMessageViewHolder::class.java))
            put(MessageType.LUCKY_BALL_VOICE.value, MessageViewHolderConfig(MessageType.LUCKY_BALL_VOICE.value, IMOutgoingVoiceMessageViewHolder::class.java))
            put(-MessageType.LUCKY_BALL_VOICE.value, MessageViewHolderConfig(-MessageType.LUCKY_BALL_VOICE.value, IMIncomingVoiceMessageViewHolder::class.java))
            //info card
            put(-MessageType.INFO_CARD.value, MessageViewHolderConfig(-MessageType.INFO_CARD.value, IMInfoCardMessageViewHolder::class.java))
            //video card
            put(-MessageType.VIDEO_CARD.value, MessageViewHolderConfig(-MessageType.VIDEO_CARD.value, IMVideoCard::class.java))
        }

    }


}
