/*
 * Presets each option's status from its type, then hands the response's config list to
 * RecFilterCache.
 */
package com.galleza.moca.filter

import app.home.filter.RecFilterCache
import app.network.base.ApiResponse
internal object FilterHelperLoadFilterConfig : (ApiResponse<List<RecFilterConfigModel>>) -> Unit {

    override fun invoke(response: ApiResponse<List<RecFilterConfigModel>>) {
        val data = response.data
        data?.forEach {
            it.info.forEach {
                // Type 0 options start at 0 and all others at 1, which isChoice reads as chosen.
                it.status = if (it.isMutable) 0 else 1
            }
        }
        RecFilterCache.setConfigs(data)
    }
}
