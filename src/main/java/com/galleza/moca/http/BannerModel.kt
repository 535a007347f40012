/*
 * Holds a banner response: an error code, a message and a banner list that may be null.
 */
package com.galleza.moca.http

import com.galleza.moca.bean.BannerContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BannerModel(var dm_error: Int = 0, var error_msg: String = "", val banner_list: List<BannerContent>? = null) : ProguardKeep
