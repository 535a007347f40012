/*
 * Intimacy with one user, as the display text value and its number valueNum.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyBean(
  val value: String,
  @SerializedName("value_num") val valueNum: Int
) : ProguardKeep
