/*
 * Click handler that opens the no-reply message screen with the context of the header view it
 * holds.
 */
package com.galleza.moca.message.msg

import android.view.View
import com.galleza.moca.message.MsgListNormalHeaderView
import com.galleza.moca.message.NoReplyMessageActivity

class NoReplyHeaderClick(private val headerView: MsgListNormalHeaderView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        NoReplyMessageActivity.start(headerView.context)
    }
}
