/*
 * Event report: an event name, a source, and data defaulting to a new BaseData.
 */
package com.galleza.moca.networkretrofit

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ReportEventParam(
    val event: String,
    val source: String,
    val data: BaseData = BaseData()
) : ProguardKeep
