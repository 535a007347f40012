package com.galleza.moca.link

/**
 * The "end call" confirmation of FemaleStopCallDialog: the call is hung up as by the hang-up button.
 */
class StopCallConfirmListener(private val activity: VideoLinkOne2OneActivity) : () -> Unit {
    /**
     * Being a () -> Unit, it can be passed wherever the dialog expects a plain callback.
     */
    override fun invoke() {
        activity.onLinkHangupClick()
    }
}
