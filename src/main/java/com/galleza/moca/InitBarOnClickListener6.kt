/*
 * Builds a click listener that ignores clicks ClickGuard reports as too fast and otherwise passes
 * the clicked view to the activity's onIntimacyClick.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun InitBarOnClickListener6(activity: IMMessageListActivity): View.OnClickListener {
    return View.OnClickListener { 
        // ignore repeated clicks
        if (ClickGuard.isFastClick(it)) return@OnClickListener
        // The main dispatcher keeps onIntimacyClick on the UI thread; the job goes to
        // viewLifecycleJob with the view.
        GlobalScope.launch (Dispatchers.Main){
            activity.onIntimacyClick(it)
        }.viewLifecycleJob(it)
    }

}
