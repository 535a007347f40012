/*
 * Shows an incoming emotion image with no bubble background. buildContent inflates the emotion
 * layout into the content frame. bindMessage sizes the image from the origin dimensions, then
 * loads the WebP URL, or the GIF URL when the WebP one is empty. The image property looks the view
 * up by id on each access.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import i.p.c.l.image.DraweeUtils
import com.facebook.imagepipeline.request.ImageRequest
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class IMIncomingEmotionMessageViewHolder(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        // Color 0 is fully transparent, clearing the bubble so only the image shows.
        content.setBackgroundColor(0)
        val messageItem = message.getContent().emotionContent
        // Height keeps the origin aspect ratio at a fixed 90dp width, e.g. 200x100 gives 45dp. A
        // message without origin or with no width keeps the height it has.
        if (messageItem.origin != null && messageItem.origin.w > 0) {
            // Float division keeps fractional ratios; integer division of h by w would give 0 for
            // any wide image.
            val height = messageItem.origin.h.toFloat() / messageItem.origin.w * dpToPx(90)
            image.layoutParams.height = height.toInt()
            image.requestLayout()
        }
        var url = if (messageItem.origin != null) messageItem.origin.webp else ""
        if (TextUtils.isEmpty(url)) {
            // No WebP available, fall back to the GIF
            val gif = if (messageItem.origin != null) messageItem.origin.gif else ""
            // For a GIF the view is passed to loadWithAutoPlay and then, with the same URL, to
            // loadImage below.
            DraweeUtils.loadWithAutoPlay(image, gif, ImageRequest.CacheChoice.DEFAULT, true)
            url = gif
        }
        DraweeUtils.loadImage(image, url, ImageRequest.CacheChoice.DEFAULT)
        // Returns this holder instead of the superclass result.
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.user_im_item_emotion, content)
    }

    val image: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.messageItemEmotion)
}
