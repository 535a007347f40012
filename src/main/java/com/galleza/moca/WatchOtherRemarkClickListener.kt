/*
 * Opens the report-user dialog from a profile after the click guard. It passes the user's remark,
 * with "" as the fallback, and whether intimacy has reached the limit.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import com.galleza.moca.remark.RemarkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WatchOtherRemarkClickListener(private val fragment: UserInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // A null blockReport shows nothing; an intimacy of 50 against a limit of 50 passes
            // true.
            fragment.blockReport?.showReportUserDialog(RemarkManager.getRemarkOrEmpty(fragment.viewModel.userId, ""), fragment.intimacyValue >= fragment.intimacyLimit)
        }.viewLifecycleJob(v)
    }
}
