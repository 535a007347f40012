/*
 * Request body listing user ids, which Gson writes under the uids key.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserOnlineBatchParam(
    @SerializedName("uids") val uids: List<Int>
) : ProguardKeep
