/*
 * Carries photo URL strings under the JSON key url rather than photoList.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserAddPhotoList(
    @SerializedName("url")
    val photoList: List<String>
) : ProguardKeep
