/*
 * Click handler for a sort toggle. Rapid repeat clicks are ignored. Otherwise it launches a
 * main-thread job that calls applySortOption with 1 as the first argument, and 0 or 1 as the
 * second depending on the view's selected state. The job is handed to viewLifecycleJob along with
 * the clicked view.
 */
package com.galleza.moca.message.intimacy

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SortOptionClickListener(
    private val fragment: IntimacyListFragment
) : View.OnClickListener {

            override fun onClick(v: View) {
                // A fast repeat click returns before any job is created.
                if (ClickGuard.isFastClick(v)) {
                    return
                }
                val job = GlobalScope.launch(Dispatchers.Main) {
                    // A selected view switches the option off, an unselected one switches it on
                    val option = when{
                        v.isSelected -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                    fragment.applySortOption(1, option)
                }
                viewLifecycleJob(job, v)
            }
        }
