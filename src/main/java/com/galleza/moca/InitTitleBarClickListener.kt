/*
 * Opens the edit screen from the title bar: repeat clicks that come too fast are dropped, then
 * navigation runs in a main-thread coroutine whose job is handed to viewLifecycleJob with the
 * clicked view.
 */
package com.galleza.moca

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.click.ClickGuard
import app.home.AvatarEditDirections as HomeRouter
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitTitleBarClickListener(private val fragment: UserInfoFragment):View.OnClickListener {
    override fun onClick(v: View) {
        // Returns before launching anything when ClickGuard reports the click as too fast.
        if (ClickGuard.isFastClick(v)) return
        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
            try {
                val dirs = HomeRouter.toEditFragment()
                fragment.findNavController().navigate(dirs)
            } catch (e: Exception) {
                // navigation failures are ignored
            }
        }, v)
    }
}
