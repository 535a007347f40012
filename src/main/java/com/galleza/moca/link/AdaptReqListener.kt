/*
 * Receives device-adaptation request results and logs the code and message for both outcomes. Only
 * a success passes its message, when non-null, to BeautySupportTrack.parseAndTrack.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import com.galleza.moca.formatLog
import com.galleza.moca.link.track.BeautySupportTrack
import com.quavatro.meelivevideo.device_adapt.AdaptReqCallback

class AdaptReqListener : AdaptReqCallback {
    override fun onAdaptReqFailure(code: Int, msg: String?) {
        Logger.debug(formatLog("onAdaptReqFailure():$code, $msg"))
    }

    override fun onAdaptReqSuccess(code: Int, msg: String?) {
        Logger.debug(formatLog("onAdaptReqSuccess():$code, $msg"))
        msg?.let { BeautySupportTrack.parseAndTrack(it) }
    }
}
