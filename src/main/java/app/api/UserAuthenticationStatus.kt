/*
 * Gson model for the authentication-status reply. photo and reason are nullable, and status is a
 * plain Int.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class UserAuthenticationStatus(
        @SerializedName("status")
        val status: Int,
        @SerializedName("authentication_photo")
        val photo: String?,
        @SerializedName("reason")
        val reason: String?
)
