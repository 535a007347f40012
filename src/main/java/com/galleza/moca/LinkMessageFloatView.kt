/*
 * Shows a push message as a floating banner that opens the message's link when tapped. showAlert
 * stores the PushModel and fills the avatar, nickname and message from its alert. It then adds the
 * view to the window manager and schedules dismissRunnable for 30 seconds later, first cancelling
 * any earlier pending dismiss. A tap dismisses the banner, then routes to pushModel.link and sends
 * a click track. Dragging upward more than 10 dp asks MessageFloatViewManager to hide the link
 * view.
 */
package com.galleza.moca

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.databinding.ViewMessageFloatingBinding
import com.galleza.moca.track.NotificationClickTrack
import com.galleza.moca.util.dp
import com.galleza.moca.util.loadImage
import com.galleza.moca.util.trimSpecialChars
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LinkMessageFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int =0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Looks up the attaching inflate overload first and falls back to the two-argument one
    private val binding: ViewMessageFloatingBinding = LayoutInflater.from(context).let { inflater ->
        try {
            // Passing this as the parent (with attach true in the first form) makes the layout's
            // views children of this FrameLayout in both branches.
            ViewMessageFloatingBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewMessageFloatingBinding
        } catch (e: NoSuchMethodException) {
            ViewMessageFloatingBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewMessageFloatingBinding
        }
    }
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    /**
     * Kept as one instance so removeCallbacks in showAlert and dismiss can cancel the pending
     * timeout.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }
    private var pushModel: PushModel? = null
    private var touchStartY: Float = 0f


    init {
        binding.answerButton.visibility = View.VISIBLE
        elevation = 10f.dp()

        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            // Dismisses before routing, so the banner is gone when the link opens; nothing is
            // routed or tracked when pushModel is null or its link is blank.
            val job = GlobalScope.launch(Dispatchers.Main) {
                dismiss()
                if (!pushModel?.link.isNullOrBlank()) {
                    RouterComponent.routeFromApplication(GlobalContext.getApplication(), pushModel!!.link, true)
                    NotificationClickTrack("popup").send()
                }
            }
            viewLifecycleJob(job, view)
        }
    }

    fun showAlert(pushModel: PushModel) {
        when (pushModel.type) {
            "call" -> binding.answerButton.setImageResource(2131558442)
            "video.call" -> binding.answerButton.setImageResource(2131231368)
        }
        this.pushModel = pushModel
        removeCallbacks(dismissRunnable)
        // With a null alert the model is still stored, but the view is neither added nor given a
        // timeout.
        pushModel.alert?.apply {
            binding.avatar.loadImage(image, 0, true)
            binding.nickName.text = title.trimSpecialChars()
            binding.message.text = body.trimSpecialChars()

            try {
                windowManager.addView(this@LinkMessageFloatView, layoutParams)
            } catch (e: Exception) {

            }

            this@LinkMessageFloatView.postDelayed(dismissRunnable, 30_000L)
        }
    }

    /**
     * Cancels the timeout first so it cannot fire later, detaches from a ViewGroup parent if there
     * is one, and always notifies MessageFloatViewManager.
     */
    fun dismiss() {
        removeCallbacks(dismissRunnable)
        try {
            (parent as? ViewGroup)?.removeView(this@LinkMessageFloatView)
        } catch (e: Exception) {
        }
        MessageFloatViewManager.hideLinkView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive only when the finger moved up. For example, down at y=80 and move at
                // y=40 gives 40 px, which exceeds 10 dp below density 4. The event is consumed,
                // and this path does not call dismiss.
                if (touchStartY - event.y > 10.dp()) {
                    MessageFloatViewManager.hideLinkView()
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }
}
