/*
 * Response carrying an error code, a message and a first-charge flag.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.network.http.param.ParamEntity

class FirstChargeRsp(
    val dm_error: Int = 0,
    val err_msg: String = "",
    val is_first_charge: Boolean = true,
) : ParamEntity()
