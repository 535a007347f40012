/*
 * Request body for the batch send call, carrying the recipient ids with text, image URLs, a
 * voice_url and duration, plus type, is_greet and from values. Gson writes each property under its
 * SerializedName key. No parameter has a default, so every field must be supplied at construction;
 * only text and images are var and can change afterwards.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class MessageBatchSendParam(@SerializedName("peer_ids")
                                 val userIds: List<Int>,
                                 @SerializedName("duration")
                                 val duration: Int,
                                 @SerializedName("voice_url")
                                 val voice_url: String,
                                 @SerializedName("type")
                                 val type: Int,
                                 @SerializedName("is_greet")
                                 val is_greet: Boolean,
                                 @SerializedName("from")
                                 val from: Int,
                                 @SerializedName("text")
                                 var text: String,
                                 @SerializedName("images")
                                 var images: List<String>) {
    override fun toString(): String {
        return "ApiV2MessageBatchSendParam(userIds=$userIds, duration=$duration, voice_url=$voice_url, type=$type, is_greet=$is_greet, from=$from, text=$text, images=$images)"
    }
}
