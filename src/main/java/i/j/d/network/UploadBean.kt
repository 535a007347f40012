package i.j.d.network

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by the SerializedName keys, so renaming a property leaves the JSON
 * mapping unchanged.
 */
data class UploadBean(

    /**
     * The meaning of errorCode, 0 means successful in [UploadResult.isSuccess], others means failed.
     */
    @SerializedName("dm_error")
    var errorCode: String?,

    @SerializedName("error_msg")
    var errorMsg: String?,

    @SerializedName("url")
    var url: String?,

    @SerializedName("etag")
    private var eTag: String?
)
