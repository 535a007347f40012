/*
 * Response payload of the greet list call. Every parameter has a default, so Gson leaves need_pop
 * at 0 and either list null when its key is missing; callers must handle null users or user_list.
 */
package app.api

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.common.plugin.model.UserModel

data class FateListBean(@SerializedName("need_pop")
                        var needPop: Int = 0,
                        @SerializedName("users")
                        var users: List<UserModel>? = null,
                        @SerializedName("user_list")
                        var userList: List<UserModel>? = null) {
    override fun toString(): String {
        return "ApiUserFateListBean(needPop=$needPop, users=$users, userList=$userList)"
    }
}
