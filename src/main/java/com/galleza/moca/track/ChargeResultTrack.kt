/*
 * Action event pay_recharge_result on UserTrack. Only product_id and result are required; the
 * other six strings have defaults, so callers pass them by name as needed.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "pay_recharge_result",
    md_etype = LogType.Action,
    isRealTime = false
)
class ChargeResultTrack(
    val product_id: String,
    val manner: String = "",
    val result: String,
    val err_code: String = "",
    val err_info: String = "",
    val first_recharge: String = "",
    val recharge_path: String = "",
    val from: String = ""
) : UserTrack()
