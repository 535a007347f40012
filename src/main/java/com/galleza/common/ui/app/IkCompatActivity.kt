package com.galleza.common.ui.app

import androidx.appcompat.app.AppCompatActivity
import base.view.window.system.bar.StatusBarUtils

/**
 * Root of the app's own activities: an AppCompatActivity that the base classes extend. Once the
 * content is set it applies the activity's StatusBarStyle, if its class has one.
 */
open class IkCompatActivity : AppCompatActivity() {

    override fun onContentChanged() {
        super.onContentChanged()
        // This runs after every setContentView, so the style is applied again each time the
        // content is replaced.
        StatusBarUtils.applyStyle(this)
    }
}

