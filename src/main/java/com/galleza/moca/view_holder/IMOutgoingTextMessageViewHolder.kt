/*
 * Shows an outgoing text message in a layout inflated into the content frame that the parent
 * holder supplies. buildContent must run before bindMessage, because bindMessage writes to the two
 * lateinit views that buildContent assigns. Binding takes one of four paths: a delete notice for
 * illegal messages, plain text, text with an image span in front, or highlighted text with
 * clickable links. The last two build their spannable on a background dispatcher and then set it
 * on Main. When supportType is false, only the raw content is shown, and a string resource
 * replaces blank content.
 */
package com.galleza.moca.view_holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.fetchImageSpan
import com.galleza.moca.util.analyzeHighlight as toHighlightSpannable

import app.autotrack.context.GlobalContext
import app.date.viewLifecycleJob

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class IMOutgoingTextMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    lateinit var text: TextView
    lateinit var delete: TextView

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.item_text_message_outgoing, content)
        text = content.findViewById(R.id.message_item_outgoing_text)
        delete = content.findViewById(R.id.message_item_outgoing_text_delete)
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        // Illegal messages show only the delete view, and none of their text content is bound.
        if (message.isIllegal) {
            text.visibility = View.GONE
            delete.visibility = View.VISIBLE
        } else {
            text.visibility = View.VISIBLE
            delete.visibility = View.GONE
            if (supportType) {
                val textContent = message.getContent().text_content
                if (textContent.highlightContent.isBlank()) {
                    // The image path runs only when leading has exactly two entries, and it uses
                    // only the first one; any other size, including empty, shows plain content.
                    if (textContent.leading.size != 2) {
                        text.text = textContent.content
                    } else {
                        // Load the leading image off the main thread, then prepend it to the text
                        viewLifecycleJob(GlobalScope.launch(Dispatchers.IO) {
                            val leading = textContent.leading[0]
                            // The image span is sized to 20 dp, converted to pixels.
                            val size = 20.dpToPx()
                            val span = leading.fetchImageSpan(
                                size
                            )
                            launch(Dispatchers.Main) {
                                text.text = SpannableStringBuilder()
                                    .apply {
                                        // If no span is fetched, only the content is shown;
                                        // otherwise a "[leading]" placeholder carries the image
                                        // span, followed by a space.
                                        if (span != null) {
                                            append("[leading]", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    .append(" ")
                                        }
                                    }
                                    .append(textContent.content)
                            }
                        }, itemView)
                    }
                } else {
                    viewLifecycleJob(GlobalScope.launch(Dispatchers.Default) {
                        // If building the highlight spannable takes longer than 300 ms,
                        // withTimeout cancels this coroutine and the text is not updated.
                        val ssb = withTimeout(300) {
                            textContent.highlightContent.toHighlightSpannable(textContent.highlights)
                        }
                        launch(Dispatchers.Main) {
                            text.text = ssb
                            // LinkMovementMethod makes the clickable spans in the highlighted text
                            // respond to taps.
                            text.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }, itemView)
                }
            } else {
                val content = message.getContent().text_content.content
                // Blank content, including whitespace only, shows the fallback string resource
                // instead.
                text.text = if (content.isBlank()) {
                    GlobalContext.getString(R.string.gmlv3_im_unknown_tip)
                } else {
                    content
                }
            }
        }
        return this
    }
}
