/*
 * Turns voice upload progress into the dialog's percent: rate times 100, capped at 100. For
 * example, rate 0.456 gives 45 and rate 1.2 gives 100. The count, total and speed arguments are
 * ignored.
 */
package com.galleza.moca

import com.galleza.moca.voice.widget.UploadProgressDialog

internal class FirstChatVoiceProgressListener(
    private val loading: UploadProgressDialog
) : Function4<Long, Long, Float, Long, Unit> {
    override fun invoke(
        mNum: Long,
        mTotal: Long,
        rate: Float,
        mSpeed: Long
    ) {
        loading.updateProgress((rate * 100).toInt().coerceAtMost(100))
    }
}
