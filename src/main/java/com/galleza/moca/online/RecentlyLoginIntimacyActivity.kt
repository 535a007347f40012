/*
 * Shows a screen whose title bar's left button finishes the activity, with a spacer at the top
 * sized to the status bar. The binding is inflated lazily by reflection, and its first read, in
 * onCreate, also sets its root as the content view.
 */
package com.galleza.moca.online

import android.os.Bundle
import android.view.LayoutInflater
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityRecentlyLoginIntimacyBinding
import com.galleza.moca.util.getStatusBarHeight
import lib.app.base.ui.activity.config.StatusBarStyle

@StatusBarStyle(
    darkStatusBar = false,
    fitSystemWindows = false,
    translucentStatus = true
)
class RecentlyLoginIntimacyActivity : BaseActivity() {

    // Inflates the layout through the binding's static inflate method and sets it as the content view
    val binding: ActivityRecentlyLoginIntimacyBinding by lazy {
        val inflated = ActivityRecentlyLoginIntimacyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRecentlyLoginIntimacyBinding
        setContentView(inflated.root)
        inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The spacer takes the status bar's height because the annotation above turns
        // fitSystemWindows off and makes the status bar translucent.
        binding.statusBarSpace.layoutParams.height = getStatusBarHeight()
        binding.titleBar.setLeftClick {
            finish()
        }
    }
}
