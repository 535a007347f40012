/*
 * Wraps a batch intimacy response: the dm_error code, the error_msg text and the item list under
 * data.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyBatchBean(
  @SerializedName("dm_error") val errorCode: Int,
  @SerializedName("error_msg") val errorMsg: String,
  val data: List<ApiUserIntimacyBatchItemBean>
) : ProguardKeep
