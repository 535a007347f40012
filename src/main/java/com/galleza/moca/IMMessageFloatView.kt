/*
 * Shows an incoming push message as a floating banner with avatar, title and body, removes it
 * after three seconds, and on tap removes it and opens the push's link. show() stores the
 * PushModel that the click handler later reads, and it cancels any pending dismissal before
 * scheduling a new one. The timer and the tap both end in removeFromParent, which cancels the
 * timer, detaches the view and notifies MessageFloatViewManager.
 */
package com.galleza.moca

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.databinding.ViewMessageFloatingBinding
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.track.NotificationClickTrack
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.trimSpecialChars
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob

class IMMessageFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by show and read by the click handler; while null, a tap only removes the view.
     */
    private var pushModel: PushModel? = null
    private val floating: ViewMessageFloatingBinding
    private val dismissTask: Runnable = Runnable {
        removeFromParent()
    }

    init {
        val inflater = LayoutInflater.from(getContext())
        // Binding is inflated reflectively; layouts with a <merge> root only offer the two-argument inflate.
        floating = try {
            ViewMessageFloatingBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewMessageFloatingBinding
        } catch (e: NoSuchMethodException) {
            ViewMessageFloatingBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewMessageFloatingBinding
        }
        // 10 dp is converted to pixels so the banner casts a shadow above sibling views.
        elevation = dpToPx(10f)
        setOnClickListener {
            // A tap that ClickGuard reports as fast is ignored entirely, and the view stays shown.
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Removal runs before any navigation, so the banner goes away even when the link
                // is null or blank.
                removeFromParent()
                pushModel?.link?.also {
                    if (it.isNotBlank()) {
                        // When canRestoreLink is true, the video screen is minimized and the
                        // message list for the push's peer opens instead of the link; a null
                        // peerid becomes 0.
                        if (VideoLinkOne2OneActivity.canRestoreLink()) {
                            VideoLinkOne2OneActivity.minimizeToFloating()
                            val activity = AppStateComponent.currentActivity ?: context
                            IMMessageListActivity.Starter(activity, pushModel?.peerid ?: 0, from = "float_push").start()
                        }
                        else {
                            // Tracking parameters are appended after '&', e.g. link "x?a=1" with
                            // type 3 becomes "x?a=1&track_from=float_push&type_from=3".
                            RouterComponent.routeFromApplication(
                                GlobalContext.getApplication(),
                                "${pushModel!!.link}&track_from=float_push&type_from=${pushModel?.type}",
                                true
                            )
                        }
                        NotificationClickTrack("popup").send()
                    }
                }
            }
            // Ties the job to the clicked view's lifecycle
            viewLifecycleJob(job, it)
        }
    }

    fun show(pushModel: PushModel) {
        this.pushModel = pushModel
        // Cancelling first means a second show within the window restarts the full 3000 ms
        // countdown.
        removeCallbacks(dismissTask)

        pushModel.alert?.also {
            floating.avatar.loadAvatar(it.image, 0, true)
            floating.nickName.text = it.title.trimSpecialChars()
            this.floating.message.text = it.body.trimSpecialChars()
        } ?: return
        postDelayed(dismissTask, 3000)
    }

    private fun removeFromParent() {
        // The parent is cast with as?, so a view that is already detached is left as it is, but
        // the manager is still notified.
        removeCallbacks(dismissTask)
        (parent as? ViewGroup)?.removeView(this)
        MessageFloatViewManager.hideIMView()
    }
}
