package com.galleza.moca

import com.galleza.moca.link.LinkAlertManager
import app.platform.common.login.user.UserManager
import lib.feature.core.link.api.VideoLinkApi

class StartVideoLinkAction(private val activity: IMMessageListActivity) : () -> Unit {
    override fun invoke() {
        // The call id joins the caller uid and the current millis, e.g. uid 1001 at 1700000000000
        // gives "1001_1700000000000"; two calls from one user in the same millisecond would share
        // an id.
        val callId = "${UserManager.ins().uid}_${System.currentTimeMillis()}"
        // The id is registered before the request is sent, so it is already current when the link
        // result comes back.
        LinkAlertManager.instance.setCurrentLinkId(callId)
        // Only the profile entry maps to source 3; "msg_chat" and any unknown or missing origin
        // fall back to 4.
        val linkType =  when (IMMessageListActivity.fromOf(activity)) {
            "msg_chat" -> 4
            "profile" -> 3
            else -> 4
        }

        subscribeResult(
            VideoLinkApi.requestLink(
                IMMessageListActivity.peerIdOf(activity),
                1,
                linkId = callId,
                source = linkType
            ),
            StartVideoLinkResultAction(this)
        )
    }
}
