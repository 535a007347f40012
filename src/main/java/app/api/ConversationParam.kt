/*
 * Request body holding a peer user id and a contact type, which Gson writes under peer_id and
 * contact_type.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class ConversationParam(@SerializedName("peer_id")
                             val userId: Int,
                             @SerializedName("contact_type")
                             val contactType: Int) {
    override fun toString(): String {
        return "ConversationParam(userId=$userId, contactType=$contactType)"
    }
}
