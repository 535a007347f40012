/*
 * Gift resource response with a dm_error code, an error_msg text and the spine resources list, all
 * mapped by Gson from snake_case keys.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiResourceGiftBean(@SerializedName("dm_error") val dmError:Int,
                               @SerializedName("error_msg") val errorMsg:String,
                               @SerializedName("spine_resource") val spineResources:List<SpineGiftResource>):ProguardKeep
