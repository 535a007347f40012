/*
 * Carries one string read from the JSON key adult_birth as adultBirth.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserDefaultAdultBirthBean(
    @SerializedName("adult_birth") val adultBirth: String
) : ProguardKeep
