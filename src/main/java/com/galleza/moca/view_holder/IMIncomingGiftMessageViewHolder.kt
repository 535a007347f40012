/*
 * Shows an incoming gift as picture, name and count without a bubble background. buildContent
 * inflates the gift layout and binds the three lateinit views, so it must run before bindMessage.
 * bindMessage sets them from the message's gift content.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class IMIncomingGiftMessageViewHolder(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    /**
     * All three views are assigned only in buildContent.
     */
    lateinit var giftPic: SafetySimpleDraweeView
    lateinit var giftName: TextView
    lateinit var giftNum: TextView

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        val messageItem = message.getContent().giftContent
        // The picture URI comes from GiftResourceManager by the gift's resId, not from the message
        // itself.
        giftPic.setImageURI(GiftResourceManager.instance.getSpinePic(messageItem.resId))
        giftName.text = messageItem.giftName
        // Prefixes the count with "x", so a count of 3 shows as "x3".
        giftNum.text = "x${messageItem.getGiftNum()}"
        content.setBackgroundColor(0)
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(content.context, R.layout.user_im_item_gift, content)
        giftPic = content.findViewById(R.id.giftPic)
        giftName = content.findViewById(R.id.giftName)
        giftNum = content.findViewById(R.id.giftNum)
    }


}
