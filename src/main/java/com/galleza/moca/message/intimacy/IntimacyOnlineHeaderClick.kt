package com.galleza.moca.message.intimacy

import android.view.View
import com.galleza.moca.message.MsgListNormalHeaderView
import com.galleza.moca.online.RecentlyLoginUserListActivity

/**
 * Click action for the online header; opens the recently-logged-in user list from the header's own
 * context.
 */
internal class IntimacyOnlineHeaderClick(private val headerView: MsgListNormalHeaderView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        RecentlyLoginUserListActivity.start(headerView.context, 1)
    }
}
