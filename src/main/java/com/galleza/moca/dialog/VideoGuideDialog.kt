/*
 * Shows a looping guide video in a dialog; tapping it opens the current user's info screen and
 * closes the dialog. The companion enqueue does not show the dialog directly. It hands a factory
 * to DialogQueueManager, so the queue decides when the dialog is built and shown.
 */
package com.galleza.moca.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import app.home.QueueDialogBean as DialogTask
import app.date.viewLifecycleJob
import com.galleza.moca.DialogQueueManager
import com.galleza.moca.R
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.databinding.DialogVideoGuideBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.view.BaseDialogFragment
import com.galleza.moca.view.ScaleVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VideoGuideDialog : BaseDialogFragment() {

    private val bindingDelegate = ViewBindingProperty(DialogVideoGuideBinding::class.java)
    val binding: DialogVideoGuideBinding by bindingDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.attributes.let { part ->
                part.width = 285.dpToPx()
                try {
                    it.attributes = part
                } catch (e: Exception) {
                }
            }
        }

        binding.videoView.let {
            it.setScaleType(ScaleVideoView.ScaleType.CENTER_CROP)
            // The video comes from the app's own raw resource, through an android.resource URI
            // built from the package name and the resource id.
            it.setVideoUri(it.context,
                Uri.parse("android.resource://${it.context.packageName}/${R.raw.completed_info}"))
            it.setLooping(true)
            it.start()
        }

        // The whole dialog root is the tap target, so a tap anywhere on the dialog triggers
        // navigation.
        binding.root.setOnClickListener {
            // Ignore rapid repeated clicks
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            GlobalScope.launch(Dispatchers.Main) {
                // The uid is read from UserManager at click time, not taken from the uid passed to
                // enqueue. The activity is started before dismiss() is called.
                UserInfoActivity.Builder(it.context, UserManager.ins().getUid()).start()
                dismiss()
            }.viewLifecycleJob(it)
        }
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        fun enqueue(uid: Int) {
            // The factory ignores its first argument and creates the dialog inside scope.async,
            // handing the queue a Deferred rather than a finished instance.
            DialogQueueManager.enqueue(DialogTask(uid) { _, scope ->
                scope.async {
                    VideoGuideDialog()
                }
            })
        }
    }
}
