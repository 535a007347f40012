/*
 * Sends a finished voice recording through the activity while a progress dialog follows the
 * upload. The dialog is shown first and updated by the upload listener. It is dismissed in the
 * send callback only while the activity is not destroyed or finishing.
 */
package com.galleza.moca

import android.view.View
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.voice.record.AudioRecordManager
import com.galleza.moca.voice.widget.UploadProgressDialog

/**
 * 设置语音录制监听器
 *
 * 处理录音完成后的逻辑，包括上传进度显示和结果处理
 */
internal class VoiceRecordListener(
    private val activity: IMMessageListActivity
) : AudioRecordManager.RecordListener {

    override fun onRecordFinished(filePath: String?, voiceTime: Int) {
        val uploadDialog = UploadProgressDialog(activity)
        uploadDialog.show()

        // A null path is sent as an empty string. Progress is scaled by 100 and truncated, so
        // 0.456 shows 45, and 1.2 is capped at 100.
        activity.sendVoiceMessage(
            filePath.orEmpty(),
            voiceTime.toFloat(),
            listener = { _, _, progress, _ ->
                uploadDialog.updateProgress((progress * 100).toInt().coerceAtMost(100))
            },
            sendCallback = { response: ApiV2MessageSendBean? ->
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // While the first-chat layout is visible, errorCode 0 clears the first-chat
                    // limit flag. The input panel is reset either way.
                    if (IMMessageListActivity.bindingOf(activity).llFirstChat.visibility == View.VISIBLE) {
                        if (response != null && response.errorCode == 0) {
                            // 发送成功
                            activity.spFirstChatLimit
                                .set(activity.spFirstChatLimitKey, false, true)
                        }
                        activity.setInputPanel(false)
                    }
                    IMMessageListActivity.refreshInputHint(activity)
                    uploadDialog.dismiss()
                }
            }
        )
    }
}
