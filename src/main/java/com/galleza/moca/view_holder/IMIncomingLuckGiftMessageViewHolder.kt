/*
 * Renders an incoming lucky-gift message: the gift icon, the current user's avatar and nickname,
 * and a line built from gold, gift name and count. The views are exposed through getters that call
 * findViewById on every access instead of caching the result. They only resolve once buildContent
 * has inflated the layout that holds them. After the base binding runs, this holder replaces the
 * bubble background that the incoming base set.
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
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMIncomingLuckGiftMessageViewHolder(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    private val svGiftIcon: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.svGiftIcon)
    private val svReceiver: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.svReceiver)
    private val tvGiftContent: TextView
        get() = itemView.findViewById(R.id.tvGiftContent)
    private val tvReceiverName: TextView
        get() = itemView.findViewById(R.id.tvReceiverName)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        val giftContent = message.getContent().giftContent

        // 礼物图标
        val spinePic = GiftResourceManager.getSpinePic(giftContent.resId)
        svGiftIcon.setImageURI(spinePic)

        // The receiver shown is the logged-in user from the current glue, not the message sender.
        // When that user is null, the avatar is left unchanged and the name is set to null.
        val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
        user?.let { svReceiver.setImageURI(it.portrait) }
        svReceiver.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            // Fast repeat clicks are dropped first. Otherwise the action stored under key 1024
            // runs in a main-thread coroutine, and that job is handed, together with the clicked
            // view, to viewLifecycleJob.
            val job = GlobalScope.launch(Dispatchers.Main) {
                actions.get(1024).invoke(message)
            }
            viewLifecycleJob(job, it)
        }
        tvReceiverName.text = user?.nick?.ellipsize(6)

        tvGiftContent.text = "${giftContent.gold}金币${giftContent.giftName} x${giftContent.getGiftNum()}"

        // This must stay after the super call, because IMIncomingMessageViewHolder.bindMessage
        // sets a bubble background drawable that this call overrides.
        content.setBackgroundColor(Color.TRANSPARENT)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.item_message_luck_gift_in, content)
    }
}
