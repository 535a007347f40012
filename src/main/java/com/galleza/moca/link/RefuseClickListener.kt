package com.galleza.moca.link

import android.view.View
import app.date.viewLifecycleJob
import app.link.call.VibratorManager
import app.link.call.request.CallingRepository
import app.ui.click.ClickGuard
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.link.track.VideoClickTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefuseClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        viewLifecycleJob(
            GlobalScope.launch(Dispatchers.Main) {
                VibratorManager.stop()
                activity.model.peerUser?.let {
                    VideoClickTrack(activity.getFromSource(), "refuse", it.gender, activity.model.peerUser?.uid.toString(), activity.callState, 0, LinkAlertManager.instance.callId).send()
                }
                // 拒绝的自动取消掉
                activity.binding.linkHangup.removeCallbacks(activity.autoHangup)

                if (VideoLinkOne2OneActivity.isCallTypeTwo(activity.fromMatch)) {
                    CallingRepository.rejectAutoCall(activity.otherUid, activity.callType)
                } else {
                    CallingRepository.respondCall(CallingRespCode.REFUSE.ordinal, 1)
                }
                if (activity.isFirstFrame) {
                    activity.finish()
                }
            },
            v
        )
    }
}
