package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewLinkLinkingBinding

/**
 * The bar of a call in progress: its status line tells whether the speaker is on and the
 * microphone muted.
 */
class LinkLinkingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewLinkLinkingBinding.inflate(LayoutInflater.from(context), this, true)

    /** Where the call started (0: the call alert). */
    var from = 0
        private set

    private var speakerOpen = false
    private var muteOpen = false

    fun setFrom(from: Int) {
        this.from = from
    }

    /**
     * Clears both flags, so the status line becomes empty.
     */
    fun resetState() {
        speakerOpen = false
        muteOpen = false
        updateStatus()
    }

    fun setLinkSpeakerOpen(open: Boolean) {
        speakerOpen = open
        updateStatus()
    }

    fun setLinkMuteOpen(open: Boolean) {
        muteOpen = open
        updateStatus()
    }

    private fun updateStatus() {
        val states = mutableListOf<String>()
        if (speakerOpen) states.add(context.getString(R.string.link_linking_speaker))
        if (muteOpen) states.add(context.getString(R.string.link_linking_mute))
        // Both on gives "speaker · mute" (in the strings' own text), only one gives that one
        // alone, and neither leaves the line empty.
        binding.tvStatus.text = states.joinToString(" · ")
    }
}
