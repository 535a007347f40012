/*
 * Plays one video full screen from the path in the launching intent, streaming it through the
 * application's proxy server. A cover frame is loaded off the main thread and shown until the
 * player is prepared. Once prepared, playback loops and a CountDownTimer polls the player to drive
 * the progress bar, while touches and the play icon toggle pause and resume. When the launcher
 * asks for the delete icon, a confirmation dialog leads to onConfirm, which deletes through
 * VideoUtils, returns RESULT_CODE to the caller and finishes.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.date.viewLifecycleJob
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.platform.common.login.user.UserManager
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.databinding.ActivityVideoPlayBinding
import com.galleza.moca.utils.VideoUtils
import com.galleza.moca.view.AlertDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StatusBarStyle(translucentStatus = true, darkStatusBar = false, fitSystemWindows = false)
class VideoPlayActivity : BaseActivity(), AlertDialogFragment.OnConfirmListener {

    /**
     * Built on first access, which is the setContentView call in onCreate, so the layout is
     * inflated and attached at that point.
     */
    private val binding by lazy {
        // Inflated through the generated static inflate(LayoutInflater) method
        (ActivityVideoPlayBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityVideoPlayBinding).apply {
            setContentView(this.root)
        }
    }

    companion object {

        /**
         * Default request code for both starters; callers match it in their result handling.
         */
        val REQUEST_CODE = 100

        /**
         * Set only by onConfirm after a delete, so callers can tell a deletion from a plain back
         * press.
         */
        val RESULT_CODE = 200

        /**
         * Puts no "from" extra, so onConfirm reads 0 for both the delete argument and the returned
         * "pos".
         */
        fun start(
            activity: Activity,
            path: String,
            showDeleteIcon: Boolean = false,
            requestCode: Int = REQUEST_CODE
        ) {
            activity.startActivityForResult(
                Intent(
                    activity, VideoPlayActivity::class.java
                ).apply {
                    putExtra("path", path)
                    putExtra("showDeleteIcon", showDeleteIcon)
                },
                requestCode
            )
        }

        /**
         * The result is delivered to the fragment. The "from" value is later passed to the delete
         * call and echoed back as "pos".
         */
        fun startForFragment(
            fragment: Fragment,
            path: String,
            from: Int = 0,
            showDeleteIcon: Boolean = false,
            requestCode: Int = REQUEST_CODE
        ) {
            fragment.startActivityForResult(
                Intent(
                    fragment.activity,
                    VideoPlayActivity::class.java
                ).apply {
                    putExtra("path", path)
                    putExtra("showDeleteIcon", showDeleteIcon)
                    putExtra("from", from)
                },
                requestCode
            )
        }

    }

    /**
     * Assigned only in the prepared listener and replaced on each prepare.
     */
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val path = intent.getStringExtra("path")
        // With a null or blank path, no source is set and the prepared listener never runs, so the
        // loading view stays visible.
        if (!path.isNullOrBlank()) {
            // The cover is read on the IO dispatcher and applied on Main. A null cover leaves the
            // image empty.
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    VideoUtils.getVideoCover(path)
                }?.let {
                    binding.ivCover.setImageBitmap(it)
                }
            }
            // The proxied URL is played rather than the raw path.
            binding.videoView.setVideoURI(Uri.parse(InKeApplication.getOrCreateProxyServer(this).getProxyUrl(path)))
        }
        binding.videoView.setOnPreparedListener {
            // Polls every 100 ms with no real end time, because Long.MAX_VALUE means onFinish
            // never fires in practice. The timer runs until the next prepare replaces it or
            // onDestroy cancels it.
            timer?.cancel()
            timer = object : CountDownTimer(Long.MAX_VALUE, 100L) {
                override fun onFinish() {

                }

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // The animated setProgress overload exists only from API 24, so older
                        // devices use the plain overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            // The percentage uses float division, so position 2500 ms of 10000 ms
                            // gives 25. An exception in a tick is ignored, and the next tick tries
                            // again.
                            binding.progressBar.setProgress(
                                (it.currentPosition.toFloat() * 100 / it.duration).toInt(),
                                true
                            )
                        } else {
                            binding.progressBar.setProgress((it.currentPosition.toFloat() * 100 / it.duration).toInt())
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            timer?.start()
            // Looping restarts playback at the end. The cover and loading views are hidden once
            // the video starts.
            it.isLooping = true
            it.start()
            binding.ikLoadingView.visibility = View.GONE
            binding.ivCover.visibility = View.GONE
        }
        // Only ACTION_UP toggles, so one tap pauses a playing video and shows ivPlay, or resumes a
        // paused one. Returning false leaves the event unconsumed.
        binding.videoView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding.videoView.isPlaying) {
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.videoView.pause()
                } else {
                    binding.ivPlay.visibility = View.INVISIBLE
                    binding.videoView.start()
                }
            }
            false
        }
        binding.ivPlay.setOnClickListener { view ->
            // Ignore repeated clicks in quick succession
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                view.visibility = View.INVISIBLE
                binding.videoView.start()
            }
            // Ties the launched job to the clicked view
            viewLifecycleJob(job, view)
        }
        // Back closes the screen without setting a result.
        binding.avatarViewBack.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                finish()
            }
            viewLifecycleJob(job, view)
        }

        // At this point the timer is null unless preparation has already completed.
        timer?.start()

        val showDeleteIcon = intent.getBooleanExtra("showDeleteIcon", false)
        // Unless the extra is true, the delete icon stays hidden and has no listener, so onConfirm
        // cannot be reached from it.
        binding.ivDelete.visibility = if (showDeleteIcon) View.VISIBLE else View.GONE
        if (showDeleteIcon) {
            binding.ivDelete.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                val job = GlobalScope.launch(Dispatchers.Main) {
                    // onConfirm is passed here and is also this activity's listener
                    // implementation.
                    AlertDialogFragment.show(
                        this@VideoPlayActivity,
                        GlobalContext.getString(R.string.video_user_delete),
                        GlobalContext.getString(R.string.video_user_del_content),
                        GlobalContext.getString(R.string.cancel),
                        confirmText = GlobalContext.getString(com.quavatro.meelivevideo.R.string.confirm),
                        confirmAction = this@VideoPlayActivity::onConfirm
                    )
                }
                viewLifecycleJob(job, view)
            }
        }

    }

    /** The delete confirmed in the delete dialog, also in one that the system recreated. */
    override fun onConfirm() {
        // In the delete callback, the activity's own intent gets "pos" set to the "from" extra and
        // is returned as the result data. For example, from 3 returns pos 3 with RESULT_CODE.
        VideoUtils.delVideo(
            UserManager.ins().uid,
            intent.getIntExtra("from", 0)
        ) {
            setResult(
                RESULT_CODE,
                intent.apply {
                    putExtra("pos", intent.getIntExtra("from", 0))
                }
            )
            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the endless polling so no tick touches the views after the activity is
        // destroyed.
        timer?.cancel()
    }
}
