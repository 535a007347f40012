/*
 * Shows a relationship figure on a chat list row when intimacy data arrives. The cached current
 * user's gender picks the view. Gender 0 shows intimacy points in labelText through
 * formatShortNumber. Any other gender, or no cached user, shows the intimacy value in
 * chatListIntimacy through formatCompactCount.
 */
package com.galleza.moca.message.msg

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.date.NumberFormatter
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

internal class IntimacyObserver(
    private val holder: MsgListFragment.ChatListViewHolder
) : Observer<UserIntimacyWrapper?> {
    override fun onChanged(intimacyWrapper: UserIntimacyWrapper?) {
        // Users of gender 0 see points instead of intimacy
        val isStreamer = UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0
        if (isStreamer) {
            // A null wrapper or null intimacy leaves the row untouched.
            if (intimacyWrapper?.intimacy != null) {
                val intimacy = intimacyWrapper.intimacy!!
                // Zero or negative points leave the label's visibility and text unchanged, since
                // this method never hides it.
                if (intimacy.points > 0) {
                    holder.itemBinding.labelText.isVisible = true
                    holder.itemBinding.labelText.text =
                        NumberFormatter.formatShortNumber(intimacy.points)
                }
                holder.itemBinding.labelText.requestLayout()
            }
        } else {
            if (intimacyWrapper?.intimacy != null) {
                val intimacy = intimacyWrapper.intimacy!!
                // As with points, a value of zero or less changes nothing except the layout
                // request.
                if (intimacy.value > 0) {
                    holder.itemBinding.chatListIntimacy.isVisible = true
                    holder.itemBinding.chatListIntimacy.text =
                        NumberFormatter.formatCompactCount(intimacy.value)
                }
                holder.itemBinding.chatListIntimacy.requestLayout()
            }
        }
    }
}
