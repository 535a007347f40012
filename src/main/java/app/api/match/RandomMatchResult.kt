/*
 * Gson fills users from the "users" field; it stays null when absent.
 */
package app.api.match

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.common.plugin.model.UserModel

class RandomMatchResult {
    @SerializedName("users")
    var users: MutableList<UserModel>? = null
}
