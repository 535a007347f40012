/*
 * Renders a push-jump message as a full-width card with highlighted title, body and jump text.
 * buildContent inflates the push layout into the content frame and sets binding, so it must run
 * before bindMessage. bindMessage strips the item's side margins and the content background, then
 * launches a MainScope coroutine that fills the three text views, so the text can arrive after
 * bindMessage has returned.
 */
package com.galleza.moca.view_holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.MessageListPushBinding
import com.galleza.moca.util.analyzeHighlights
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class IMInComingPushJumpViewHolder(itemView: View) : IMNoSourceViewHolder(itemView) {
    /**
     * Set only in buildContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageListPushBinding
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        val pushContent = message.getContent().pushJumpContent
        // Margins are reset on every bind because a recycled item view may still carry another
        // layout's values.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        itemView.layoutParams = layoutParams
        this.content.background = null
        MainScope().launch {
            // A step that hits its 300 ms timeout throws, ending the coroutine, so the remaining
            // views keep their earlier text.
            binding.messagePushTitle.text = withTimeout(300) {
                analyzeHighlights(pushContent.title, pushContent.titleHighlights)
            }
            binding.messagePushContent.text = withTimeout(300) {
                analyzeHighlights(pushContent.content, pushContent.contentHighlights)
            }
            binding.messagePushJumpText.text = withTimeout(300) {
                analyzeHighlights(pushContent.jumpText, pushContent.jumpTextHighlights)
            }
        }
        return super.bindMessage(message, actions)
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        binding = MessageListPushBinding.inflate(LayoutInflater.from(context), content, true)
    }
}
