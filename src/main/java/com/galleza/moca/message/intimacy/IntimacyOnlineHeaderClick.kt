/*
 * Click handler for the message list header that starts RecentlyLoginIntimacyActivity from the
 * header view's own context. The clicked view passed to invoke is not used.
 */
package com.galleza.moca.message.intimacy

import android.content.Intent
import android.view.View
import com.galleza.moca.message.MsgListNormalHeaderView
import com.galleza.moca.online.RecentlyLoginIntimacyActivity

internal class IntimacyOnlineHeaderClick(private val headerView: MsgListNormalHeaderView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        headerView.context.startActivity(Intent(headerView.context, RecentlyLoginIntimacyActivity::class.java))
    }
}
