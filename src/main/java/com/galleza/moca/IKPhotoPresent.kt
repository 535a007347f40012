package com.galleza.moca

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.home.Dismissible
import app.home.KeyValueItem
import app.home.ResultCallback

/**
 * Shows a photo viewer full screen over an activity: the viewer gets the photos through
 * [ResultCallback.onResult] and closes the presenter through [Dismissible.dismiss].
 */
class IKPhotoPresent : Dismissible {

    private var dialog: Dialog? = null
    private var viewer: ResultCallback? = null

    /** Whether the viewer lays itself out under the status bar (the window stays full screen). */
    var isFitsSystemWindows2 = false

    fun attach(activity: Activity, viewer: ResultCallback) {
        this.viewer = viewer
        // The viewer gets the presenter before the dialog exists; a dismiss it calls that early
        // does nothing, as dialog is still null.
        viewer.setPresent(this)
        dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            (viewer as? View)?.let {
                it.fitsSystemWindows = isFitsSystemWindows2
                setContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // FLAG_FULLSCREEN hides the status bar over the dialog.
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** Hands the photos to the viewer, opening at [curIndex]. */
    fun setData2(data: List<KeyValueItem>, curIndex: Int) {
        (viewer as? View)?.fitsSystemWindows = isFitsSystemWindows2
        // fitsSystemWindows is applied again just before the data, since isFitsSystemWindows2 may
        // have changed after attach.
        viewer?.onResult(data, curIndex)
    }

    fun show() {
        // Does nothing before attach.
        dialog?.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
