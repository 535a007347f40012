package com.galleza.moca.link

import androidx.lifecycle.Observer
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.free.FreeManager

/**
 * Decides whether gold is credited back after a change, skipping it while this user's
 * gender-specific countdown is running.
 */
class OnCreateApplyObserver(private val activity: VideoLinkOne2OneActivity) : Observer<Int> {
    override fun onChanged(gold: Int?) {
        val isCounting = if (UserModelRepositoryGlue.appConfig.getUser()?.gender == 1) {
            activity.binding.maleCountDown.isCounting()
        } else {
            activity.binding.femaleCountDown.isCounting()
        }
        // When random match is enabled, the free-trial state is refreshed first, and gold is
        // returned only if random match is disabled afterwards.
        if (FreeManager.randomMatchEnabled.value == true) {
            //先刷新免费试用状态，再判断是否加回金币
            FreeManager.updateFreeTrial {
                // Gold below one cost unit is credited back, with 2000 as the cost when no
                // countdown config exists.
                if (FreeManager.randomMatchEnabled.value == false && gold!! < (activity.countDownBean?.costUnit
                        ?: 2000) && !isCounting) {
                    activity.addGold(gold)
                }
            }
        } else {
            if (gold!! < (activity.countDownBean?.costUnit ?: 2000) && !isCounting) {
                activity.addGold(gold)
            }
        }
    }
}
