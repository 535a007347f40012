/*
 * Sends a picked first-chat recording as a bundle: first the voice message, then each photo, then
 * the text. One progress dialog is shown for the voice upload and shared by the progress listener,
 * which updates it, and the sent callback, which dismisses it.
 */
package com.galleza.moca

import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.voice.widget.UploadProgressDialog
import app.autotrack.log.Logger
import lib.base.common.time.TimeUtil

internal class FirstChatBundleSender(
    val activity: IMMessageListActivity,
    private val bean: UploadLoadRecorderService.RecorderListBean
) : Function0<Unit> {
    override fun invoke() {
        Logger.debug("cww", "上传结束时间${TimeUtil.format(System.currentTimeMillis())}")
        val loading = UploadProgressDialog(activity).apply { show() }
        with(activity) {
            // Photos and text go through messageStrategy, so nothing but the voice is sent while
            // it is null.
            sendVoiceMessage(bean.voice_url, bean.duration, true,
                FirstChatVoiceProgressListener(loading),
                FirstChatVoiceSentCallback(this@FirstChatBundleSender, loading)
            )
            // Each photo is sent as an image. A null photos list sends none.
            bean.photos?.forEach { photo -> messageStrategy?.sendImage(photo, null) } //发送文本消息
            messageStrategy?.sendText(bean.words)
        }
    }
}
