/*
 * Request body naming one message by its Long msg_id together with the Int sender and receiver
 * ids, written by Gson under msg_id, send_id and receive_id.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class MessageDelParam(@SerializedName("msg_id")
                           val msgId: Long,
                           @SerializedName("send_id")
                           val sendId: Int,
                           @SerializedName("receive_id")
                           val receiveId: Int) {
    override fun toString(): String {
        return "ApiV2MessageDelParam(msgId=$msgId, sendId=$sendId, receiveId=$receiveId)"
    }
}
