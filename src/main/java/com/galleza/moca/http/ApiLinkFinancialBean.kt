/*
 * Call type items plus a show_cost flag, filled by Gson.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiLinkFinancialBean: ProguardKeep {
    @SerializedName("type_list")
    val items = emptyList<ApiLinkFinancialItemBean>()

    @SerializedName("show_cost")
    val show = 1

    /**
     * Cost shows only when the flag is exactly 1; any other value hides it.
     */
    fun showCost() = show == 1
}
