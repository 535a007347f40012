/*
 * Response wrapper with an error code, an error message, and the manner list read from
 * manner_list.
 */
package app.message

import com.google.gson.annotations.SerializedName

data class MannerListRsp(
    var dm_error: Int = 0,
    var err_msg: String? = null,
    @SerializedName("manner_list")
    var list: List<MannerList>? = null,
)
