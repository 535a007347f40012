/*
 * Animates trailing dots after the text: a looping integer animator ticks once per second, and
 * each new tick appends a dot until the cycle's last step restores the captured original text.
 * Visibility changes start and stop the loop, and detaching from the window cancels it.
 */
package com.galleza.moca.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("SetTextI18n")
class WaitingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var count: Int = 0
    val TAG = "WaitingTextView"
    val time = 4 //动画步数，每步一秒
    /**
     * -1 marks that no update has run yet, so the first update captures the text to restore.
     */
    var preValue = -1
    var preText = ""

    val animator by lazy {
        ValueAnimator.ofInt(0, time).apply {
            interpolator = LinearInterpolator()
            duration = (1000 * time).toLong()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    fun startAnimating() {
        // A GONE view never starts the loop.
        if(visibility == View.GONE) return
        animator.start()
        animator.addUpdateListener {
            if (preValue == -1) preText = text as String
            val animatedValue = it.animatedValue
            // Only acts when the integer changes; with "Wait", ticks 0, 1 and 2 give "Wait.",
            // "Wait.." and "Wait...", and tick 3 restores "Wait" and resets count.
            if (preValue != animatedValue) {
                preValue = animatedValue as Int
                val builder = StringBuilder(text)
                text = if (it.animatedValue == time - 1) {
                    count = 0
                    preText
                } else if (count >= time - 1) {
                    return@addUpdateListener
                } else {
                    count += 1
                    builder.append(".").toString()
                }
            }
        }
    }

    fun stopAnimating()
    {
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        stopAnimating()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility == View.VISIBLE)
        {
            startAnimating()
        }
        else{
            stopAnimating()
        }
    }
}
