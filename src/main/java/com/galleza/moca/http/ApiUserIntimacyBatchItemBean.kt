/*
 * Carries one user's intimacy entry for batch and paged results, with a default for every field.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * With every parameter defaulted, an item can be built from a user id alone; limitPoints then
 * defaults to 0x14, which is 20.
 */
data class ApiUserIntimacyBatchItemBean(
  @SerializedName("uid") val userId: Int = 0,
  val value: String = "",
  @SerializedName("value_num") val valueNum: Int = 0,
  @SerializedName("limit_intimacy") val limit: Int = 2,
  @SerializedName("limit_points") val limitPoints: Int = 0x14,
  val nick: String = "",
  val portrait: String = "",
  val points: Int = 0
) : ProguardKeep {
  // Items are identified by user id only
  override fun equals(other: Any?): Boolean {
    // Two items for the same user with different values therefore count as equal.
    return this === other || other is ApiUserIntimacyBatchItemBean && userId == other.userId
  }

  /**
   * Hashing userId alone keeps hashCode consistent with equals, so a HashSet holds one item per
   * user.
   */
  override fun hashCode(): Int = userId
}
