/*
 * Request body for the greet-count call; Gson writes its single Int under the JSON key uid.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class CheckGreetCountParam(@SerializedName("uid")
                                val userIds: Int) {
    override fun toString(): String {
        return "ApiCheckGreetCountParam(userIds=$userIds)"
    }
}
