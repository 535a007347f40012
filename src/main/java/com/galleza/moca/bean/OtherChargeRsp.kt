/*
 * Wraps a charge response with an error code, an error message and nullable pay data.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * data may be null and has no default, so readers must check it.
 */
class OtherChargeRsp(
        val dm_error: Int = 0,
        val err_msg: String = "",
        @SerializedName("data")
        val data: OtherPayData?,
        ) : ProguardKeep
