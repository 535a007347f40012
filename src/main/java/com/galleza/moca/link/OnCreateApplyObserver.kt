package com.galleza.moca.link

import androidx.lifecycle.Observer
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.free.FreeManager

/**
 * On a balance change, starts the charge countdown for the balance (calCountDown), skipping it
 * while this user's gender-specific countdown is running.
 */
class OnCreateApplyObserver(private val activity: VideoLinkOne2OneActivity) : Observer<Int> {
    override fun onChanged(gold: Int) {
        val isCounting = if (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1) {
            activity.binding.countChargeMale.counting
        } else {
            activity.binding.countChargeFemale.counting
        }
        // When random match is enabled, the free-trial state is refreshed first, and the countdown
        // starts only if random match is disabled afterwards.
        if (FreeManager.randomMatchEnabled.value == true) {
            //先刷新免费试用状态，再判断是否加回金币
            FreeManager.updateFreeTrial {
                // Gold below one cost unit starts the countdown, with 2000 as the cost when no
                // countdown config exists.
                if (FreeManager.randomMatchEnabled.value == false && gold!! < (activity.countDownBean?.costUnit
                        ?: 2000) && !isCounting) {
                    activity.calCountDown(gold)
                }
            }
        } else {
            if (gold!! < (activity.countDownBean?.costUnit ?: 2000) && !isCounting) {
                activity.calCountDown(gold)
            }
        }
    }
}
