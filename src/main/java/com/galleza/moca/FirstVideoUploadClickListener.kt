/*
 * Handles a click on the first video slot by opening VideoUploadDialog with slot 0 on the
 * fragment's activity. It passes the chosen video and cover paths to VideoUtils.addVideo under the
 * current user's uid. The addVideo callback shows the cover, rewires the cover view to play that
 * video in slot 0, and refreshes the fragment's video list. Each coroutine runs on the main
 * dispatcher and is bound to the clicked view through viewLifecycleJob.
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

internal class FirstVideoUploadClickListener(
    private val updater: VideoListUpdater,
    private val coverView: SafetySimpleDraweeView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return

        val fragment = updater.fragment
        GlobalScope.launch(Dispatchers.Main) {
            VideoUploadDialog.show(
                fragment.activity as FragmentActivity,
                0
            ) { videoPath, coverPath ->
                VideoUtils.addVideo(
                    UserManager.ins().uid,
                    coverPath,
                    videoPath,
                    0
                ) {
                    coverView.setImageURI(coverPath)

                    // Set only inside the addVideo callback, so playback uses the videoPath
                    // captured from this upload.
                    coverView.setOnClickListener {
                        if (ClickGuard.isFastClick(it)) return@setOnClickListener
                        GlobalScope.launch(Dispatchers.Main) {
                            VideoPlayActivity.startForFragment(fragment, videoPath, 0, true)
                        }.viewLifecycleJob(it)
                    }

                    fragment.updateVideoList()
                }
            }
        }.viewLifecycleJob(v)
    }
}
