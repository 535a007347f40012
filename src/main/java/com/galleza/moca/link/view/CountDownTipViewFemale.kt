/*
 * A LinearLayout tip that hides itself when the gender value is 1 and otherwise shows start_chat
 * with a countdown in tvCountCharge. Taps reach the CountDownTipListener only in the gender-1
 * case. initTimer must run before startCountDown, because it builds the TimeCountDown that
 * startCountDown configures and starts. pauseCountDown keeps that timer for a restart, while
 * stopCountDown discards it.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.click.ClickGuard
import app.link.call.ext.bindJobToView
import app.link.call.TimeCountDown
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewCountDownTipBinding
import com.galleza.moca.util.getStringFromResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CountDownTipViewFemale @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Inflates the binding reflectively, falling back to the two-argument inflate()
    private val binding: ViewCountDownTipBinding = LayoutInflater.from(this.context).let { inflater ->
        try {
            ViewCountDownTipBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, this, true) as ViewCountDownTipBinding
        } catch (e: NoSuchMethodException) {
            // Bindings for a merge-rooted layout have only this two-argument inflate, which always
            // attaches to the parent.
            ViewCountDownTipBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewCountDownTipBinding
        }
    }

    var mGender: Int? = null

    private fun setGenderMode(gender: Int?) {
        // Gender 1 hides the whole tip. Any other value, null included, keeps it visible and hides
        // only tvCharge.
        if (gender == 1) {
            visibility = View.GONE
        } else {
            binding.tvCharge.visibility = View.GONE
            binding.tips.text = context.getString(R.string.start_chat)
        }
    }

    private var timer: TimeCountDown? = null
    var listener: CountDownTipListener? = null

    init {
        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // With the default 0, a tap does nothing beyond the fast-click check.
                if (mGender == 1) {
                    listener?.onCountDownTipEnd()
                }
            }
            bindJobToView(job, view)
        }

        // Callers must change mGender before initTimer for it to affect setGenderMode.
        mGender = 0
    }

    fun initTimer() {
        setGenderMode(mGender)

        timer = TimeCountDown().apply {
            listener = object : TimeCountDown.TickListener {
                override fun onFinish() {}
                override fun onTick(leftTime: Long) {
                    // Integer division drops the fraction, so 4500 ms left shows 4.
                    val second = leftTime / 1000
                    binding.tvCountCharge.text = String.format(R.string.start_chat_tip.getStringFromResources(resources), second)
                }
            }
        }
    }

    var counting = false
        private set

    /** The tip is shown while its countdown runs. */
    fun shouldShow(): Boolean = counting

    /**
     * Later startCountDown calls only change the text until initTimer builds a new timer, since
     * every timer call uses ?.
     */
    fun stopCountDown() {
        counting = false
        timer?.cancel()
        timer = null
    }

    fun startCountDown(second: Int?) {
        counting = true
        binding.tvCountCharge.text = String.format(R.string.start_chat_tip.getStringFromResources(resources), second)
        // A null second gives a zero-length countdown. A second of 30 gives 30000 ms ticking every
        // 1000 ms, and the text above shows 30 before the first tick.
        timer?.setIntervals((second ?: 0) * 1000L, 1000L)
        timer?.start()
    }

    /**
     * The timer object is kept, so startCountDown can reuse it without calling initTimer.
     */
    fun pauseCountDown() {
        counting = false
        timer?.cancel()
    }

    fun setCountDownTipViewListener(listener: CountDownTipListener?) {
        this.listener = listener
    }

    interface CountDownTipListener {
        fun onCountDownTipEnd()
    }
}
