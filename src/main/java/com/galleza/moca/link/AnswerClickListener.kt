package com.galleza.moca.link

import android.view.View
import app.date.viewLifecycleJob
import app.link.call.VibratorManager
import app.link.call.request.CallingRepository
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import com.galleza.moca.R
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.link.track.VideoClickTrack
import com.galleza.moca.onResponse
import com.galleza.moca.user.charge.UserChargeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnswerClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return

        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
            VibratorManager.stop()
            activity.model.peerUser?.let {
                VideoClickTrack(activity.getFromSource(), "answer", it.gender, activity.model.peerUser?.uid.toString(), activity.callState, 0, LinkAlertManager.instance.callId).send()
            }
            val mode = if (VideoLinkOne2OneActivity.isCallTypeTwo(activity.fromMatch)) activity.callType else 1
            // converts the call type into the id sent with the accept request
            val actionId = when (activity.callType) {
                6 -> 5
                7 -> 6
                8 -> 7
                else -> 0
            }
            CallingRepository.callOrRespond(CallingRespCode.ACCEPT.ordinal, activity.otherUid, mode, actionId).onResponse {
                if (!it.isSuccess()) return@onResponse
                val bean = it.data
                when (bean?.success) {
                    0 -> {
                        if (mode != 1) {
                            activity.model.sendSignal(activity.otherUid)
                        }
                        activity.binding.linkHangup.removeCallbacks(activity.autoHangup)
                    }
                    5 -> {
                        UserChargeDialog.safeShow(activity, "3", successListener = activity::refreshWallet)
                        ToastUtil.showToastShort(activity.getString(R.string.link_video_hint_charge))
                    }
                    else -> {
                        val errorMsg = bean?.failMsg ?: activity.getString(R.string.link_error)
                        ToastUtil.showToastShort(errorMsg)
                    }
                }
            }
        }, v)
    }
}
