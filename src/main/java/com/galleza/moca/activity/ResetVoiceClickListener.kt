/*
 * Undoes a recorded voice on a click, skipping clicks that ClickGuard flags as repeats. It
 * restores the add-voice prompt, hides the player and this button, and clears the voice data.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.databinding.ActivityAddHelloRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetVoiceClickListener (
    val binding: ActivityAddHelloRecordBinding,
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            binding.addMyVoice.visibility = View.VISIBLE
            binding.voiceContainer.visibility = View.GONE
            // v is the reset button itself, so it hides until a voice exists again.
            v.visibility = View.GONE

            // Fields are cleared before updateSubmitState so the submit state is computed from the
            // empty voice.
            activity.voiceUrl = ""
            activity.voiceDuration = 0f
            activity.updateSubmitState()
        }.viewLifecycleJob(v)
    }
}
