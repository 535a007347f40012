package app.im.data

import android.graphics.BitmapFactory
import app.api.MessageApi2
import com.cynorex.network.RetrofitManager
import com.galleza.moca.bean.IMImageContent
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMTextContent
import com.galleza.moca.bean.IMVoiceContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.networkretrofit.UploadType

/**
 * The message contents that MessageStrategy sends, and the send itself. Each builder answers
 * whether the content is ready to go out with the content; an upload that fails gives false with
 * the local file kept, so the message stays as a failed one that can be resent.
 */
object MessageManager {

    /**
     * Text, and images or voice that already have a url, need no upload, so they are always ready.
     */
    fun buildTextContent(content: String): Pair<Boolean, IMMessageContent?> =
        true to IMMessageContent(text_content = IMTextContent(content))

    fun buildImageContent(url: String): Pair<Boolean, IMMessageContent?> =
        true to IMMessageContent(image_content = IMImageContent(url = url))

    fun buildVoiceContent(url: String, seconds: Int): Pair<Boolean, IMMessageContent?> =
        true to IMMessageContent(audio_content = IMVoiceContent(duration = seconds, url = url))

    /** Uploads the picture at path (this thread) and gives its content with the uploaded url. */
    fun uploadImage(userId: Int, path: String): Pair<Boolean, IMMessageContent?> {
        // Reads only the picture's size, not its pixels. The width and height are -1 when the file
        // can't be decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Blocks until the upload ends. The content is built even when the upload fails, and it
        // keeps the local path so the message can be resent.
        val result = UploadType.IMAGE.uploadSync(path)
        val image = IMImageContent(path, bounds.outWidth, bounds.outHeight, result.urlOrEmpty)
        return result.isSuccess to IMMessageContent(image_content = image)
    }

    /** Uploads the recording at path (this thread) and gives its content with the uploaded url. */
    fun uploadVoice(
        path: String,
        seconds: Int,
        progress: ((totalBytes: Long, readBytes: Long, percent: Float, speed: Long) -> Unit)?
    ): Pair<Boolean, IMMessageContent?> {
        // progress may be null and is handed to the upload as it is.
        val result = UploadType.VOICE.uploadSync(path, progress)
        // The content is built whether or not the upload succeeded; only the Boolean tells the two
        // cases apart.
        return result.isSuccess to IMMessageContent(audio_content = IMVoiceContent(path, seconds, result.urlOrEmpty))
    }

    /** Sends content to userId (this thread); the server's answer, or null when it can't be reached. */
    fun sendMessage(userId: Int, type: MessageType, content: IMMessageContent): ApiV2MessageSendBean? =
        RetrofitManager.requestSync(
            service = MessageApi2::class.java,
            call = { sendMessage(ApiV2MessageSendParam(type.value, userId, content)) },
            isSuccess = { true },
            onError = { null }
        ) as ApiV2MessageSendBean?
}
