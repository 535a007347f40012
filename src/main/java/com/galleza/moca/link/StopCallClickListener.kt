/*
 * Handles the hang-up click on the main thread and ignores fast clicks. It either asks for
 * confirmation through FemaleStopCallDialog or hangs up at once.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StopCallClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    //点击挂断
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            // The dialog appears only for a non-null user with gender 0 while the activity is not
            // linking. A null user or any other gender goes straight to onLinkHangupClick.
            if (!VideoLinkOne2OneActivity.isLinking() && user != null && user.gender == 0) {
                FemaleStopCallDialog.show(
                    activity,
                    activity.leftLimitDuration,
                    activity.fpsLimit,
                    StopCallConfirmListener(activity)
                )
            } else {
                activity.onLinkHangupClick()
            }
        }.viewLifecycleJob(v)
    }
}
