/*
 * Ordered photo keys that Gson writes under the JSON name key.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserUpdatePhotoPosList(
    @SerializedName("key") val photoList: List<String>
) : ProguardKeep
