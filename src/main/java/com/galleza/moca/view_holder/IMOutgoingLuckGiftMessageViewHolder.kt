/*
 * Shows an outgoing luck gift message: the gift icon, a line with the gold amount, gift name and
 * count, and the receiver's avatar and name. The views are found by id through getters on every
 * access instead of being cached, so buildContent only inflates the layout. bindMessage reads the
 * receiver from UserModelRepositoryGlue and connects a tap on the avatar to the caller's action
 * table.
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
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.ellipsize
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import app.ui.click.ClickGuard
import app.jobs.view.binding.bindToView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMOutgoingLuckGiftMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    private val svGiftIcon: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.svGiftIcon)
    private val tvGiftContent: TextView
        get() = itemView.findViewById(R.id.tvGiftContent)
    private val svReceiver: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.svReceiver)
    private val tvReceiverName: TextView
        get() = itemView.findViewById(R.id.tvReceiverName)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        val giftContent = message.getContent().giftContent
        val pic = GiftResourceManager.getSpinePic(giftContent.resId)
        // getUser can return null, and then both the avatar URI and the name below are set to
        // null.
        val receiver = UserModelRepositoryGlue.getGlue(
                message.receiverUserId).getUser()

        svGiftIcon.setImageURI(pic)
        svReceiver.setImageURI(receiver?.portrait)
        // ClickGuard drops fast repeated taps. Otherwise the action runs on the main dispatcher,
        // and bindToView ties the launched job to the tapped view.
        svReceiver.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // 1024 is the action key for a tap on the receiver's avatar
                actions[1024](message)
            }
            job.bindToView(view)
        }

        tvReceiverName.text = receiver?.nick?.ellipsize(6)
        // For example, gold 100, name Rose and count 2 read 100金币Rose x2.
        tvGiftContent.text = "${giftContent.gold}金币${giftContent.giftName} x${giftContent.getGiftNum()}"

        content.setBackgroundColor(Color.TRANSPARENT)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.im_item_outgoing_luck_gift_message, content)
    }
}
