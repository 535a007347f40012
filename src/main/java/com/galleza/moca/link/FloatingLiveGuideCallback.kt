/*
 * Guide page laid out relative to a target view in the one-to-one video link screen. Once its
 * layout is inflated, it stores a GuideHelper attached to the guide controller on the activity. It
 * also wires the layout's next button so that a click dismisses the guide and then clicks the
 * activity's floating live button.
 */
package com.galleza.moca.link

import android.view.View
import android.view.ViewGroup
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import base.framework.ui.guide.GuideHelper
import base.framework.ui.guide.GuideLayout
import lib.app.guide.page.RelativeGuide
import lib.app.guide.page.RelativeGuide.LayoutParams
import com.galleza.moca.R
import com.galleza.moca.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FloatingLiveGuideCallback(
        private val activity: VideoLinkOne2OneActivity,
        layoutResId: Int,
        pos:Int,
        offset:Int
) : RelativeGuide(layoutResId,pos,offset) {

    override fun adjustLayoutParams(lp: LayoutParams?, point: ViewGroup?, view: View?) {
        // Nothing happens when lp is null; otherwise 0 dp is added to x, so the position stays
        // where the base class placed it.
        lp?.run {
            /*只是微调下*/
            x += 0.dpToPx
        }
    }

    override fun onLayoutInflated(view: View, controller: GuideLayout) {
        // Replaces whatever dialogHelper the activity held before, so the activity's helper always
        // refers to the most recent inflated guide.
        activity.dialogHelper = GuideHelper(activity).attach(controller)
        val goOther: View = view.findViewById(R.id.actionNext)
        goOther.setOnClickListener { clicked ->
            // Ignore repeated fast clicks
            if (ClickGuard.isFastClick(clicked)) return@setOnClickListener
            // The work runs on the main thread because it touches views, and the job is handed to
            // viewLifecycleJob with the clicked view.
            GlobalScope.launch(Dispatchers.Main) {
                // The guide is dismissed before the button click, so the floating live action
                // starts without the guide overlay.
                controller.dismiss()
                Logger.info("WorkGuide, perform step 2 click >> float live")
                activity.binding.floatingLiveButton.performClick()
            }.viewLifecycleJob(clicked)
        }
    }
}
