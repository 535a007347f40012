/*
 * Opens the fragment's sort popup when clicked. Fast repeat clicks are dropped; otherwise
 * showSortPopupWindow runs in a GlobalScope job on the main dispatcher.
 */
package com.galleza.moca.message.intimacy

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SortPopupClickListener(
    private val fragment: IntimacyListFragment
) : View.OnClickListener {

            override fun onClick(v: View) {
                if (ClickGuard.isFastClick(v)) {
                    return
                }

                // GlobalScope gives this job no lifecycle of its own, so its only link to one is
                // the viewLifecycleJob call below.
                val job = GlobalScope.launch(Dispatchers.Main) {
                    fragment.showSortPopupWindow()
                }
                // Ties the job to the clicked view
                viewLifecycleJob(job, v)
            }
        }
