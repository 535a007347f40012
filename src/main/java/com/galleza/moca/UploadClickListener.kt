/*
 * Lets the user upload a video and then shows it in the given image view. A guarded tap opens
 * VideoUploadDialog on the fragment's activity, and the dialog callback sends the user's uid,
 * cover and video to VideoUtils.addVideo. The completion lambda passed to addVideo shows the
 * cover, wires playback to the image view, and then has the owner's fragment refresh its video
 * list.
 */
package com.galleza.moca

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.jobs.view.binding.bindToView
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import com.galleza.moca.dialog.VideoUploadDialog
import com.galleza.moca.utils.VideoUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UploadClickListener(
    private val owner: VideoListUpdater,
    private val imageView: SafetySimpleDraweeView
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        val job = GlobalScope.launch(Dispatchers.Main) {
            // The plain cast throws if the fragment's activity is null or not a FragmentActivity.
            val activity = owner.fragment.activity as FragmentActivity
            VideoUploadDialog.show(activity, 2) { video, cover ->
                VideoUtils.addVideo(
                    UserManager.ins().uid,
                    cover,
                    video,
                    2
                ) {
                    // Show the uploaded cover and let it open the uploaded video
                    imageView.setImageURI(cover)
                    // Replaces any listener the image view already had, so later taps play this
                    // upload.
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (ClickGuard.isFastClick(view)) {
                                return
                            }
                            val playJob = GlobalScope.launch(Dispatchers.Main) {
                                // Plays the video value handed back by the dialog callback, not a
                                // bean's source, and passes the same 2 as the upload.
                                VideoPlayActivity.startForFragment(owner.fragment, video, 2, true)
                            }
                            bindToView(playJob, view)
                        }
                    })
                    owner.fragment.updateVideoList()
                }
            }
        }
        bindToView(job, view)
    }
}
