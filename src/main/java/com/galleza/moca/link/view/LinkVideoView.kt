/*
 * Floating window that shows a call's video on a TextureView and reopens the one-to-one link
 * screen when tapped. When the texture becomes available, a new Surface wraps it, the previously
 * held Surface is released, and the new one goes to availableCallback. On detach the held Surface
 * is released and the callback receives null, so its owner should stop rendering then.
 * configureLayoutParams places the window against the screen's end edge.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.FloatWindowManager
import lib.app.common.coroutine.JobBinder
import app.ui.click.ClickGuard
import app.display.ScreenUtil
import com.galleza.moca.BaseFloatView
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.databinding.ViewLinkVideoBinding
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import androidx.core.view.MarginLayoutParamsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LinkVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFloatView(context, attrs, defStyle) {

    /**
     * Passing true attaches the inflated layout directly inside this view.
     */
    private val binding = ViewLinkVideoBinding.inflate(LayoutInflater.from(context), this, true)

    // Creates a fresh surface for the texture view and releases the previous one
    val surfaceView: Surface?
        get() = if (binding.videoPlayer.isAvailable) {
            Surface(binding.videoPlayer.surfaceTexture).also {
                surface?.release()
                surface = it
            }
        } else null

    /**
     * Holds the single Surface this view owns, so both the getter and the listener release it
     * before replacing it and at most one stays unreleased.
     */
    private var surface: Surface? = null

    var availableCallback: ((Surface?) -> Unit)? = null

    val avatarView: SafetySimpleDraweeView get() = binding.coverImage

    val noFaceTipView: ConstraintLayout get() = binding.topContainer

    init {
        binding.videoPlayer.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                // Consumers get their first Surface here, because surfaceView returns null until
                // the texture is available.
                availableCallback?.invoke(Surface(texture).also {
                    surface?.release()
                    surface = it
                })
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // call.
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // The minimized flag is cleared before this float view is removed and the activity
                // is started again.
                VideoLinkOne2OneActivity.linkMinimized = false
                FloatWindowManager.removeFloatView(this@LinkVideoView)
                AppStateComponent.currentActivity?.let {
                    VideoLinkOne2OneActivity.Launcher().start(it)
                }
            }
            JobBinder.bindToView(job, view)
        }
        dragView = this
    }

    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Example: screen width 1080 and window width 300 give targetX 780, and a margin end of 24
        // makes x 756, so the right edge sits 24 pixels from the screen edge.
        val targetX = ScreenUtil.getScreenWidth(context) - layoutParams.width
        val offset = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        layoutParams.x = targetX - offset
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        surface?.release()
        surface = null
        // Null tells the consumer the surface is gone.
        availableCallback?.invoke(null)
    }
}
