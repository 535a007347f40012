/*
 * Wraps a batch online-status response: the dm_error code, the error_msg text and the items under
 * data.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserOnlineBatchBean(
  @SerializedName("dm_error") val errorCode: Int,
  @SerializedName("error_msg") val errorMsg: String,
  val data: List<ApiUserOnlineBatchItemBean>
) : ProguardKeep
