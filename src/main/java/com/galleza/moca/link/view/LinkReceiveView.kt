package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import com.galleza.moca.databinding.ViewLinkReceiveBinding
import com.galleza.moca.link.LinkAlertManager

/**
 * The incoming call alert: who calls and what a minute costs; join answers the call, cancel
 * refuses it.
 */
class LinkReceiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewLinkReceiveBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both buttons go straight to LinkAlertManager; this view keeps no call state.
        binding.joinTv.setOnClickListener { LinkAlertManager.acceptInvite() }
        binding.btnCancel.setOnClickListener { LinkAlertManager.refuseInvite() }
    }

    fun setUserName(name: String) {
        binding.tvName.text = name
    }

    fun setCostPerMin(cost: Int) {
        binding.handGoldTv.text = cost.toString()
    }

    /** The join button pulses while the call rings; clearAnimation stops it. */
    fun playAnimation() {
        // Scales from 1 to 1.1 around the button's own centre (pivot 0.5 of its size), 500 ms each
        // way and reversing forever, so one full pulse takes 1 s.
        binding.joinTv.startAnimation(
            ScaleAnimation(
                1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
        )
    }

    /**
     * The pulse runs on the child button, not on this view, so it has to be cleared there as well.
     */
    override fun clearAnimation() {
        super.clearAnimation()
        binding.joinTv.clearAnimation()
    }
}
