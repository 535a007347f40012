package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.facebook.imagepipeline.request.ImageRequest
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.util.dpToPx
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import i.p.c.l.image.DraweeUtils

/**
 * Shows an outgoing sticker message whose width comes from the layout and whose height follows the
 * sticker's aspect ratio.
 */
class IMOutgoingEmotionMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    val image: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.messageItemEmotion)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        content.setBackgroundColor(Color.TRANSPARENT)

        val emotionContent = message.getContent().emotionContent

        // Height keeps the origin aspect ratio against a 90dp width, e.g. w=200, h=100 gives 45dp
        // in pixels; without origin or with no width the height stays as it is.
        if (emotionContent.origin != null && emotionContent.origin.w > 0) {
            image.layoutParams.height = (emotionContent.origin.h.toFloat() / emotionContent.origin.w * dpToPx(90)).toInt()
            image.requestLayout()
        }

        // Without a webp the gif is loaded with auto play first
        var pic = emotionContent.origin?.webp ?: ""
        // An empty webp falls back to the gif, which is first loaded with auto play and then
        // loaded again below.
        if (TextUtils.isEmpty(pic)) {
            pic = emotionContent.origin?.gif ?: ""
            DraweeUtils.loadWithAutoPlay(image, pic, ImageRequest.CacheChoice.DEFAULT, true)
        }
        DraweeUtils.loadImage(image, pic, ImageRequest.CacheChoice.DEFAULT)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.im_item_outgoing_emotion_message, content)
    }
}
