/*
 * Shows an outgoing gift message. buildContent inflates the gift layout and caches its icon, name
 * and count views, and bindMessage fills them from the message's gift content. buildContent must
 * run before bindMessage, because reading an unassigned lateinit view throws.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class IMOutgoingGiftMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    lateinit var giftPic: SafetySimpleDraweeView
    lateinit var giftName: TextView
    lateinit var giftNum: TextView

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        val giftContent = message.getContent().giftContent
        // The icon is looked up in GiftResourceManager by the gift's resId, not read as a URL from
        // the message.
        val pic = GiftResourceManager.getSpinePic(giftContent.resId)
        giftPic.setImageURI(pic)
        giftName.text = giftContent.giftName
        // The count is shown with an x in front, so a count of 3 reads x3.
        giftNum.text = "x${giftContent.getGiftNum()}"
        // This runs after super.bindMessage, so it replaces whatever background the outgoing base
        // class set for this message.
        content.setBackgroundColor(Color.TRANSPARENT)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(content.context, R.layout.im_item_outgoing_gift_message, content)
        giftPic = content.findViewById(R.id.giftPic)
        giftName = content.findViewById(R.id.giftName)
        giftNum = content.findViewById(R.id.giftNum)
    }
}
