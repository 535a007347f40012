package com.galleza.moca.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galleza.moca.databinding.ItemChatListBinding

/**
 * A fixed row at the top of a message list (the intimacy-online entry, the no-reply entry, the
 * official account), drawn with the chat list's own row layout.
 */
class MsgListNormalHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ItemChatListBinding =
        ItemChatListBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatarResource(resId: Int) {
        binding.chatListAvatar.setActualImageResource(resId)
    }

    /**
     * The name and content shown until real data arrives.
     */
    fun setInfoDefault(name: CharSequence, content: CharSequence) {
        binding.chatListName.text = name
        binding.chatListContent.text = content
    }

    fun setOnClickHandler(handler: (View) -> Unit) {
        // The listener covers the whole row.
        setOnClickListener(handler)
    }

    fun setOfficialVisible(visible: Boolean) {
        binding.chatListOfficialView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The badge shows up to 99, more as "99+", and hides at 0.
     */
    fun setUnreadCount(count: Int) {
        // INVISIBLE keeps the badge's space, so the row does not shift. Zero and negative counts
        // both hide it.
        binding.chatListUnread.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        // For example, 5 shows "5" and 150 shows "99+".
        binding.chatListUnread.text = if (count > 99) "99+" else count.toString()
    }
}
