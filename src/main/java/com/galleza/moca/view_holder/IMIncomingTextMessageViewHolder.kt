/*
 * Binds an incoming text message into a TextView and a separate delete view. Illegal messages show
 * only the delete view. Otherwise, when supportType is set, one of three paths runs: plain
 * content, content with a leading image fetched on the IO dispatcher, or highlighted content built
 * off the main thread within 300 ms. Unsupported content falls back to a version tip when blank.
 * buildContent must run before bindMessage, because it assigns the lateinit views that binding
 * reads.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.autotrack.context.GlobalContext
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.analyzeHighlights as buildHighlightText
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.fetchImageSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class IMIncomingTextMessageViewHolder(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    /**
     * Reading this or delete before buildContent throws UninitializedPropertyAccessException.
     */
    lateinit var text: TextView
    lateinit var delete: TextView

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder =
            apply {
                super.bindMessage(message, actions)
                // Both branches set both views' visibility, since a recycled holder may still
                // carry the other state.
                if (message.isIllegal) {
                    text.isVisible = false
                    delete.isVisible = true
                } else {
                    text.isVisible = true
                    delete.isVisible = false
                    if (supportType) {
                        message.getContent().text_content.let { textMessageContent ->
                            val part = textMessageContent.highlightContent
                            if (part.isBlank()) {
                                // 无高亮内容
                                val leading = textMessageContent.leading
                                // Leading is read as a pair whose second element is cast to String
                                // as the image source. Any other size, such as empty, shows plain
                                // content.
                                if (leading.size != 2) {
                                    text.text = textMessageContent.content
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        // The plain content is shown at once, so the view is not
                                        // empty while the image loads.
                                        text.text = textMessageContent.content
                                        val leadingImage = withContext(Dispatchers.IO) {
                                            (textMessageContent.leading[1] as String).fetchImageSpan(dpToPx(20))
                                        }
                                        // This local shadows the text property, which is why the
                                        // view is reached through this@ below.
                                        val text = SpannableStringBuilder()
                                        // If the fetch returns null, no prefix is added.
                                        // Otherwise, for content "hi" the result is "[leading]
                                        // hi", with the 9 placeholder characters drawn as the
                                        // image.
                                        leadingImage?.let { image ->
                                            text
                                                    .append("[leading]", image, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    .append(" ")
                                        }
                                        text.append(textMessageContent.content)
                                        this@IMIncomingTextMessageViewHolder.text.text = text
                                    }.viewLifecycleJob(itemView)
                                }
                            } else {
                                // The raw text is shown first and stays if the highlight build
                                // times out.
                                text.text = textMessageContent.highlightContent
                                GlobalScope.launch(Dispatchers.Default) {
                                    // If building takes longer than 300 ms, withTimeout throws
                                    // TimeoutCancellationException, which cancels this coroutine
                                    // quietly.
                                    val sequence = withTimeout(300) {
                                        buildHighlightText(textMessageContent.highlightContent, textMessageContent.highlights)
                                    }
                                    // Views are touched only on Main. LinkMovementMethod lets
                                    // clickable spans in the sequence receive taps.
                                    launch(Dispatchers.Main) {
                                        text.apply {
                                            this.text = sequence
                                            movementMethod = LinkMovementMethod.getInstance()
                                        }
                                    }
                                }.viewLifecycleJob(itemView)
                            }
                        }
                    } else {
                        text.text = message.getContent().text_content.content.let {
                            // isBlank counts whitespace-only content as blank, so "  " also shows
                            // the tip.
                            if (it.isBlank()) GlobalContext.getString(R.string.new_version_tips) else it
                        }
                    }

                }
            }

    override fun buildContent(content: FrameLayout) {
        // The layout is inflated into content and attached to it, so the lookups below search the
        // new children.
        View.inflate(itemView.context, R.layout.item_msglist_received_message_text, content)
        text = content.findViewById(R.id.text)
        delete = content.findViewById(R.id.delete)
    }
}
