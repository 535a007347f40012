/*
 * Response payload of the batch send: Gson reads the peer_ids list and a send_gift_animate string,
 * each left null when its key is absent.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class MessageBatchSendBean(@SerializedName("peer_ids")
                                var userIds: List<Int>? = null,
                                @SerializedName("send_gift_animate")
                                var sendGiftAnimate: String? = null) {
    override fun toString(): String {
        return "ApiV2MessageBatchSendBean(userIds=$userIds, sendGiftAnimate=$sendGiftAnimate)"
    }
}
