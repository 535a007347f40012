/*
 * One type_list entry. Private setters keep it read-only for callers, while Gson fills the fields
 * by reflection.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiLinkFinancialItemBean: ProguardKeep {
    @SerializedName("call_type")
    var type = 0
        private set
    val name = ""
    var cost = 0
        private set
    val enable = 1
}
