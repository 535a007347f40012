/*
 * Holds a user's profile-status flags parsed from JSON, each bound to its snake_case key through
 * @SerializedName.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * authenticationStatus is the only Int field, so it can carry more states than the five Boolean
 * flags.
 */
data class ApiUserInfoStatusBean(
    @SerializedName("required_complete") val requiredComplete: Boolean,
    @SerializedName("all_complete") val allComplete: Boolean,
    @SerializedName("gender_status") val gender_status: Boolean,
    @SerializedName("portrait_status") val portraitStatus: Boolean,
    @SerializedName("authentication_status") val authenticationStatus: Int,
    @SerializedName("verified") val verified: Boolean
) : ProguardKeep
