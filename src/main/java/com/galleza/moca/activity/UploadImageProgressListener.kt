/*
 * Forwards upload progress callbacks to an UploadProgressDialog, truncating the percentage to an
 * integer capped at 100 and ignoring the other arguments.
 */
package com.galleza.moca.activity

import com.galleza.moca.voice.widget.UploadProgressDialog

internal class UploadImageProgressListener(private val loading: UploadProgressDialog) :
    ((Long, Long, Float, Long) -> Unit) {
    override fun invoke(
        bytesReaded: Long,
        totalReadBytes: Long,
        percentage: Float,
        speed: Long
    ) {
        loading.updateProgress(percentage.toInt().coerceAtMost(100))
    }

}
