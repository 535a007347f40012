package com.galleza.moca.link

class LinkTimerAction(private val activity: VideoLinkOne2OneActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onLinkHangupClick()
    }
}
