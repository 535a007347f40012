/*
 * Shows an incoming call banner in a floating window below the status bar, with caller details, a
 * ringing animation on the accept button, and accept and hang-up actions. setCaller fills the
 * view, sets the call state and records shownAt; the timeout is scheduled only in
 * onAttachedToWindow from the time left since shownAt, so setCaller has to run before the view is
 * attached for the countdown to start. Detaching cancels the countdown and re-attaching restarts
 * it with the remaining time. hide rejects the call when a caller is set, clears the state and
 * removes the floating view, while accepting opens the call screen and removes the view without
 * going through hide.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.galleza.moca.BaseFloatView
import com.galleza.moca.R
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.databinding.ViewLinkBroadcastBinding
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.loadAvatar
import com.galleza.svgaplayer.request.SVGARequest
import app.svga.pipeline.SvgaLoaderProvider
import app.core.media.asset.SvgaPaths
import app.home.FloatWindowManager
import app.link.call.request.CallingRepository
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.display.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 连麦广播
 */
class LinkBroadcastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFloatView(context, attrs, defStyleAttr) {
    private val binding: ViewLinkBroadcastBinding = ViewLinkBroadcastBinding::class.java.run {
        try {
            getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(context), this@LinkBroadcastView, true)
        } catch (e: NoSuchMethodException) {
            getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, LayoutInflater.from(context), this@LinkBroadcastView)
        }
    } as ViewLinkBroadcastBinding

    /**
     * -1 means no caller; hide only sends a reject for a positive uid.
     */
    private var callerUid: Int = -1

    private var callType: Int = TYPE_NORMAL

    /**
     * 展示拨打电话时的时间戳，超过此时间未处理则默认挂断
     */
    private var shownAt = -1L

    /**
     * Starts at the 15 second default and is replaced only by a positive timeout from setCaller;
     * hide does not reset it, so a later caller without a timeout keeps the last value.
     */
    private var timeoutMillis = TIMEOUT

    /**
     * Goes through hide, so a timeout also rejects the call while callerUid is still set.
     */
    private val timeoutRunnable = Runnable {
        Logger.info("LinkBroadcastView, 超时自动取消并隐藏")
        hide()
    }

    /**
     * Full width at the top, pushed down by the status bar height so the banner sits just under
     * it.
     */
    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.TOP
        layoutParams.y = ScreenUtil.getStatusBarHeight(context)
        layoutParams.windowAnimations = R.style.SlideAnimation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val time = System.currentTimeMillis()
        // Example: timeout 15000, shown at t, re-attached at t+6000, so 9000 ms remain; once the
        // full time has passed, nothing is scheduled here.
        if (shownAt != -1L && time - shownAt < timeoutMillis) {
            val remain = timeoutMillis - (time - shownAt)
            Logger.info("LinkBroadcastView, 页面切换，但并未超时，剩余时间： $remain")
            postDelayed(timeoutRunnable, remain)
        }
    }

    /**
     * Stops the countdown while detached, so a page switch does not fire it; onAttachedToWindow
     * reschedules from shownAt.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(timeoutRunnable)
        super.onDetachedFromWindow()
    }

    fun hide() {
        // The reject uses the current uid and type, so it must run before they are reset below.
        if (callerUid > 0) {
            CallingRepository.rejectAutoCall(callerUid, callType)
        }
        shownAt = -1L
        callerUid = -1
        callType = TYPE_NORMAL
        FloatWindowManager.removeFloatView(this)
    }

    fun setCaller(uid: Int, name: String, portrait: String, content: String, callType: Int, timeout: Int) {
        if (timeout > 0) {
            // Seconds to milliseconds, for example 30 becomes 30000.
            this.timeoutMillis = timeout.toLong() * 1000
        }
        this.callerUid = uid
        this.callType = callType
        binding.callerName.text = RemarkManager.getDisplayName(uid, name.ellipsize(8))
        binding.callerAvatar.loadAvatar(portrait, 1, true)
        binding.callerMessage.text = content
        val accept = binding.accept
        val loader = SvgaLoaderProvider.getLoader(accept.context)
        val uri = SvgaPaths.assetUri("svga/video_broadcast_ringing.svga")
        val request = SVGARequest.Builder(accept.context).apply {
            data(uri)
            target(accept)
        }.build()
        loader.enqueue(request)
        // Listeners are set again on every setCaller call, so they always carry the latest uid and
        // callType.
        binding.hangup.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                hide()
            }.viewLifecycleJob(v)
        }
        binding.accept.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                val topActivity = AppStateComponent.currentActivity
                // With no live top activity nothing happens and the banner stays until hang-up or
                // timeout.
                if (topActivity != null && !topActivity.isFinishing && !topActivity.isDestroyed) {
                    VideoLinkOne2OneActivity.Launcher().startWithArgs(
                        topActivity,
                        uid,
                        3,
                        5,
                        callType
                    )
                    LinkAlertManager.instance.ignoreInvite()
                    // Removes the view directly instead of calling hide, so no reject is sent for
                    // an accepted call.
                    FloatWindowManager.removeFloatView(this@LinkBroadcastView)
                }
            }.viewLifecycleJob(v)
        }
        // Drops any countdown from an earlier caller before the new start time is recorded.
        removeCallbacks(timeoutRunnable)
        shownAt = System.currentTimeMillis()
        Logger.info("LinkBroadcastView, 开始显示时间 $shownAt")
    }

    companion object {
        /**
         * 默认来电类型
         */
        private const val TYPE_NORMAL = 6

        /**
         * Default time before an unanswered banner is hidden and the call rejected: 15 seconds.
         */
        private const val TIMEOUT = 15 * 1000L
    }
}
