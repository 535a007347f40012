/*
 * Plays or pauses the activity's recorded voice on a click, skipping clicks that ClickGuard flags
 * as repeats.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayVoiceClickListener (
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // A blank URL means nothing to play, for example after ResetVoiceClickListener sets it
            // to "", so the click is ignored.
            if (activity.voiceUrl.isNotBlank()) {
                activity.playOrPause(activity.voiceUrl)
            }
        }.viewLifecycleJob(v)
    }
}
