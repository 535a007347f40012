/*
 * One page of intimacy items, with the total count and a limit that defaults to 2.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyListBean(
  @SerializedName("total") val total: Int,
  @SerializedName("list") val list: List<ApiUserIntimacyBatchItemBean>,
  @SerializedName("limit_intimacy") val limit: Int = 2,
  @SerializedName("hasmore") val hasMore: Int
) : ProguardKeep {
  /**
   * hasmore arrives as an integer, and only 1 allows another page.
   */
  fun canLoadMore() = hasMore == 1
}
