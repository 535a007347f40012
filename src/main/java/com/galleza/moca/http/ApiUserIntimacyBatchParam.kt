/*
 * Request body listing the user ids to fetch, under the JSON key uids.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyBatchParam(
    @SerializedName("uids") val uids: List<Int>
): ProguardKeep
