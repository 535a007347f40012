/*
 * A LinearLayout tip for gender value 1 that shows start_chat until the first tick, then shows the
 * formatted remaining time in tips. Each tap that passes the fast-click guard calls the listener's
 * charge on the main thread, with no gender check. As in CountDownTipViewFemale, initTimer must
 * precede startCountDown. pauseCountDown keeps the timer, and stopCountDown discards it so that
 * initTimer is needed again.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.autotrack.core.format.TimeFormatUtils
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.link.call.ext.bindJobToView
import app.link.call.TimeCountDown
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewCountDownTipMaleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CountDownTipViewMale @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Inflates the binding reflectively, falling back to the two-argument inflate()
    private val binding: ViewCountDownTipMaleBinding = LayoutInflater.from(this.context).let { inflater ->
        try {
            ViewCountDownTipMaleBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, this, true) as ViewCountDownTipMaleBinding
        } catch (e: NoSuchMethodException) {
            ViewCountDownTipMaleBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewCountDownTipMaleBinding
        }
    }

    var mGender: Int? = null

    private fun setGenderMode(gender: Int?) {
        // The gender argument is ignored, so this text is set whatever mGender holds.
        binding.tips.text = context.getString(R.string.start_chat)
    }

    private var timer: TimeCountDown? = null
    var listener: CountDownTipListener? = null

    init {
        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                listener?.charge()
            }
            bindJobToView(job, view)
        }

        mGender = 1
    }

    fun initTimer() {
        setGenderMode(mGender)

        timer = TimeCountDown().apply {
            listener = object : TimeCountDown.TickListener {
                override fun onFinish() {}
                override fun onTick(leftTime: Long) {
                    // Each tick overwrites tips, replacing the start_chat text. leftTime is the
                    // same millisecond value that the female view divides by 1000.
                    binding.tips.text = TimeFormatUtils.format(leftTime)
                }
            }
        }
    }

    var counting = false
        private set

    /** The tip is shown while its countdown runs. */
    fun shouldShow(): Boolean = counting

    /**
     * Dropping the timer means a later startCountDown changes only tvCountCharge until initTimer
     * runs again.
     */
    fun stopCountDown() {
        counting = false
        timer?.cancel()
        timer = null
    }

    fun startCountDown(second: Int?) {
        counting = true
        // tvCountCharge gets a fixed waiting string here. Only tips changes on ticks.
        binding.tvCountCharge.text = GlobalContext.getString(R.string.start_chat_waiting)
        // A null second gives a zero-length countdown. A second of 60 gives 60000 ms ticking every
        // 1000 ms.
        timer?.setIntervals((second ?: 0) * 1000L, 1000L)
        timer?.start()
    }

    fun pauseCountDown() {
        counting = false
        timer?.cancel()
    }

    fun setCountDownTipViewListener(listener: CountDownTipListener?) {
        this.listener = listener
    }

    interface CountDownTipListener {
        fun charge()
    }
}
