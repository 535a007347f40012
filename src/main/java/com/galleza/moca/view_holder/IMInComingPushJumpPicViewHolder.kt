/*
 * Binds an incoming push message with a picture, title, body and jump text into a full-width row.
 * buildContent inflates MessageListPushPicBinding into the base class content frame and stores it
 * in binding. bindMessage reads binding, so buildContent must run first or the lateinit access
 * throws. bindMessage zeroes margins, padding and the frame background, sets the picture and plain
 * texts from pushJumpContent, then swaps each text for its highlighted form in a main-thread
 * coroutine.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.MessageListPushPicBinding
import com.galleza.moca.util.analyzeHighlights as highlightText
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class IMInComingPushJumpPicViewHolder(itemView: View) : IMNoSourceViewHolder(itemView) {

    lateinit var binding: MessageListPushPicBinding

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {

        // Inside this block, unqualified title, content, pic and the highlight lists resolve to
        // pushJumpContent.
        with(message.getContent().pushJumpContent) {

            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginStart = 0
                this.marginEnd = 0
            }.run {
                itemView.layoutParams = this
            }
            itemView.updatePadding(left = 0, right = 0)

            // The this@ label is needed because content alone would mean the payload's text. The
            // frame's background is cleared so only the picture layout shows.
            this@IMInComingPushJumpPicViewHolder.content.background = null

            binding.picImage.setImageURI(pic)

            // Each highlight pass is abandoned if it takes longer than 300 ms
            binding.messagePushTitle.text = title
            // Here content is the payload's body text, not the frame.
            binding.messagePushContent.text = content
            binding.messagePushJumpText.text = jumpText
            MainScope().launch {
                // The three passes run in sequence: a timeout in one cancels the coroutine, so the
                // later fields keep their plain text.
                withTimeout(300) {
                    highlightText(title, titleHighlights)
                }.let {
                    binding.messagePushTitle.text = it
                }

                withTimeout(300) {
                    highlightText(content, contentHighlights)
                }.let {
                    binding.messagePushContent.text = it
                }

                withTimeout(300) {
                    highlightText(jumpText, jumpTextHighlights)
                }.let {
                    binding.messagePushJumpText.text = it
                }
            }
        }
        return super.bindMessage(message, actions)
    }

    override fun buildContent(content: FrameLayout) {
        with(content) {
            updatePadding(0, 0, 0, 0)
            // attachToParent is true, so the binding's root is added straight into content.
            binding = MessageListPushPicBinding.inflate(
                LayoutInflater.from(this@IMInComingPushJumpPicViewHolder.context), content, true
            )
        }
    }
}
