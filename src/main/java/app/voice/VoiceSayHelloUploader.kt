/*
 * Uploads a recorded voice file through the VOICE upload type and, on success, wraps the returned
 * URL and the given length into a RecorderSayHelloBean.
 */
package app.voice

import app.date.FileCacheUtil
import com.galleza.moca.R
import com.galleza.moca.toLogMessage
import com.galleza.moca.bean.RecorderSayHelloBean
import com.galleza.moca.networkretrofit.UploadType
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger

/**
 * 语音聊天上传器
 */
class VoiceSayHelloUploader {
    /**
     * 上传发送语音消息
     */
    fun uploadVoiceMessage(
        path: String,
        mAudioLen: Float
    ): RecorderSayHelloBean? {
        val say_hello = RecorderSayHelloBean()
        //上传语音
        if(path.isNotBlank() && FileCacheUtil.isFileNonEmpty(path)) {
            // Calls uploadSync directly; a blank path or an empty file skips the upload and the
            // method returns null.
            val result = UploadType.VOICE.uploadSync(path, null)
            // A null result counts as failure.
            val success = result?.isSuccess ?: false
            Logger.info("RecorderStrategy----uploadVoice path: $path, success: $success".toLogMessage())
            if(!success) {
                GlobalContext.getString(R.string.send_failed)
            }

            if (success) {
                // Returns null when the upload fails; on success mediaUrl takes urlOrEmpty and
                // duration the passed length.
                result?.run {
                    say_hello.mediaUrl = urlOrEmpty
                    say_hello.duration = mAudioLen
                    return say_hello
                }
            }
        }

        return null
    }
}
