/*
 * Drives the upload flow for the second slot from a click. A click that passes ClickGuard opens
 * the upload dialog on the fragment's activity. The chosen paths go to VideoUtils.addVideo under
 * the current user's uid, and its callback updates coverView and the fragment's list. Coroutines
 * start on the main dispatcher and are bound to the clicked view via viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import app.platform.common.login.user.UserManager
import com.galleza.moca.dialog.VideoUploadDialog
import com.galleza.moca.utils.VideoUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Same flow as FirstVideoUploadClickListener, but for slot 1; the dialog, upload and playback all get 1.
 */
internal class SecondVideoUploadClickListener(
    private val updater: VideoListUpdater,
    private val coverView: SafetySimpleDraweeView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return

        val fragment = updater.fragment
        GlobalScope.launch(Dispatchers.Main) {
            VideoUploadDialog.show(fragment.activity as FragmentActivity, 1) { videoPath, coverPath ->
                VideoUtils.addVideo(
                    UserManager.ins().uid,
                    coverPath,
                    videoPath,
                    1
                ) {
                    coverView.setImageURI(coverPath)

                    // Each run of the callback replaces coverView's listener, so a click plays
                    // whichever videoPath was added last.
                    coverView.setOnClickListener {
                        if (ClickGuard.isFastClick(it)) return@setOnClickListener
                        GlobalScope.launch(Dispatchers.Main) {
                            VideoPlayActivity.startForFragment(fragment, videoPath, 1, true)
                        }.viewLifecycleJob(it)
                    }

                    // The refresh runs after the cover is updated, within the same callback.
                    fragment.updateVideoList()
                }
            }
        }.viewLifecycleJob(v)
    }
}
